package com.calnelia.dcw.view.me.revenue;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.view.me.captial.MoneyActivity;

/**
 * 收益中心: 与"我的资产"同一页面 (总资产、累计收益、支出明细)
 */
@Route(path = "/me/revenue/RevenueCenterActivity")
public class RevenueCenterActivity extends MoneyActivity {
}

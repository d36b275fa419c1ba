package com.calnelia.dcw.baidu;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.fresh.scan.ScanGoodsAct;

/**
 * 百度图像识别入口: 与拍照识别商品同一页面 (拍照或选图后识别)
 */
@Route(path = "/baidu/BaiduDiscernActivity")
public class BaiduDiscernActivity extends ScanGoodsAct {
}

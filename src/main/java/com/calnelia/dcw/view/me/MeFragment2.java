/*
 * Shows the cached user's name, avatar and balances on the "Me" tab, and sends taps on its entries
 * to other screens. showUser reads a UserBean from Hawk and fills the header, or shows
 * placeholders when nothing usable is cached. It runs from initView, from every pull-to-refresh
 * and after every eye toggle. click maps a view id to an ARouter route, an H5SwitchHelper key, a
 * phone call or a local change, and moneyVisible is the state both methods share.
 */
package com.calnelia.dcw.view.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * "我的"页 (单页布局版): 头像昵称、资产、常用入口; 各入口与 MeFragment 相同
 */
public class MeFragment2 extends BaseNoLazyFragment {
    /**
     * These view references are read but not assigned in this class, so whatever binds them must
     * run before initView uses mRefreshLayout and showUser.
     */
    ImageView parallax;
    ImageView icon;
    TextView userName;
    TextView member;
    ImageView memberIcon;
    LinearLayout nameContainer;
    ImageView setting;
    ImageView message;
    TextView unreadMsgNumber;
    RelativeLayout avatarContainer;
    TextView moneyTitle;
    ImageView more;
    TextView money;
    ImageView eye;
    RelativeLayout useMoney;
    TextView useableTitle;
    TextView usableMoney;
    TextView withdraw;
    TextView recharge;
    LinearLayout rechargeWithdraw;
    LinearLayout dealContainer;
    ImageView investMore;
    LinearLayout invest;
    LinearLayout order;
    LinearLayout qrCode;
    LinearLayout cart;
    ImageView orderMore;
    LinearLayout popularize;
    LinearLayout ticket;
    LinearLayout safe;
    LinearLayout commission;
    TextView foodStatus;
    LinearLayout ticketContainer;
    LinearLayout landlord;
    LinearLayout points_shop;
    LinearLayout find;
    LinearLayout help;
    LinearLayout kefu;
    SmartRefreshLayout mRefreshLayout;
    LinearLayout mLlService;
    LinearLayout mLlMarket;
    View qrLine;
    View commissionLine;
    View foodLine;
    View mViewService;
    View mViewMarket;

    /**
     * 资产金额是否显示, 点"眼睛"切换
     */
    private boolean moneyVisible = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_me2;
    }

    @Override
    protected boolean isToolBarEnabled() {
        // Returning false tells the base class not to enable its toolbar for this page.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // A refresh only re-reads the local cache and makes no request, so finishRefresh is called
        // straight away in the same callback.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            showUser();
            refreshLayout.finishRefresh();
        });
        // The first fill, so the header is populated before any pull-to-refresh.
        showUser();
    }

    /**
     * 显示缓存的用户信息与资产
     */
    private void showUser() {
        // The cast assumes the value stored under this Hawk key is a UserBean; any other stored
        // type would throw ClassCastException.
        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        // Both the bean and its userInfoDTO must be present. Otherwise the name becomes the login
        // prompt and both balances show "--", and icon is not reset here.
        if (userBean == null || userBean.userInfoDTO == null) {
            userName.setText("登录/注册");
            money.setText("--");
            usableMoney.setText("--");
            return;
        }
        // A non-empty nickname wins. For example, nickName "" with userName "u1" shows "u1".
        userName.setText(TextUtils.isEmpty(userBean.nickName) ? userBean.userInfoDTO.userName : userBean.nickName);
        // Passes ic_unlogin as the default image for the avatar load.
        GlideHelper.getInstance().loadImage(this, userBean.userInfoDTO.headImg, icon, R.drawable.ic_unlogin);
        // When hidden, both balances show the same fixed four-star mask whatever the amount. When
        // visible, SysUtils.getTwoPoint formats the sum.
        money.setText(moneyVisible ? SysUtils.getTwoPoint(userBean.userInfoDTO.accountSum) : "****");
        usableMoney.setText(moneyVisible ? SysUtils.getTwoPoint(userBean.userInfoDTO.usableSum) : "****");
    }

    /**
     * Grouped cases share one destination, and unknown ids fall to default and do nothing. Nothing
     * in this class registers click, so it acts only on the ids it is given.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.name_container:
            case R.id.icon:
            case R.id.member:
            case R.id.user_name:
                ARouter.getInstance().build("/me/information/UserInformationActivity").navigation();
                break;
            case R.id.message:
                ARouter.getInstance().build("/message/MessageActivity").navigation();
                break;
            case R.id.setting:
                // Settings opens by route path inside SingleFragmentActivity, and greenChannel
                // makes ARouter skip its interceptors for this jump.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/SettingFragment").greenChannel().navigation();
                break;
            case R.id.more:
            case R.id.use_money:
                ARouter.getInstance().build("/me/account/MoneyActivity").navigation();
                break;
            case R.id.eye:
                // Flips the flag and redraws from the cache without a request, so the next refresh
                // keeps the chosen visibility.
                moneyVisible = !moneyVisible;
                showUser();
                break;
            case R.id.withdraw:
                ARouter.getInstance().build("/me/captial/WithdrawActivity").navigation();
                break;
            case R.id.recharge:
                ARouter.getInstance().build("/me/captial/RechargeActivity").navigation();
                break;
            case R.id.invest:
                ARouter.getInstance().build("/me/crowd/CrowdHistoryActivity").navigation();
                break;
            case R.id.order:
                ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
                break;
            case R.id.qr_code:
                // Opens the web page that H5SwitchHelper picks for this key, with the key string
                // passed as is.
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "codePayOpen");
                break;
            case R.id.cart:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment").navigation();
                break;
            case R.id.commission:
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "InvitedRebate");
                break;
            case R.id.find:
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "query");
                break;
            case R.id.safe:
                ARouter.getInstance().build("/me/safe/SafeCenterActivity").navigation();
                break;
            case R.id.ticket:
                ARouter.getInstance().build("/me/coupon/CouponActivity").navigation();
                break;
            case R.id.ticket_container:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/food/FoodCouponFragment").navigation();
                break;
            case R.id.points_shop:
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/integral/IntegralStoreFragment").navigation();
                break;
            case R.id.kefu:
                // Dials the number from the customer_service_phone string resource.
                SysUtils.call(getActivity(), getString(R.string.customer_service_phone));
                break;
            case R.id.help:
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "helpCenter");
                break;
            case R.id.landlord:
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "smallFarmer");
                break;
            case R.id.ll_service:
            case R.id.ll_market:
                // 服务/市场两组入口的选中下划线
                boolean service = view.getId() == R.id.ll_service;
                // Exactly one underline is shown after either tap. INVISIBLE rather than GONE
                // keeps the hidden underline's space, so the row does not shift.
                mViewService.setVisibility(service ? View.VISIBLE : View.INVISIBLE);
                mViewMarket.setVisibility(service ? View.INVISIBLE : View.VISIBLE);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a confirmation screen for either a land transfer or a presale crowdfunding purchase, and
 * sends the order. initView reads the project type from the host activity's intent and relabels
 * the fields to match. It then creates a CrowdSuccessPresenter, which fills the values through the
 * View2 setters, and shows the user's saved address. Address picks come back through
 * onActivityResult, where they update addressId, the state that is shared with both submit calls.
 * The confirm button calls checkAndSubmit. goToPay opens the password screen, a returned password
 * goes to submitWithRemark, and showSuccess opens the success fragment with the same project type.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;
import com.calnelia.dcw.view.me.captial.InputPayActivity;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

/**
 * Describe:众筹确认信息
 */
@Route(path = "/crowd/CrowdConfirmInformationFragment")
public class CrowdConfirmInformationFragment extends BaseNoLazyFragment implements CrowdSuccessContract.View2 {

    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.already)
    TextView already;
    @BindView(R.id.way)
    TextView mWay;
    @BindView(R.id.unit)
    TextView mUnit;
    @BindView(R.id.surplus)
    TextView mSurplus;
    @BindView(R.id.return_l)
    TextView mReturnL;
    @BindView(R.id.project_month)
    TextView mProjectMonth;
    @BindView(R.id.my_money)
    TextView myMoney;
    @BindView(R.id.my_crowd)
    TextView myCrowd;
    @BindView(R.id.my_crowd_money)
    TextView myCrowdMoney;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_already)
    TextView mTvAlready;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_return_l)
    TextView mTvReturnL;
    @BindView(R.id.tv_my_crowd)
    TextView mTvMyCrowd;
    @BindView(R.id.tv_my_crowd_money)
    TextView mTvMyCrowdMoney;
    @BindView(R.id.tv_get_money)
    TextView mTvGetMoney;
    @BindView(R.id.tv_get_goods)
    TextView mTvGetGoods;
    @BindView(R.id.people_name)
    TextView mAddressName;
    @BindView(R.id.phone_num)
    TextView mAddressPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.more_address)
    ImageView mMoreAddress;
    @BindView(R.id.address_container)
    LinearLayout mAddressContainer;
    @BindView(R.id.information_container)
    LinearLayout mInformationContainer;
    @BindView(R.id.choose_address)
    TextView mPleaseChooseAddress;
    @BindView(R.id.power_container)
    LinearLayout mPowerContainer;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    @BindView(R.id.good_money_container)
    LinearLayout mGoodMoneyContainer;
    @BindView(R.id.landlord_container)
    LinearLayout mLandlordContainer;
    @BindView(R.id.power_num)
    TextView mPowerNum;
    @BindView(R.id.good_num)
    TextView mGoodNum;
    @BindView(R.id.good_money_num)
    TextView mGoodMoneyNum;
    @BindView(R.id.landlord_num)
    TextView mLandlord;
    @BindView(R.id.power_line)
    View mPowerLine;
    @BindView(R.id.good_line)
    View mGoodLine;
    @BindView(R.id.good_money_line)
    View mGoodMoneyLine;
    @BindView(R.id.landlord_line)
    View mLandlordLine;
    private UserBean userBean;


    private CrowdSuccessContract.Presenter presenter;
    /**
     * Starts empty, but initView replaces it with the intent extra, which can be null. Every test
     * of it therefore checks TextUtils.isEmpty before equals. showSuccess also passes it on to the
     * success screen.
     */
    String landTurnAroundType = "";//项目类型，LAND_TRANSFER 为土地流转

    @Override
    protected int setLayoutId() {
        return R.layout.fm_crowd_confirm_information;
    }

    /**
     * -1 means no address is chosen. It is replaced from the cached profile in initView or from an
     * address-pick result, and it is sent unchanged to both checkAndSubmit and submitWithRemark.
     */
    private int addressId = -1;//地址id

    @Override
    protected void initView() {
        super.initView();

        // Sends an analytics event each time the view is initialised.
        MobclickAgent.onEvent(getActivity(), "DCW_0015");


        // Read from the host activity's intent, not from fragment arguments; when the extra is
        // absent this is null.
        landTurnAroundType = mActivity.getIntent().getStringExtra("isLandTurnAround");

        // Only the exact value LAND_TRANSFER picks the transfer labels. Null, empty or any other
        // value falls through to the presale labels, and both branches relabel the same nine
        // views.
        if (!TextUtils.isEmpty(landTurnAroundType) && landTurnAroundType.equals("LAND_TRANSFER")) {//土地流转
            mConfirm.setText("确认流转");
            mTvMoney.setText("土地面积");
            mTvAlready.setText("已流转份数");
            mTvUnit.setText("流转单价");
            mTvReturnL.setText("农场代销价");
            mTvMyCrowd.setText("流转份数");
            mTvGetMoney.setText("获取收入");
            mTvGetGoods.setText("获取实物");
            mTvMyCrowdMoney.setText("流转费用");
        } else {
            mConfirm.setText("确认预购");
            mTvMoney.setText("目标金额");
            mTvAlready.setText("已预购份数");
            mTvGetMoney.setText("权益回报");
            mTvGetGoods.setText("实物回报");
            mTvUnit.setText("预购单位");
            mTvReturnL.setText("同期参考回报率");
            mTvMyCrowd.setText("预购金额份数");
            mTvMyCrowdMoney.setText("预购金额");
        }
        //创建 presenter 并加载页面数据
        presenter = new CrowdSuccessPresenter(this);
        // The presenter is created after the labels are set; it writes the values into the views
        // through the setter methods below.
        presenter.initData(getActivity());


        // Reads the cached user profile. If it is null, neither address view's visibility is
        // changed here, so the layout's defaults remain.
        userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        if (userBean != null) {
            if (userBean.userInfoDTO.appUserAddressDTO != null) {
                mInformationContainer.setVisibility(View.VISIBLE);
                mPleaseChooseAddress.setVisibility(View.GONE);

                // Each text is copied only when it is non-empty. The full address joins province,
                // city, area and street, and it is shown only when the street part is non-empty.
                if (!TextUtils.isEmpty(userBean.userInfoDTO.appUserAddressDTO.userName))
                    mAddressName.setText(userBean.userInfoDTO.appUserAddressDTO.userName);
                if (!TextUtils.isEmpty(userBean.userInfoDTO.appUserAddressDTO.phone))
                    mAddressPhone.setText(userBean.userInfoDTO.appUserAddressDTO.phone);
                if (!TextUtils.isEmpty(userBean.userInfoDTO.appUserAddressDTO.address))
                    mAddress.setText(userBean.userInfoDTO.appUserAddressDTO.provinceName + userBean.userInfoDTO.appUserAddressDTO.cityName + userBean.userInfoDTO.appUserAddressDTO.areaName + userBean.userInfoDTO.appUserAddressDTO.address);
                // addressId is taken from the profile even when some of its texts were empty and
                // left unset.
                addressId = userBean.userInfoDTO.appUserAddressDTO.addressId;
            } else {
                mInformationContainer.setVisibility(View.GONE);
                mPleaseChooseAddress.setVisibility(View.VISIBLE);
            }
        }
        mAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 matches the address branches in onActivityResult.
                ARouter.getInstance().build("/me/address/ChooseAddressActivity").navigation(getActivity(), 11);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Uses the same LAND_TRANSFER test as initView to pick the toolbar title.
        if (!TextUtils.isEmpty(landTurnAroundType) && landTurnAroundType.equals("LAND_TRANSFER")) {//土地流转
            mToolbarTitle.setText(R.string.confirm_land_information);

        } else {
            mToolbarTitle.setText(R.string.confirm_information);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches test resultCode first, so any result of 11 counts as an address pick
        // whatever the request code. An extra that is missing leaves its text as it was, and
        // addressId falls back to -1. The address string is shown as given, not rebuilt from its
        // parts.
        if (resultCode == 11) {
            if (data == null) return;
            mInformationContainer.setVisibility(View.VISIBLE);
            mPleaseChooseAddress.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getStringExtra("addressName")))
                mAddressName.setText(data.getStringExtra("addressName"));
            if (!TextUtils.isEmpty(data.getStringExtra("addressPhone")))
                mAddressPhone.setText(data.getStringExtra("addressPhone"));
            if (!TextUtils.isEmpty(data.getStringExtra("address")))
                mAddress.setText(data.getStringExtra("address"));
            addressId = data.getIntExtra("addressId", -1);
        } else if (resultCode == InputPayActivity.COMPILE_PWD) {
            if (data == null) return;
            String pwd = data.getStringExtra("password");
            if (!TextUtils.isEmpty(pwd)) presenter.submitWithRemark(pwd, addressId);
        } else if (requestCode == 11 && resultCode == 1021) {
            mInformationContainer.setVisibility(View.GONE);
            mPleaseChooseAddress.setVisibility(View.VISIBLE);

        }
    }

    //去支付
    @OnClick(R.id.confirm)
    public void click() {
        // Called by the debounced listener from the view binding. The presenter receives the
        // current addressId, which may be -1.
        presenter.checkAndSubmit(addressId);
    }

    //去输入密码
    @Override
    public void goToPay() {
        // Request 1004; the result is recognised by its resultCode COMPILE_PWD, not by this
        // request code.
        ARouter.getInstance().build("/me/captial/InputPayActivity").navigation(getActivity(), 1004);
    }

    @Override
    public void setPriceText(String priceText) {
        mReturnL.setText(priceText);
    }

    @Override
    public void setDeadline(String deadline) {
        mProjectMonth.setText(deadline);
    }

    /**
     * Each of the four return setters only reveals its row and divider and appends 份 to the
     * formatted count. None of them hides a row, so a return type the presenter never sets stays
     * at its layout visibility.
     */
    @Override
    public void setEquityReturn(int number) {
        mPowerContainer.setVisibility(View.VISIBLE);
        mPowerNum.setText(SysUtils.goToString(number) + "份");
        mPowerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPhysicalReturn(int number) {
        mGoodContainer.setVisibility(View.VISIBLE);
        mGoodNum.setText(SysUtils.goToString(number) + "份");
        mGoodLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCombinedReturn(int number) {
        mGoodMoneyContainer.setVisibility(View.VISIBLE);
        mGoodMoneyNum.setText(SysUtils.goToString(number) + "份");
        mGoodMoneyLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresaleReturn(int number) {
        mLandlordContainer.setVisibility(View.VISIBLE);
        mLandlord.setText(SysUtils.goToString(number) + "份");
        mLandlordLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProjectName(String name) {
        mName.setText(name);
    }

    @Override
    public void setAreaText(String areaText) {
        mMoney.setText(areaText);
    }

    @Override
    public void setShareCount(String shareCount) {
        already.setText(shareCount);
    }

    @Override
    public void setReturnNames(String returnNames) {
        mWay.setText(returnNames);
    }

    @Override
    public void setUnitPrice(String unitPrice) {
        mUnit.setText(unitPrice);
    }

    @Override
    public void setRemainingShares(String remainingShares) {
        mSurplus.setText(remainingShares);
    }

    @Override
    public void setUsableBalance(String usableBalance) {
        // Appends 元 to the balance string as received, without formatting it.
        myMoney.setText(usableBalance + "元");
    }

    @Override
    public void setMoneyNum(String moneyNum) {
        // The share count arrives as a string and gets the 份 suffix.
        myCrowd.setText(moneyNum + "份");
    }

    @Override
    public void setTotalAmount(String totalAmount) {
        myCrowdMoney.setText(totalAmount + "元");
    }

    @Override
    public void setNeedAddress(boolean isNeed) {
        // Hides or shows the whole address section, including the prompt inside it.
        if (isNeed) {
            mAddressContainer.setVisibility(View.VISIBLE);
        } else {
            mAddressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess(String backText, CrowdSuccess data) {
        // backText is not used. Opens a generic host activity that loads the success fragment by
        // route name, passing the parcelable result and the project type.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/CrowdSuccessFragment")
                .withParcelable("crowd", data)
                .withString("isLandTurnAround", landTurnAroundType)
                .navigation();
    }

    @Override
    public void showToast(String msg) {
        // Delegates to the base fragment's toast helper.
        toast(msg);
    }
}

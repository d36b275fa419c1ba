/*
 * Shows the delivery screen for one self-sale order: it loads a distribution record by
 * entityPayNoId, fills the product and receiver views, and lets the user pick an address, submit
 * it, or go claim a gift. initView injects the route arguments, then initData calls loadDetail,
 * whose result goes to showDetail. showDetail stores status, projectId, giftRecordId, addressId
 * and the receiver fields, and the click handler reads them later. Address picks return through
 * onActivityResult under request 1005 and gift claims under 3333, and both update the same views
 * and fields. Back presses open an exit dialog instead of leaving straight away.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.address.Address;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsCommodityDistributionBean;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;

/**
 * ARouter finds this fragment by this path, and the Autowired fields below are filled from the
 * arguments passed with the route.
 */
@Route(path = "/crowd/selfsale/SelfSaleCommodityDistributionFragment")
public class SelfSaleCommodityDistributionFragment extends BaseNoLazyFragment {

    @BindView(R.id.iv_locate)
    ImageView mIvLocate;
    @BindView(R.id.tv_receive_name)
    TextView mTvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView mTvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_update_address)
    LinearLayout mLlUpdateAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R.id.rl_update_address)
    RelativeLayout mRlUpdateAddress;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_to_receive)
    TextView mTvToReceive;
    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_spec)
    TextView mGoodsSpec;
    @BindView(R.id.goods_price_name)
    TextView mGoodsPriceName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_numb_name)
    TextView mGoodsNumbName;
    @BindView(R.id.goods_numb)
    TextView mGoodsNumb;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    /**
     * Shown only when the loaded record reports whetherGiftRecord as true, otherwise set to GONE.
     */
    @BindView(R.id.cardview_gifts)
    CardView mCardViewGifts;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // Toolbar back goes through onBackPressed, so it opens the same exit dialog as the system
        // back key.
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        mToolbarTitle.setText("商品配送");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }
    private void onNavigationClick(View view) {
        onBackPressed();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fm_selfsale_commodity_distribution;
    }

    /**
     * Filled by ARouter.inject in initView. Both loadDetail and submitAddress send this id to the
     * server.
     */
    @Autowired(name = "entityPayNoId")
    String entityPayNoId;
    @Autowired(name = "GIFTSTOCKRECORDID")
    String giftStockRecordId;
    @Autowired(name = "GIFTRECORDID")
    String routeGiftRecordId;
    /**
     * remark and channel are sent as they are with confirmEntity. Nothing in this class changes
     * them.
     */
    String remark = "";
    String extraNote = "";
    /**
     * Set only when the loaded status is non-empty. While it is null or empty, the confirm button
     * does nothing.
     */
    String status;
    String projectId;
    /**
     * Starts empty, so confirm shows the choose-address toast until showDetail or an address pick
     * sets a value.
     */
    String addressId = "";
    String channel = "app";
    String giftRecordId;
    /**
     * Receiver details cached by saveReceiver and passed on to the gift-claim screen. They stay
     * null until an address is shown.
     */
    String userName;
    String phone;
    String address;

    boolean hasGiftRecord = false;

    @Override
    protected void initView() {
        super.initView();
        // Fills the Autowired fields from the arguments. loadDetail reads entityPayNoId, so this
        // must happen before it runs.
        ARouter.getInstance().inject(this);
    }
    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    /**
     * Created lazily and shared by loadDetail and submitAddress, so both calls go through one
     * loader.
     */
    ShopApiLoader selfSaleApi;
    private void loadDetail() {
        if (selfSaleApi == null) {
            selfSaleApi = new ShopApiLoader();
        }
        RxHelper.toSubscribe(selfSaleApi.loadGiftDistribution(entityPayNoId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Any result that is not a GiftsCommodityDistributionBean is ignored, and the
                // screen stays unfilled.
                if (o!=null && o instanceof GiftsCommodityDistributionBean) {
                    GiftsCommodityDistributionBean giftsCommodityDistributionBean = (GiftsCommodityDistributionBean) o;
                    showDetail(giftsCommodityDistributionBean);
                }
            }
        }, true);
    }
    /**
     * Fills the screen from the loaded record and caches its ids for the click handlers. For
     * status WAIT_CALLBACK it shows userAddress for editing. Any other non-empty status opens the
     * address dialog and shows userReceiveAddress instead. In either branch, a null address hides
     * the address row and shows the add-address row. For example, CALLBACK_SUCCESS with a receive
     * address shows the dialog over the filled-in address.
     */
    private void showDetail(GiftsCommodityDistributionBean giftsCommodityDistributionBean) {
        hasGiftRecord = giftsCommodityDistributionBean.whetherGiftRecord;
        if(giftsCommodityDistributionBean.whetherGiftRecord){
            mCardViewGifts.setVisibility(View.VISIBLE);
        }else{
            mCardViewGifts.setVisibility(View.GONE);
        }
        // A null or empty status leaves the status field and all address rows untouched.
        if (!TextUtils.isEmpty(giftsCommodityDistributionBean.status)) {
            status = giftsCommodityDistributionBean.status;
            if (status.equals("WAIT_CALLBACK")) {
                if (giftsCommodityDistributionBean.userAddress!=null) {
                    GiftsCommodityDistributionBean.UserAddressEntity userAddress = giftsCommodityDistributionBean.userAddress;
                    mLlUpdateAddress.setVisibility(View.VISIBLE);
                    mTvReceiveName.setText(userAddress.userName);
                    mTvReceivePhone.setText(userAddress.phone);
                    // Parts are joined with no separator: province, city, area and street run
                    // together in one string.
                    mTvReceiveAddress.setText(userAddress.provinceName + userAddress.cityName + userAddress.areaName + userAddress.address);
                    mRlAddAddress.setVisibility(View.GONE);
                    saveReceiver(userAddress.userName, userAddress.phone, userAddress.provinceName + userAddress.cityName + userAddress.areaName + userAddress.address);
                } else {
                    mLlUpdateAddress.setVisibility(View.GONE);
                    mRlAddAddress.setVisibility(View.VISIBLE);
                }
            } else {
                showAddressDialog(status);
                if (giftsCommodityDistributionBean.userReceiveAddress!=null) {
                    GiftsCommodityDistributionBean.UserReceiveAddressEntity userReceiveAddress = giftsCommodityDistributionBean.userReceiveAddress;
                    mLlUpdateAddress.setVisibility(View.VISIBLE);
                    mTvReceiveName.setText(userReceiveAddress.receiveName);
                    mTvReceivePhone.setText(userReceiveAddress.receivePhone);
                    mTvReceiveAddress.setText(userReceiveAddress.provinceName + userReceiveAddress.cityName + userReceiveAddress.areaName + userReceiveAddress.address);
                    mRlAddAddress.setVisibility(View.GONE);
                    saveReceiver(userReceiveAddress.receiveName, userReceiveAddress.receivePhone, userReceiveAddress.provinceName + userReceiveAddress.cityName + userReceiveAddress.areaName + userReceiveAddress.address);
                } else {
                    mLlUpdateAddress.setVisibility(View.GONE);
                    mRlAddAddress.setVisibility(View.VISIBLE);
                }
            }
        }
        mGoodsTitle.setText(giftsCommodityDistributionBean.projectName);
        GlideHelper.getInstance().loadImage(mActivity,giftsCommodityDistributionBean.coverImage,mGoodsIcon, R.drawable.bg_crowd);
        // An empty spec keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(giftsCommodityDistributionBean.preSaleSpec)) {
            mGoodsSpec.setText(giftsCommodityDistributionBean.preSaleSpec);
        }
        // Price 12.5 renders as "¥12.5/份" and an entityNum of 3 as "3份".
        mGoodsPrice.setText("¥" + giftsCommodityDistributionBean.preSalePrice + "/份");
        mGoodsNumb.setText(giftsCommodityDistributionBean.entityNum + "份");
        // An empty giftRecordId, or the literal text "null", means there is nothing left to claim,
        // so the button turns grey and disabled. Any other value makes it blue and clickable.
        if (TextUtils.isEmpty(giftsCommodityDistributionBean.giftRecordId) || giftsCommodityDistributionBean.giftRecordId.equals("null")) {
            mTvToReceive.setText("已领取");
            mTvToReceive.setTextColor(Color.parseColor("#666666"));
            mTvToReceive.setEnabled(false);
        } else {
            mTvToReceive.setText("前往领取");
            mTvToReceive.setTextColor(Color.parseColor("#4A90E2"));
            mTvToReceive.setEnabled(true);
        }
        projectId = giftsCommodityDistributionBean.projectId;
        giftRecordId = giftsCommodityDistributionBean.giftRecordId;
        // addressId comes from userAddress whatever the status. If userAddress is null, the
        // earlier value (empty by default) stays.
        if(giftsCommodityDistributionBean.userAddress!=null){
            addressId = giftsCommodityDistributionBean.userAddress.id;
        }

    }
    /**
     * Built on the first call and reused afterwards.
     */
    private CommonDialogFragment addressDialog;
    /**
     * Sets the tip per status: CALLBACK_SUCCESS and CALLBACK_REFUSE each get their own message,
     * and other statuses keep the layout's text. The dialog is built only once, so its bind
     * listener keeps the addressStatus from that first call. Tapping outside does not close it.
     * Its confirm closes it and finishes the host activity.
     */
    private void showAddressDialog(String addressStatus) {
        if (addressDialog == null) {
            addressDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fillout_address)
                    .setScreenWidthAspect(mActivity, 0.9f)
                    .setDimAmount(0.8f)
                    .setCancelableOutside(false)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            if(addressStatus.equals("CALLBACK_SUCCESS")){
                                holder.setText(R.id.tv_tip,"您已添加过收货地址,无需重复添加!");
                            }else if(addressStatus.equals("CALLBACK_REFUSE")){
                                holder.setText(R.id.tv_tip,"您自提售卖商品已全部转为渠道收购,无需添加配送地址!");
                            }
                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                            switch (view.getId()) {
                                case R.id.tv_confirm:
                                    addressDialog.dismiss();
                                    mActivity.finish();
                                    break;
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        addressDialog.show();
    }
    /**
     * One handler for the three clickable views, told apart by view id.
     */
    @OnClick({R.id.tv_to_receive, R.id.tv_confirm, R.id.rl_update_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_receive:
                // Opens the claim screen with the cached receiver details. onActivityResult
                // matches request code 3333 to grey out the button after a claim.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleReceiveGiftFragment")
                        .withBoolean("isContinueBack",true)
                        .withString("giftRecodeId", giftRecordId)
                        .withString("userName", userName)
                        .withString("phone", phone)
                        .withString("addressId", addressId)
                        .withString("address", address)
                        .withBoolean("isOutTip", true)
                        .greenChannel()
                        .navigation(getActivity(), 3333);
                break;
            case R.id.tv_confirm:
                // With status WAIT_CALLBACK, confirm needs a chosen addressId before it submits.
                // CALLBACK_SUCCESS and CALLBACK_REFUSE show a toast, and any other non-empty
                // status skips it. Every non-WAIT_CALLBACK status then finishes the activity.
                if(!TextUtils.isEmpty(status)){
                    if (status.equals("WAIT_CALLBACK")) {
                        if (TextUtils.isEmpty(addressId)) {
                            Toast.makeText(getContext(),"请选择收货地址",Toast.LENGTH_SHORT).show();
                        }else{
                            submitAddress();//提交地址
                        }
                    }else{
                        if(status.equals("CALLBACK_SUCCESS")){
                            toast("您已添加过收货地址,无需重复添加!!");
                        }else if(status.equals("CALLBACK_REFUSE")){
                            toast("您自提售卖商品已全部转为渠道收购,无需添加配送地址!");
                        }
                        getActivity().finish();
                    }
                }
                break;
            case R.id.rl_update_address:
                // Opens the address manager with projectId. The chosen address comes back under
                // request code 1005.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                        .withBoolean("isClaim",true)
                        .withString("projectId",projectId)
                        .navigation(getActivity(), 1005);//去选择地址
                break;
        }
    }
    /**
     * Sends remark, entityPayNoId, the chosen addressId and channel in one confirmEntity call.
     * Success opens the pay-success screen.
     */
    private void submitAddress() {
        if (selfSaleApi == null) {
            selfSaleApi = new ShopApiLoader();
        }
        RxHelper.toSubscribe(selfSaleApi.confirmEntity(remark,entityPayNoId,addressId,channel), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                navigateToPaySuccess();
            }
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The error message "detail is null" is treated like success and still opens the
                // success screen. Every other error uses the default handling.
                if (message.equals("detail is null")) {
                    navigateToPaySuccess();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        },true);
    }
    /**
     * Opens the pay-success fragment inside SingleFragmentActivity without finishing this screen.
     */
    private void navigateToPaySuccess(){
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSalePaySuccessFragment")
                .greenChannel()
                .navigation();
    }
    /**
     * With data, only result 22 for request 1005 with a non-null address parcelable is handled: it
     * updates addressId, the receiver views and the cached fields. Without data, result 222 for
     * request 3333 disables the claim button. Every other combination is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if((resultCode == 22) && (requestCode == 1005)){//刷新地址
                if(data.hasExtra("address")){
                    if(data.getParcelableExtra("address") == null){
                        return;
                    }
                    Address addressinfo = (Address) data.getParcelableExtra("address");
                    // Replacing addressId means the next confirm submits the newly chosen address.
                    addressId = addressinfo.addressId;
                    mLlUpdateAddress.setVisibility(View.VISIBLE);
                    mTvReceiveName.setText(addressinfo.userName);
                    mTvReceivePhone.setText(addressinfo.phone);
                    mTvReceiveAddress.setText(addressinfo.provinceName + addressinfo.cityName + addressinfo.areaName + addressinfo.address);
                    mRlAddAddress.setVisibility(View.GONE);
                    saveReceiver(addressinfo.userName, addressinfo.phone, addressinfo.provinceName + addressinfo.cityName + addressinfo.areaName + addressinfo.address);
                }
            }
        }else{
            if ((resultCode == 222 && requestCode == 3333)) {
                //前往领取成功,领取按钮置灰
                mTvToReceive.setText("已领取");
                mTvToReceive.setTextColor(Color.parseColor("#666666"));
                mTvToReceive.setEnabled(false);
            }
        }
    }
    /**
     * Always opens the exit dialog. Leaving the screen happens only through the dialog's actions.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    /**
     * 退出
     */
    private CommonDialogFragment exitDialog;
    /**
     * Unlike the address dialog, this one closes on an outside tap. Cancel only closes it. Confirm
     * opens UserCloudProFragment, then closes the dialog without finishing this activity. It is
     * built once and reused.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fill_in_address)
                    .setScreenWidthAspect(mActivity, 0.9f)
                    .setDimAmount(0.8f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm, R.id.tv_cancel})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    exitDialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME", "/crowd/cloud/UserCloudProFragment")
                                            .navigation();
                                    exitDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        exitDialog.show();
    }
    /**
     * The phone and address parameters hide the fields of the same name, so those two need
     * "this."; userName does not.
     */
    private void saveReceiver(String name, String phone, String address) {
        userName = name;
        this.phone = phone;
        this.address = address;
    }
    @Override
    public void onDestroy() {
        // Posts a DestroyEvent on EventBus2 each time the fragment is destroyed, before the base
        // class tears down.
        EventBus2.post(new EventMessages.DestroyEvent());
        super.onDestroy();
    }
}

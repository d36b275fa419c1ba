/*
 * Shows one gift record and lets the user take it as shipped goods, as cash, or split between the
 * two, then submits that choice. initView injects the route arguments, and initData loads the
 * record by giftRecordId. The load callback fills the views, picks which address to show and sets
 * receiveMode from the record's receive type. Clicks change receiveMode or open address selection,
 * whose result returns through onActivityResult with request code 1005. Confirm checks the address
 * and calls submitReceive, which sends the shared fields receiveId, busId, addressId, giftAmount
 * and cashAmount. On success the screen either returns result 222 or opens a pay-success page.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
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
import com.calnelia.dcw.bean.crowd.selfsale.GiftsReceiveDetailBean;
import com.calnelia.dcw.widget.ViewSelectAndEdit;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/crowd/selfsale/SelfSaleReceiveGiftFragment")
public class SelfSaleReceiveGiftFragment extends BaseNoLazyFragment {
    /**
     * When true, a successful receive sets result 222 and finishes the activity instead of opening
     * the success page.
     */
    @Autowired(name = "isContinueBack")
    boolean continueBack;
    /**
     * Record id passed to loadGiftReceiveDetail. It is read from the route key giftRecodeId.
     */
    @Autowired(name = "giftRecodeId")
    String giftRecordId;
    /**
     * Delivery address id that submitReceive sends. A caller-supplied value wins when the record
     * allows editing. Otherwise it is taken from the record's own address or from the address
     * picker result. It must be non-empty before an entity delivery is confirmed.
     */
    @Autowired(name = "addressId")
    String addressId;
    @Autowired(name = "userName")
    String userName;
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "address")
    String address;
    /**
     * When true, a back press opens the exit confirmation dialog instead of leaving.
     */
    @Autowired(name = "isOutTip")
    boolean outTip;

    @BindView(R.id.rl_update_address)
    RelativeLayout mRlUpdateAddress;
    @BindView(R.id.tv_receive_name)
    TextView mTvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView mTvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_update_address)
    LinearLayout mLlUpdateAddress;
    @BindView(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_gift_desc)
    TextView mTvGiftDesc;
    @BindView(R.id.checkbox_send_gift)
    CheckBox mCheckBoxSendGift;
    @BindView(R.id.ll_send_gift)
    LinearLayout mLlSendGift;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.tv_exchange_cash_desc)
    TextView mTvExchangeCashDesc;
    @BindView(R.id.checkbox_exchange_cash)
    CheckBox mCheckboxExchangeCash;
    @BindView(R.id.ll_exchange_cash)
    LinearLayout mLlExchangeCash;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_address)
    LinearLayout mTvAddress;
    @BindView(R.id.combination_title)
    TextView mCombinationTitle;
    @BindView(R.id.combination_gift_desc)
    TextView mCombinationGiftDesc;
    @BindView(R.id.combination_cash_desc)
    TextView mCombinationCashDesc;
    @BindView(R.id.checkbox_combination)
    CheckBox mCheckBoxCombination;
    @BindView(R.id.ll_combination)
    LinearLayout mCombinationLl;
    @BindView(R.id.combination_gift)
    ViewSelectAndEdit mCombinationGift;
    @BindView(R.id.combination_cash)
    ViewSelectAndEdit mCombinationCash;
    @BindView(R.id.tv_exchange_cash_numb)
    TextView tvExchangeCashNumb;
    @BindView(R.id.tv_gift_numb)
    TextView tvGiftNumb;
    @BindView(R.id.cardview_address)
    CardView mCardViewAddress;
    @BindView(R.id.iv_locate)
    ImageView mIvLocate;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_address_tip)
    TextView tvAdressTip;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Parsed from receiveDetail.giftCount. It is the bound for both combination counters and stays
     * 0 when giftCount is empty.
     */
    private int totalGiftCount;
    /**
     * Counts chosen in the combined mode's gift and cash counters. They stay 0 unless
     * showGroupReceive has been called and the user has changed a counter.
     */
    private int giftAmount;
    private int cashAmount;
    ShopApiLoader giftService;
    GiftsReceiveDetailBean receiveDetail;
    /**
     * One of "ENTITY", "CASH" or "CASH_ENTITY", set by the receive type or by clicks. It stays
     * null if neither sets it and is sent to the server as the receive type.
     */
    String receiveMode;
    /**
     * Built on the first call and reused afterwards, so its text follows the status passed the
     * first time.
     */
    CommonDialogFragment tipDialog;
    private CommonDialogFragment exitDialog;
    String busId;
    String receiveId;
    /**
     * Set true when the loaded status is anything other than WAIT_RECEIVE. Confirm then leaves
     * with result 222 instead of submitting.
     */
    boolean alreadyReceived = false;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        mToolbarTitle.setText("赠品领取");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sends the toolbar back arrow through the host activity's normal back handling.
     */
    private void onNavigationClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the @Autowired fields from the arguments. loadReceiveDetail reads giftRecordId,
        // addressId, userName, phone and address, so this must happen before it.
        ARouter.getInstance().inject(this);
        // The combined block stays hidden until showGroupReceive makes it visible.
        mCombinationLl.setVisibility(View.GONE);
        tvAdressTip.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        loadReceiveDetail();
    }

    /**
     * Creates the loader on first use and shares it with submitReceive. The subscriber ignores any
     * result that is not a GiftsReceiveDetailBean and then drives all view setup from the bean.
     */
    private void loadReceiveDetail() {
        if (giftService == null) {
            giftService = new ShopApiLoader();
        }
        RxHelper.toSubscribe(giftService.loadGiftReceiveDetail(giftRecordId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof GiftsReceiveDetailBean) {
                    receiveDetail = (GiftsReceiveDetailBean) o;
                    if (receiveDetail != null){
                        busId = receiveDetail.busId;
                        if(!TextUtils.isEmpty(receiveDetail.giftCount)){
                            // Integer.parseInt throws for text that is not a plain integer, for
                            // example "2.0". It must run before showGroupReceive, which uses
                            // totalGiftCount as the counter bound.
                            totalGiftCount = Integer.parseInt(receiveDetail.giftCount);
                        }
                    }

                    //领取状态是否已经失效
                    if (!TextUtils.isEmpty(receiveDetail.status) && !receiveDetail.status.equals("WAIT_RECEIVE")) {
                        // A non-empty status other than WAIT_RECEIVE marks the record as no longer
                        // receivable. For example, "SENDED" sets alreadyReceived and opens the
                        // blocking tip dialog. An empty status is treated as still receivable.
                        mTvConfirm.setText("确定");
                        alreadyReceived = true;
                        showInvalidDialog(receiveDetail.status);
                    } else {
                        alreadyReceived = false;
                        mTvConfirm.setText("确认领取");
                    }
                    if (!TextUtils.isEmpty(receiveDetail.giftName)) {
                        mTvCommodityName.setText(receiveDetail.giftName);
                    }
                    GlideHelper.getInstance().loadImage(mActivity, receiveDetail.giftImage, mIvPic,
                            R.drawable.bg_crowd);
                    //赠品数量
                    if (!TextUtils.isEmpty(receiveDetail.giftCount)) {
                        tvGiftNumb.setText(receiveDetail.giftCount);
                        tvExchangeCashNumb.setText(receiveDetail.giftCount);
                    }
                    mTvGiftDesc.setText(receiveDetail.giftName + "," + receiveDetail.giftSpec + " (包邮)");
                    //可抵扣现金
                    if (!TextUtils.isEmpty(receiveDetail.exchangeMoney) &&
                            !TextUtils.isEmpty(receiveDetail.giftCount)) {
                        String cashContent = ",共可兑换" + SysUtils.calculateProfit(Double.valueOf(receiveDetail.exchangeMoney) * Double.valueOf(receiveDetail.giftCount)) + "元";
                    }
                    // exchangeMoney is shown as the raw string. For example, "5" gives 每份可折算现金5元.
                    mTvExchangeCashDesc.setText("每份可折算现金" + receiveDetail.exchangeMoney + "元");
                    // The address area is shown by default, and the EXCHANGE_CASH case below hides
                    // it again.
                    mTvAddress.setVisibility(View.VISIBLE);
                    mCardViewAddress.setVisibility(View.VISIBLE);
                    // Editable address: a caller-supplied addressId takes priority over the
                    // record's stored address. With neither one present, only the add-address row
                    // is shown.
                    if (receiveDetail.isEditAddress) {
                        tvAdressTip.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(addressId)) {
                            mLlUpdateAddress.setVisibility(View.VISIBLE);
                            mRlAddAddress.setVisibility(View.GONE);
                            mTvReceiveName.setText(userName);
                            mTvReceivePhone.setText(phone);
                            mTvReceiveAddress.setText(address);
                        } else {
                            if (receiveDetail.appCloudBuyGiftRecordAddressDTO != null) {
                                GiftsReceiveDetailBean.AppCloudBuyGiftRecordAddressDTOEntity addressDTO = receiveDetail.appCloudBuyGiftRecordAddressDTO;
                                // Adopting the record's address id lets the confirm check pass
                                // without the user picking an address.
                                addressId = addressDTO.addressId;
                                mLlUpdateAddress.setVisibility(View.VISIBLE);
                                mRlAddAddress.setVisibility(View.GONE);
                                mTvReceiveName.setText(addressDTO.userName);
                                mTvReceivePhone.setText(addressDTO.phone);
                                // The full address is province, city, area and street joined with
                                // no separator.
                                mTvReceiveAddress.setText(addressDTO.provinceName + addressDTO.cityName + addressDTO.areaName + addressDTO.address);
                            } else {
                                mLlUpdateAddress.setVisibility(View.GONE);
                                mRlAddAddress.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // Non-editable address: the record's address is shown, and the update row
                        // is disabled and its label hidden, so the address picker cannot be
                        // opened. Without a stored address, the add row and tip are shown instead.
                        if (receiveDetail.appCloudBuyGiftRecordAddressDTO != null) {
                            GiftsReceiveDetailBean.AppCloudBuyGiftRecordAddressDTOEntity addressDTO = receiveDetail.appCloudBuyGiftRecordAddressDTO;
                            addressId = addressDTO.addressId;
                            mLlUpdateAddress.setVisibility(View.VISIBLE);
                            mRlAddAddress.setVisibility(View.GONE);
                            mTvReceiveName.setText(addressDTO.userName);
                            mTvReceivePhone.setText(addressDTO.phone);
                            mTvReceiveAddress.setText(addressDTO.provinceName + addressDTO.cityName
                                    + addressDTO.areaName + addressDTO.address);
                            mRlUpdateAddress.setEnabled(false);
                            mTvUpdate.setVisibility(View.GONE);
                        } else {
                            tvAdressTip.setVisibility(View.VISIBLE);
                            mLlUpdateAddress.setVisibility(View.GONE);
                            mRlAddAddress.setVisibility(View.VISIBLE);
                        }
                    }
                    // isGroupReceive takes precedence over receiveType, and type "ALL" leads to
                    // the same combined mode. Any other type leaves the options and receiveMode as
                    // they were.
                    if (receiveDetail.isGroupReceive) {
                        showGroupReceive();
                    } else if (!TextUtils.isEmpty(receiveDetail.receiveType)) {
                        switch (receiveDetail.receiveType) {
                            case "ALL":
                                showGroupReceive();
                                break;
                            case "EXCHANGE_CASH":
                                // Cash only: the ship option and the whole address area are
                                // hidden, since nothing is delivered.
                                mLlSendGift.setVisibility(View.GONE);
                                mViewSplit.setVisibility(View.GONE);
                                mLlExchangeCash.setVisibility(View.VISIBLE);
                                mCheckBoxSendGift.setChecked(false);
                                mCheckboxExchangeCash.setChecked(true);
                                receiveMode = "CASH";
                                mTvAddress.setVisibility(View.GONE);
                                tvAdressTip.setVisibility(View.GONE);
                                mCardViewAddress.setVisibility(View.GONE);
                                break;
                            case "ENTITY_DELIVERY":
                                // Delivery only: just the ship option is shown and the mode is
                                // ENTITY, which makes confirm require an address.
                                mLlSendGift.setVisibility(View.VISIBLE);
                                mViewSplit.setVisibility(View.GONE);
                                mLlExchangeCash.setVisibility(View.GONE);
                                mCheckBoxSendGift.setChecked(true);
                                mCheckboxExchangeCash.setChecked(false);
                                receiveMode = "ENTITY";
                                break;
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * 显示赠品状态提示:
     * WAIT_SEND、SENDED、SUCCESS 提示已领取，其余提示已失效
     */
    private void showInvalidDialog(final String status) {
        // The dialog cannot be cancelled, so its confirm button is the only way out, and that
        // button finishes the activity.
        if (tipDialog == null) {
            tipDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fillout_address).setScreenWidthAspect(mActivity, 0.9f)
                    .setScreenHeightAspect(mActivity, 0.8f).setCancelable(false).setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            // status is non-empty here because the only caller checks it. These
                            // three values read as already received, and every other value reads
                            // as invalid.
                            if (status.equals("WAIT_SEND")
                                    || status.equals("SENDED")
                                    || status.equals("SUCCESS")) {
                                holder.setText(R.id.tv_tip, "您已领取过此赠品!");
                            } else {
                                holder.setText(R.id.tv_tip, "此赠品已失效!");
                            }
                        }
                    }).setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view,
                                                CommonDialogFragment dialogFragment) {
                            if (view.getId() == R.id.tv_confirm) {
                                tipDialog.dismiss();
                                // Closing the activity keeps the user from returning to a form
                                // that can no longer be submitted.
                                mActivity.finish();
                            }
                        }
                    }).setGravity(Gravity.CENTER).create();
        }
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker opened from rl_update_address, with request 1005, answering with
        // result code 11 and data is handled here.
        if (requestCode == 1005 && resultCode == 11 && data != null) {
            // The int id is read with -1 as the default and converted to the string form that
            // submitReceive sends.
            addressId = SysUtils.goToString(data.getIntExtra("addressId", -1));
            // addressId has already been updated at this point, but the displayed name, phone and
            // address change only when an Address parcel comes back.
            if (data.hasExtra("address")) {
                Address address = data.getParcelableExtra("address");
                if (address != null) {
                    mLlUpdateAddress.setVisibility(View.VISIBLE);
                    mRlAddAddress.setVisibility(View.GONE);
                    mTvReceiveName.setText(address.userName);
                    mTvReceivePhone.setText(address.phone);
                    mTvReceiveAddress.setText(address.provinceName + address.cityName + address.areaName + address.address);
                }
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_selfsale_receive_gift;
    }

    @OnClick({R.id.checkbox_exchange_cash, R.id.ll_exchange_cash, R.id.checkbox_send_gift,
            R.id.ll_send_gift, R.id.rl_update_address, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Each row and its checkbox are handled the same way, so tapping either one selects the
        // option.
        switch (view.getId()) {
            case R.id.ll_exchange_cash:
            case R.id.checkbox_exchange_cash:
                mCheckBoxSendGift.setChecked(false);
                mCheckboxExchangeCash.setChecked(true);
                receiveMode = "CASH";
                // Switching to cash hides the address area, because nothing is shipped in that
                // mode.
                mTvAddress.setVisibility(View.GONE);
                tvAdressTip.setVisibility(View.GONE);
                mCardViewAddress.setVisibility(View.GONE);

                break;
            case R.id.ll_send_gift:
            case R.id.checkbox_send_gift:
                mCheckBoxSendGift.setChecked(true);
                mCheckboxExchangeCash.setChecked(false);
                receiveMode = "ENTITY";
                // Switching back to delivery shows the address area again, but the address tip
                // stays hidden.
                mTvAddress.setVisibility(View.VISIBLE);
                mCardViewAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_update_address:
                // Opens the address manager in select mode. Request code 1005 must match the check
                // in onActivityResult.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/information/ManageReceiptAddressFragment")
                        .withBoolean("isStrict", true)
                        .withBoolean("isSelectAddress", true)
                        .withBoolean("isGifts", true)
                        .greenChannel()
                        .navigation(getActivity(), 1005);
                break;
            case R.id.tv_confirm:
                if (!alreadyReceived) {
                    // Because && binds tighter than ||, this reads (ENTITY or (CASH_ENTITY and
                    // giftAmount > 0)) and no address. For example, CASH_ENTITY with giftAmount 0
                    // skips the address check, while giftAmount 2 requires an address.
                    if (("ENTITY".equals(receiveMode)
                            || "CASH_ENTITY".equals(receiveMode)
                            && giftAmount > 0)
                            && TextUtils.isEmpty(addressId)) {
                        toast("请选择赠品寄送地址");
                        return;
                    }
                    submitReceive();
                } else {
                    // An already-received record leaves with result 222, the same result a
                    // successful receive gives when continueBack is set.
                    toast("您已领取过此赠品!");
                    getActivity().setResult(222);
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * 提交赠品领取
     */
    private void submitReceive() {
        // Also ensures giftService is set for requestReceive, which uses it without a null check.
        if (giftService == null) {
            giftService = new ShopApiLoader();
        }
        // The combined mode with both counters at 0 has nothing to receive, so it is stopped
        // before any request.
        if ("CASH_ENTITY".equals(receiveMode) && giftAmount == 0 && cashAmount == 0) {
            Toast.makeText(getContext(), "请分配赠品领取方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // By operator precedence this sends no address for CASH, or for CASH_ENTITY with
        // giftAmount 0. In those cases nothing is shipped.
        if ("CASH".equals(receiveMode) || "CASH_ENTITY".equals(receiveMode) && giftAmount == 0) {
            requestReceive(receiveId, busId, receiveMode, null, giftAmount, cashAmount);
        } else {
            // For every other case, the address is sent only when the record allows editing. A
            // non-editable record sends null even though addressId was filled from its stored
            // address.
            if (receiveDetail.isEditAddress) {
                requestReceive(receiveId, busId, receiveMode, addressId, giftAmount, cashAmount);
            } else {
                requestReceive(receiveId, busId, receiveMode, null, giftAmount, cashAmount);
            }
        }
    }

    private void requestReceive(String receiveId, String busId, String receivedType, String addressId, int giftAmount, int cashAmount) {
        // Any successful response counts as received, and its content is not read.
        RxHelper.toSubscribe(giftService.receiveGift(receiveId, busId, receivedType, addressId, giftAmount, cashAmount), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object bean) {
                onReceiveSuccess();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean showErrorToast) {
                // The error message "detail is null" is handled as a successful receive. Every other
                // error falls through to the default handling.
                if (message.equals("detail is null")) {
                    onReceiveSuccess();
                } else {
                    super._onError(message, messageCode, showErrorToast);
                }
            }
        }, true);
    }

    public void onReceiveSuccess() {
        // Posts a DestroyEvent for any subscribers before leaving this screen.
        EventBus2.post(new EventMessages.DestroyEvent());
        // With continueBack, result 222 lets the caller see the success. Without it, the success
        // page is opened and this activity is not finished.
        if (continueBack) {
            Intent intent = new Intent();
            getActivity().setResult(222);
            getActivity().finish();
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSalePaySuccessFragment")
                    .withBoolean("CLICK_MESSAGE_JUMP", true)
                    .greenChannel()
                    .navigation();
        }

    }

    @Override
    public void onBackPressed() {
        // outTip turns a back press into a confirmation dialog.
        if (outTip) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unlike the tip dialog, this one can be cancelled. Confirm finishes the activity and cancel
     * only closes the dialog. It is built once and reused.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_fill_in_address).setScreenWidthAspect(mActivity, 0.9f)
                    .setScreenHeightAspect(mActivity, 0.8f).setCancelable(true).setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_confirm, R.id.tv_cancel})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            holder.setText(R.id.tv_content, "当前存在DC预售赠品未领取是否退出？退出后，可前往\"我的-DC预售赠品\"进行领取！");
                        }
                    }).setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view,
                                                CommonDialogFragment dialogFragment) {
                            switch (view.getId()) {
                                case R.id.tv_confirm:
                                    getActivity().finish();
                                    exitDialog.dismiss();
                                    break;
                                case R.id.tv_cancel:
                                    exitDialog.dismiss();
                                    break;
                            }
                        }
                    }).setGravity(Gravity.CENTER).create();
        }
        exitDialog.show();
    }

    private void showGroupReceive() {
        // Switches to the combined mode, where giftAmount and cashAmount come from the two
        // counters.
        mCheckBoxCombination.setChecked(true);
        receiveMode = "CASH_ENTITY";
        if (mCombinationGift != null) {
            mCombinationGift.setTvname("寄送赠品");
            // Both counters are bounded by totalGiftCount, which loadReceiveDetail parses before
            // this method is called.
            mCombinationGift.setLimits(totalGiftCount, 0, totalGiftCount, true,
                    new ViewSelectAndEdit.CountChangeListener() {
                        @Override
                        public void onCountChanged(int currentCount) {
                            // Records the gift count and passes the same number to the cash
                            // counter through setCurrentCount. onCountSet below only records the
                            // value and leaves the other counter alone.
                            giftAmount = currentCount;
                            if (mCombinationCash != null) {
                                mCombinationCash.setCurrentCount(currentCount);
                            }
                        }

                        @Override
                        public void onCountSet(int nowCurrent) {
                            giftAmount = nowCurrent;
                        }
                    });
        }
        if (mCombinationCash != null) {
            mCombinationCash.setTvname("折算现金");
            mCombinationCash.setLimits(totalGiftCount, 0, totalGiftCount, true,
                    new ViewSelectAndEdit.CountChangeListener() {
                        @Override
                        public void onCountChanged(int currentCount) {
                            // Mirror of the gift counter: records cashAmount and passes the same
                            // number to the gift counter.
                            cashAmount = currentCount;
                            if (mCombinationGift != null) {
                                mCombinationGift.setCurrentCount(currentCount);
                            }
                        }

                        @Override
                        public void onCountSet(int nowCurrent) {
                            cashAmount = nowCurrent;
                        }

                    });
        }
        // The title is set only when giftCount is present. For example, "3" gives 领取方式（获赠3份）.
        if (!TextUtils.isEmpty(receiveDetail.giftCount)) {
            mCombinationTitle.setText(String.format("领取方式（获赠%s份）", receiveDetail.giftCount));
        }
        // For example, giftCount "3" ends the description with ",x3份(包邮)".
        mCombinationGiftDesc.setText(receiveDetail.giftName + "," + receiveDetail.giftSpec
                + ",x" + receiveDetail.giftCount + "份(包邮)");

        mCombinationCashDesc.setText("每份可折算现金" + receiveDetail.exchangeMoney + "元");

        // Shows the combined block and hides the single ship and cash options, so only the
        // counters pick the split.
        mCombinationLl.setVisibility(View.VISIBLE);
        mLlSendGift.setVisibility(View.GONE);
        mViewSplit.setVisibility(View.GONE);
        mLlExchangeCash.setVisibility(View.GONE);

    }
}

/*
 * Fragment screen that submits a pickup request for a number of portions of goods, sent to an
 * address the user picks. initView injects the routed arguments, hides the delivery-time row,
 * attaches the quantity watcher and reads an optional serialized record; fillData then takes the
 * goods info, minimum and stock either from that record or from a project-detail bean. Typing and
 * the plus/minus buttons both update the shared pickCount, bounded by minNum and maxNum. An
 * address picked on another screen comes back through onActivityResult, submit validates count and
 * address and opens a confirm dialog, and confirming sends one of two API calls chosen by
 * shopSellType.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

/**
 * 提货申请
 */
@Route(path = "/dcw/SmallLandlordsApplyFm")
public class SmallLandlordsApplyFm extends BaseNoLazyFragment {

    @BindView(R.id.layout_send_time)
    FrameLayout mLayoutSendTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.edit_count)
    EditText mEditCount;
    @BindView(R.id.edit_add)
    ImageView mEditAdd;
    @BindView(R.id.edit_sub)
    ImageView mEditSub;
    @BindView(R.id.tv_receive_name)
    TextView mTvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView mTvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView mTvReceiveAddress;
    @BindView(R.id.ll_have_address)
    LinearLayout mLlHaveAddress;
    @BindView(R.id.rl_no_address)
    RelativeLayout mRlNoAddress;
    @BindView(R.id.rl_choose_address)
    RelativeLayout mRlChooseAddress;
    @BindView(R.id.iv_locate)
    ImageView mIvLocate;
    @BindView(R.id.tv_receive_type)
    TextView mTvReceiveType;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_spec)
    TextView mGoodsSpec;
    @BindView(R.id.tv_goods_limit)
    TextView mTvGoodsLimit;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Views inside the confirm dialog, captured when the dialog binds its layout; they stay null
     * until the dialog is first created, so showConfirmDialog updates them only when set.
     */
    private TextView nameAndPhoneView;
    private TextView addressView;

    /**
     * A value of 0 makes sendApply call receiveGift and any other value call receiveEntity; it is
     * also carried by the refresh event on success.
     */
    @Autowired(name = "shop_sell_type") int shopSellType; //0.众筹 1.卖货

    @Autowired(name = "projectId") String projectId;
    /**
     * Read from the arguments only when no record bean was supplied.
     */
    SmallLandProjectDetailBean projectDetail;

    ShopSellMainBean.RecordListBean recordBean;

    /**
     * Sent to receiveEntity; set only for the two listed business types or the "CLOUD_BUY_PRO"
     * project type, otherwise null.
     */
    String businessId;
    private CommonDialogFragment dialog;
    private String receiverName;
    private String receiverPhone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    /**
     * Kept as text built from the chooser's integer extra; submit and sendApply treat an empty
     * value as no address chosen.
     */
    private String addressId;

    private String coverImage;
    private String goodsName;
    private String specName;
    private int stock;
    private CrowdLoader pickupApi;
    /**
     * Taken from the record's cloudBuyProjectId, or from the routed projectId when the
     * project-detail bean is used.
     */
    private String cloudProjectId;
    private final int addressRequestCode = 1004; // 地址选择
    /**
     * Business type codes for which the record's busId becomes businessId and the delivery time
     * may be shown.
     */
    private final String businessTypeA = "28";
    private final String businessTypeB = "29";
    /**
     * pickCount is the current quantity; minNum 0 means no minimum; maxNum equals stock, and 0
     * turns off the upper-limit checks.
     */
    private int pickCount = 0; // 自提份数
    private int minNum = 0; // 最小份数
    private int maxNum = 0; // 最大份数

    @Override
    protected int setLayoutId() {
        return R.layout.fm_smalllandlord_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills projectId and shopSellType before fillData or sendApply read them.
        ARouter.getInstance().inject(this);

        // The delivery-time row stays hidden unless fillData finds both a start and an end time.
        mLayoutSendTime.setVisibility(View.GONE);
        bindCountWatcher();
        loadBean();
    }

    private void loadBean() {
        // Assumes the arguments bundle exists; without "shop_sell_bean" recordBean stays null and
        // fillData falls back to the project-detail bean.
        if (getArguments().containsKey("shop_sell_bean")){
            recordBean = (ShopSellMainBean.RecordListBean) getArguments().getSerializable("shop_sell_bean" );
        }
    }

    @Override
    protected void initData() {
        super.initData();
        fillData();
    }

    /**
     * Record bean first, project-detail bean otherwise; any missing nested object leaves its
     * fields at null strings or zero counts, and the shared views below are filled from whatever
     * was set.
     */
    private void fillData() {
        if (recordBean != null){
            ShopSellMainBean.RecordListBean.BuyMainDTOBean buyMainDTO = recordBean.buyMainDTO;
            ShopSellMainBean.RecordListBean.BuyNumDTOBean buyNumDTO = recordBean.buyNumDTO;
            ShopSellMainBean.RecordListBean.BuySpecDTOBean buySpecDTO = recordBean.buySpecDTO;
            if (buyMainDTO != null){
                // Example: businessType "28" takes busId and allows the delivery time to show; any
                // other type clears businessId.
                if (businessTypeA.equals(buyMainDTO.businessType) || businessTypeB.equals(buyMainDTO.businessType)){
                    businessId = buyMainDTO.busId;
                }else{
                    businessId = null;
                }
                coverImage = buyMainDTO.headImg;
                goodsName = buyMainDTO.commodityName;
                cloudProjectId = buyMainDTO.cloudBuyProjectId;
            }
            if (buySpecDTO != null){
                specName = buySpecDTO.specName;
            }
            if (buyNumDTO != null){
                // A null minReceiveNum means no minimum and no label; 5 gives "(5份起)".
                minNum = buyNumDTO.minReceiveNum == null ? 0 : buyNumDTO.minReceiveNum;
                if (minNum > 0){
                    mTvGoodsLimit.setText(String.format("(%d份起)", minNum));
                }
                stock = buyNumDTO.stock == null ? 0 : buyNumDTO.stock;
                // Stock doubles as the upper limit, so stock 0 also disables the upper bound in
                // clampCount and stepCount.
                maxNum = stock;
            }
            if (buyMainDTO != null && (businessTypeA.equals(buyMainDTO.businessType) || businessTypeB.equals(buyMainDTO.businessType)) && !TextUtils.isEmpty(buyMainDTO.startDeliverTime) && !TextUtils.isEmpty(buyMainDTO.endDeliverTime)) {
                showSendTime(buyMainDTO.startDeliverTime,buyMainDTO.endDeliverTime);
            }
        }else{
            // Used only when the key is present with a non-null value; otherwise the goods fields
            // stay empty and stock shows 0.
            if (getArguments() != null && getArguments().containsKey("SmallLandProjectDetailBean") && getArguments().getSerializable("SmallLandProjectDetailBean") != null){
                projectDetail = (SmallLandProjectDetailBean) getArguments().getSerializable("SmallLandProjectDetailBean");
                cloudProjectId = projectId;
                if(projectDetail.cloudBuyProjectDTO != null){
                    SmallLandProjectDetailBean.CloudBuyProjectDTOEntity cloudBuyProjectDTO = projectDetail.cloudBuyProjectDTO;
                    coverImage = cloudBuyProjectDTO.coverImage;
                    goodsName = cloudBuyProjectDTO.projectName;
                    specName = cloudBuyProjectDTO.preSaleSpec;
                    // Only this project type takes investId from the first invest list entry and
                    // shows the delivery time; other types clear businessId.
                    if("CLOUD_BUY_PRO".equals(cloudBuyProjectDTO.cloudBuyProjectType)){
                        if (projectDetail.cloudBuyInvestDTO != null && projectDetail.cloudBuyInvestDTO.cloudBuyInvestDTOList != null && projectDetail.cloudBuyInvestDTO.cloudBuyInvestDTOList.size() > 0){
                            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity investDTO = projectDetail.cloudBuyInvestDTO.cloudBuyInvestDTOList.get(0);
                            if (investDTO != null){
                                businessId = investDTO.investId;
                            }
                        }
                        if (!TextUtils.isEmpty(cloudBuyProjectDTO.startDeliverTime) && !TextUtils.isEmpty(cloudBuyProjectDTO.endDeliverTime)) {
                            showSendTime(cloudBuyProjectDTO.startDeliverTime,cloudBuyProjectDTO.endDeliverTime);
                        }
                    }else{
                        businessId = null;
                    }
                }
                if (projectDetail.cloudBuyInvestEntityDTO != null){
                    SmallLandProjectDetailBean.CloudBuyInvestEntityDTOEntity investEntityDTO = projectDetail.cloudBuyInvestEntityDTO;
                    minNum = investEntityDTO.minReceiveNum == null ? 0 : investEntityDTO.minReceiveNum;
                    if (minNum > 0){
                        mTvGoodsLimit.setText(String.format("(%d份起)", minNum));
                    }
                    // A non-empty leftSum must be a decimal integer, since Integer.valueOf throws
                    // NumberFormatException otherwise; "12" gives stock and maxNum 12.
                    stock = TextUtils.isEmpty(investEntityDTO.leftSum) ? 0 : Integer.valueOf(investEntityDTO.leftSum);
                    maxNum = stock;
                }
            }
        }
        // bg_crowd is the placeholder drawable passed to the image loader for the cover.
        GlideHelper.getInstance().loadImage(getContext(),coverImage,mGoodsIcon,R.drawable.bg_crowd);
        mGoodsTitle.setText(goodsName);
        mGoodsSpec.setText(specName);
        // Stock 12 renders as "剩余库存12份".
        mTvTotalNum.setText(String.format("剩余库存%d份", stock));
        // Moves the cursor to the end of any text already in the count field.
        if (!TextUtils.isEmpty(mEditCount.getText().toString())){
            mEditCount.setSelection(mEditCount.getText().toString().length());
        }
    }

    private void showSendTime(String start,String end) {
        mLayoutSendTime.setVisibility(View.VISIBLE);
        // Both times are formatted as yyyy.MM.dd and joined with " - ".
        mTvSendTime.setText(String.format("%s - %s", DateHelper.formatDeta(start,"yyyy.MM.dd"),DateHelper.formatDeta(end,"yyyy.MM.dd")));
    }

    private void bindCountWatcher() {
        mEditCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void  onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int input = SysUtils.handleEditTextFristh(mEditCount, editable);
                // The parsed input is bounded and then written back, so with max 12 a typed "15"
                // becomes "12"; a value below the minimum is kept and only warned about.
                pickCount = clampCount(input, maxNum, minNum);
                //暂时移除监听，避免setText再次触发回调
                mEditCount.removeTextChangedListener(this);
                mEditCount.setText(String.valueOf(pickCount));
                mEditCount.setSelection(String.valueOf(pickCount).length());
                mEditCount.addTextChangedListener(this);
            }
        });
    }

    /**
     * A count above a positive maximum is replaced by the maximum with a toast; a non-zero count
     * below minNum only triggers a toast and is returned unchanged, and submit rejects it later.
     * With max 12 and min 3: 15 gives 12, 2 gives 2 with a toast, 0 gives 0 silently.
     */
    private int clampCount(int count, int maxNUm, int minNum) {
        if (maxNum > 0 && count > maxNUm) {
            Toast.makeText(getContext(), "最高可选择:" + maxNUm + "份", Toast.LENGTH_SHORT).show();
            return maxNUm;
        }
        if (count != 0 && count < minNum) {
            Toast.makeText(getContext(), "最小选择份数:" + minNum, Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    /**
     * Plus jumps from below the minimum straight to the minimum; minus drops to 0 rather than
     * going below it. With min 3: 0 plus gives 3, 3 minus gives 0, 5 minus gives 4.
     */
    private void stepCount(boolean isAdd) {
        if (isAdd) {
            // At a positive maxNum the count is left as is; with maxNum 0 there is no upper check.
            if (maxNum > 0 && pickCount + 1 > maxNum) {
                Toast.makeText(getContext(), "最高可选择" + maxNum + "份", Toast.LENGTH_SHORT).show();
                return;
            }

            if (pickCount < minNum) {
                pickCount = minNum;
            } else {
                pickCount++;
            }
            // setText fires the count watcher, which re-parses the text and writes the same value
            // back into pickCount.
            mEditCount.setText(String.valueOf(pickCount));
            mEditCount.setSelection(mEditCount.getText().toString().length());
        } else {
            if (pickCount - 1 < minNum) {
                pickCount = 0;
            } else {
                pickCount--;
            }
            mEditCount.setText(String.valueOf(pickCount));
            mEditCount.setSelection(mEditCount.getText().toString().length());
        }
    }


    private void openAddressChooser() {
        // Opens the address chooser inside the generic host activity; onActivityResult below reads
        // the result, matched by addressRequestCode.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/main/fair/AddressChooseFragement")
                .navigation(getActivity(), addressRequestCode);
    }

    /**
     * Replaces the "no address" placeholder with the filled receiver block.
     */
    private void showAddress() {
        mLlHaveAddress.setVisibility(View.VISIBLE);
        mRlNoAddress.setVisibility(View.GONE);
        mTvReceiveName.setText(receiverName);
        mTvReceivePhone.setText(receiverPhone);
        mTvReceiveAddress.setText(address);
    }

    @OnClick({R.id.edit_add, R.id.rl_choose_address, R.id.edit_sub, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_add:
                stepCount(true);
                break;
            case R.id.edit_sub:
                stepCount(false);
                break;
            case R.id.rl_choose_address:
                openAddressChooser();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored, and only result code 11 with addressRequestCode is handled.
        if (data == null) return;
        if (resultCode == 11) {
            if (requestCode == addressRequestCode) {   //地址选择
                receiverName = data.getStringExtra("addressName");
                receiverPhone = data.getStringExtra("addressPhone");
                provinceName = data.getStringExtra("provinceName");
                cityName = data.getStringExtra("cityName");
                areaName = data.getStringExtra("areaName");
                address = data.getStringExtra("address");
                // getIntExtra defaults to -1, so a missing extra becomes "-1", which is non-empty
                // and still passes the address check in submit.
                addressId = data.getIntExtra("addressId", -1) + "";
                showAddress();
            }
        }
    }

    /**
     * The dialog is built once and reused; bindView fills the texts when the layout is bound, and
     * later calls update the captured views so a newly picked address shows on reopening.
     */
    private void showConfirmDialog() {
        if (dialog == null) {
            dialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_smalllandlords_apply)  //布局ID
                    .setScreenWidthAspect(getContext(), 0.9f)   //宽度
                    .setDimAmount(0.8f)   //背景透明度
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim) //添加动画
                    .addOnClickListener(new int[]{R.id.tv_bt_cancel, R.id.tv_bt_qure}) //设置点击的子View id 方便统一监听
                    .setOnBindViewListener(new OnBindViewListener() { //给Dialog布局View绑定子控件
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            nameAndPhoneView = (TextView) holder.getView(R.id.tv_nameAndphone);
                            addressView = (TextView) holder.getView(R.id.tv_address);
                            nameAndPhoneView.setText(receiverName + " " + receiverPhone);
                            addressView.setText(address);
                        }
                    }).setOnViewClickListener(new OnViewClickListener() { //监听点击
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                            switch (view.getId()) {
                                case R.id.tv_bt_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_bt_qure:
                                    // sendApply only starts the request, so dismissing right after
                                    // it does not wait for the result.
                                    sendApply();
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        if (nameAndPhoneView != null) {
            nameAndPhoneView.setText(receiverName + " " + receiverPhone);
        }
        if (addressView != null) {
            addressView.setText(address);
        }
        dialog.show();
    }

    /**
     * Checks run in order: positive count, at least minNum, address chosen. With min 3, count 2
     * shows "输入份数小于最小份数！".
     */
    private void submit() {
        if(pickCount > 0){
            if (pickCount >= minNum) {
                if (!TextUtils.isEmpty(addressId)) {
                    showConfirmDialog();
                } else {
                    toast("请先添加地址");
                }
            } else {
                toast("输入份数小于最小份数！");
            }
        }else{
            toast("请输入自提份数");
        }
    }

    /**
     * The loader is created once and reused; addressId must parse as an integer or Integer.valueOf
     * throws.
     */
    private void sendApply() {
        if (pickupApi == null) {
            pickupApi = new CrowdLoader();
        }
        if(!TextUtils.isEmpty(addressId)){
            int addId = Integer.valueOf(addressId);
            // Type 0 sends cloudProjectId, count, "ENTITY" and the address id to receiveGift;
            // other types send businessId, address id, cloudProjectId, count and "ANDROID" to
            // receiveEntity.
            if (shopSellType == 0){   //众筹
                RxHelper.toSubscribe(pickupApi.receiveGift(cloudProjectId,pickCount,"ENTITY",Integer.valueOf(addId)), new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object o) {
                        onSubmitSuccess();
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        // An error whose message is "detail is null" is handled as a successful
                        // pickup.
                        if (message.equals("detail is null")){
                            onSubmitSuccess();
                        }else {
                            super._onError(message, messageCode, isShow);
                        }
                    }
                },true);
            }else{  //卖货
                RxHelper.toSubscribe(pickupApi.receiveEntity(businessId,addId,cloudProjectId,pickCount,"ANDROID"), new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object o) {
                        onSubmitSuccess();
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        // Same success rule for the "detail is null" message as in the other
                        // branch.
                        if (message.equals("detail is null")){
                            onSubmitSuccess();
                        }else {
                            super._onError(message, messageCode, isShow);
                        }
                    }
                },true);
            }
        }
    }

    /**
     * Shows a success toast, posts a SellRefreshEvent carrying shopSellType so listeners can
     * refresh, and closes the host activity.
     */
    private void onSubmitSuccess() {
        ToastUtils.showNormalShort(mActivity, "提货成功!");
        EventBus2.post(new EventMessages.SellRefreshEvent(shopSellType));
        getActivity().finish();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("提货申请");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_3));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow goes through onNavigationClick to onBackPressed.
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);

    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the status bar over the toolbar and asks for dark status-bar icons on the light
        // toolbar background.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }
}

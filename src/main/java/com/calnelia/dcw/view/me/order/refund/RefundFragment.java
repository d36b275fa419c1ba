/*
 * Runs the refund request screen for one purchased item: it reads the item, quantity, order status
 * and detail id from the launching Intent, fills the product summary and asks the server for the
 * refund amount. Initialization, the quantity stepper and the quantity event all go through
 * getMoney, which updates the amount text. The reason dialog sets refundReasonCode, and each
 * successful photo upload appends to imageUrls. On confirm, confirmRefund turns those URLs into
 * JSON, applies the proof-image rule and asks for confirmation. refund then picks refundType from
 * status, quantity and reason and submits everything.
 */
package com.calnelia.dcw.view.me.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.order.QueryBackMoney;
import com.calnelia.dcw.bean.order.RefundImageBean;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.framework.dialogfragment.BaseDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/me/order/RefundFragment")
public class RefundFragment extends BaseActivity {

    /**
     * Order status codes matched against the status extra. In this class, DELIVER and WAIT_PICKUP
     * enable quantity-based partial refunds, and SUCCESS, EVALUATE and RECEIVE require a proof
     * image before submitting.
     */
    public static final String ALL = "ALL"; //全部
    public static final String PAY = "WAIT_PAYMENT";  //待付款
    public static final String DELIVER = "WAIT_EXPRESS";  //待发货
    public static final String RECEIVE = "WAIT_RECEIPT";   //待收货
    public static final String EVALUATE = "WAIT_EVALUATE"; //待评价
    public static final String SUCCESS = "SUCCESS";   //交易成功
    public static final String CLOSE = "CLOSE";    //交易关闭
    public static final String RETURN_ORDER = "RETURN_ORDER";//售后
    public static final String PART_RETURN_ORDER = "PART_RETURN_ORDER";//部分退货售后
    public static final String GROUPING = "GROUPING"; //待成团
    public static final String WAIT_PICKUP = "WAIT_PICKUP";//待上门提货
    public static final String WAIT_ACCEPT = "WAIT_ACCEPT";//待确认收货
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.commodity_img)
    ImageView commodityImg;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.confirm)
    TextView confirm;
    private float refundPrice;
    /**
     * Comes from the "status" extra and may be null. In that case every comparison below fails, so
     * the full-quantity path is taken and no image is required.
     */
    private String orderStatus;
    /**
     * Order detail id from the "orderDetailId" extra, sent with both the amount query and the
     * refund submission.
     */
    private String orderDetailNo;
    private ArrayAdapter<String> reasonAdapter;
    /**
     * Created in initView. getMoney and refund both dereference it, so neither may run before
     * initView.
     */
    private ShopApiLoader refundApi;
    /**
     * Used only for proof photo uploads in getHeadImage.
     */
    private ApiRepository imageUploadApi;
    @BindView(R.id.count_edit_layout)
    LinearLayout mCountEditLayout;
    @BindView(R.id.et_count)
    TextView mEtCount;
    @BindView(R.id.ll_refund_reason)
    LinearLayout mLlRefundReason;
    @BindView(R.id.num_container)
    RelativeLayout mNumContainer;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.money)
    TextView mTvMoney;
    @BindView(R.id.num)
    TextView mTvNum;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_refund_reply)
    TextView mTvRefundReply;
    @BindView(R.id.weight)
    TextView mTvWeight;
    @BindView(R.id.money_container)
    LinearLayout moneyContainer;
    /**
     * Built on the first showReasonDialog call and reused afterwards.
     */
    private CommonDialogFragment reasonDialog;
    private OrderDetail orderDetail;
    /**
     * Raw "good" extra. initView checks which of the two supported item types it is and fills
     * orderDetail or mOrderItem.
     */
    private Object good;
    private OrderHistoryItem.RecordListBean.ShopDetailOrderListBean mOrderItem;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_refund;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The navigation arrow behaves like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText("申请退款");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable with SOFT_INPUT_ADJUST_RESIZE makes the layout resize when the soft
        // keyboard opens, so the description field can stay in view.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false)
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Queries the refundable amount for counts units of orderDetailNo under the current
     * orderStatus and shows it formatted to two decimals. Every stepper change and quantity event
     * issues a new query.
     */
    public void getMoney(final String counts) { //平台通过判断用户购物数量给出退款金额
        RxHelper.toSubscribe(refundApi.queryRefund(orderDetailNo, counts, orderStatus), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                QueryBackMoney money = (QueryBackMoney) result;
                // A null result or an empty returnMoney leaves the previous amount on screen. A
                // returnMoney that is not numeric makes Float.valueOf throw.
                if (null == money || TextUtils.isEmpty(money.returnMoney)) {
                    return;
                }
                amount.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(Float
                        .valueOf(money.returnMoney))));

                // The upper-limit hint is written only when the full purchased quantity is queried
                // outside partial mode, for example maxCount 3 and counts "3". In partial mode
                // initView has already hidden the hint view.
                if (!TextUtils.isEmpty(counts) && counts.equals(String.valueOf(maxCount)) && !partialRefund) {
                    mTvRefundReply.setText("最多¥" + SysUtils.getTwoPoint(Float
                            .valueOf(money.returnMoney)) + ",最终退款金额以实际情况为准哦!");
                }
            }
        }, true);
    }

    @OnClick({R.id.et_count, R.id.tv_increase, R.id.tv_reduce})
    public void onViewClicked(View view) {  //三个按钮点击事件
        switch (view.getId()) {
            case R.id.et_count:
                // Starts from buyCount but prefers the number currently shown, so the dialog opens
                // at the displayed value with maxCount as its limit.
                int count = buyCount;
                if (mEtCount.getText() != null && !TextUtils.isEmpty(mEtCount.getText().toString().trim())) {
                    count = Integer.valueOf(mEtCount.getText().toString().trim());
                }

                RefundChooseBuyNumDialog dialog = new RefundChooseBuyNumDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("count", count);
                bundle.putInt("max", this.maxCount);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), RefundChooseBuyNumDialog.TAG);
                break;
            case R.id.tv_increase:
                // Example with maxCount 3: a shown "2" becomes 3 and the amount for "3" is
                // requested. At "3" the tap returns early and no request is sent.
                int countIncrease = buyCount;
                if (mEtCount.getText() != null && !TextUtils.isEmpty(mEtCount.getText().toString().trim())) {
                    countIncrease = Integer.valueOf(mEtCount.getText().toString().trim());
                }
                //不能超过购买数量
                if (countIncrease >= maxCount) {
                    return;
                }
                countIncrease++;
                buyCount = countIncrease;
                mEtCount.setText(String.valueOf(buyCount));
                getMoney(String.valueOf(buyCount));
                break;
            case R.id.tv_reduce:
                // Mirror of increase with a floor of 1: a shown "2" becomes 1, and a shown "1" is
                // ignored.
                int countReduce = buyCount;
                if (mEtCount.getText() != null && !TextUtils.isEmpty(mEtCount.getText().toString().trim())) {
                    countReduce = Integer.valueOf(mEtCount.getText().toString().trim());
                }
                //至少退一件
                if (countReduce <= 1) {
                    return;
                }
                countReduce--;
                buyCount = countReduce;
                mEtCount.setText(String.valueOf(buyCount));
                getMoney(String.valueOf(buyCount));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_refund_reason)
    public void onViewClick(View view) {    //退款原因
        switch (view.getId()) {
            case R.id.ll_refund_reason:
                showReasonDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Handles BuyNumEvent on the main thread. It applies event.count as it arrives: shows it,
     * stores it as buyCount and re-queries the amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refundChooseNum(EventMessages.BuyNumEvent event) {
        mEtCount.setText(String.valueOf(event.count));
        buyCount = event.count;
        getMoney(String.valueOf(event.count));

    }

    private void showReasonDialog() {
        if (reasonDialog == null) {
            // Bottom sheet at full screen width listing reasonLabels. Each row shows the checked
            // or the default box depending on whether it is the selected position.
            reasonDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setListLayoutRes(R.layout.dialog_refund_reason, 1)
                    .setScreenWidthAspect(getActivity(), 1.0f)
                    .setDimAmount(0.5f)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(new SimpleRecyclerAdapter(R.layout.item_choose_refund_reason,
                            Arrays.asList(reasonLabels)) {
                        @Override
                        protected void onBind(DialogViewHolder holder, int position, int
                                selectedPosition, Object item) {
                            bindLabel(holder, position, selectedPosition, (String) item);
                        }

                        protected void bindLabel(DialogViewHolder holder, int
                                position, int selectedPosition, String
                                                         item) {
                            TextView checkboxTv = (TextView) holder.getView(R.id
                                    .checkbox);
                            if (position == selectedPosition) {
                                checkboxTv.setBackground
                                        (getResources().getDrawable(R
                                                .drawable.ic_refund_reason_checked_select));
                            } else {
                                checkboxTv.setBackground
                                        (getResources().getDrawable(R
                                                .drawable
                                                .ic_refund_reason_checked_default));
                            }
                            holder.setText(R.id.tv_title,
                                    item);
                        }
                    })
                    .setOnAdapterItemClickListener(new SimpleRecyclerAdapter
                            .OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(DialogViewHolder
                                                        holder, int position, String item,
                                                BaseDialogFragment fragment) {
                            // Reason codes: the last label (index 4) maps to 5, and every other
                            // index i maps to i + 6, so indexes 0 to 3 give codes 6 to 9. Outside
                            // partial mode, code 5 later makes refund choose type 3.
                            if (position == reasonLabels.length - 1) {
                                refundReasonCode = 5;
                            } else {
                                refundReasonCode = position + 6;
                            }
                            mTvRefundReason.setText(item);
                            fragment.dismiss();
                        }
                    }).create();
        }
        reasonDialog.show();
    }

    private String[] refundTypes = {"退款", "退款退货", "部分退款",};
    /**
     * Order matters: positions map to codes by index, and the last entry is the one that gets code
     * 5.
     */
    private String[] reasonLabels = {"拍错/不喜欢", "不想要了", "保质期与商品不符", "商品变质/发霉/有异物", "其他原因"};
    /**
     * Recomputed by refund on every submission and not read before that.
     */
    private int refundType = 0;
    /**
     * Default 6 is the code for reasonLabels[0], which initView shows as the initial reason.
     * Submitting without opening the picker therefore sends a matching label and code.
     */
    private int refundReasonCode = 6;

    @Override
    protected void initView() {
        super.initView();

        refundApi = new ShopApiLoader();
        imageUploadApi = new ApiRepository();

        // Purchased quantity from the "num" extra, default 1. It starts as the selected count and
        // is also kept as maxCount, the stepper's ceiling.
        buyCount = getIntent().getIntExtra("num", 1);
        mEtCount.setText(String.valueOf(buyCount));
        maxCount = buyCount;
        refundPrice = getIntent().getFloatExtra("refundPrice", 0);
        orderStatus = getIntent().getStringExtra("status");
        orderDetailNo = getIntent().getStringExtra("orderDetailId");
        good = getActivity().getIntent().getSerializableExtra("good");
        // Partial refunds are offered only while the item awaits shipment or pickup and more than
        // one unit was bought; then the stepper shows and the upper-limit hint is hidden.
        // Otherwise the whole quantity is refunded and the hint is shown. Both branches first
        // query the amount for the full quantity.
        if (!TextUtils.isEmpty(orderStatus)
                && (orderStatus.equals(DELIVER) || orderStatus.equals(WAIT_PICKUP)) && buyCount > 1) {
            partialRefund = true;
            mNumContainer.setVisibility(View.VISIBLE);
            mTvRefundReply.setVisibility(View.GONE);
            getMoney(String.valueOf(buyCount));
        } else {
            partialRefund = false;
            mNumContainer.setVisibility(View.GONE);
            mTvRefundReply.setVisibility(View.VISIBLE);
            getMoney(String.valueOf(buyCount));

        }

        // Two item shapes are accepted. Any other value, including null, leaves both fields null
        // and the product summary unfilled.
        if (good instanceof OrderDetail) {
            orderDetail = (OrderDetail) good;
        } else if (good instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) {
            mOrderItem = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) good;
        }
        if (orderDetail != null) {
            GlideHelper.getInstance().loadImage(this, orderDetail
                    .goodsImg, commodityImg);
            commodityName.setText(orderDetail.goodsName);
            mTvWeight.setText(orderDetail.specName);
            mTvMoney.setText(SysUtils.goToString("¥" + SysUtils.getTwoPoint(orderDetail
                    .price)));
            mTvNum.setText(SysUtils.goToString("x" + orderDetail.counts));
        }

        if (mOrderItem != null) {
            GlideHelper.getInstance().loadImage(this, mOrderItem
                    .goodsImg, commodityImg);
            commodityName.setText(mOrderItem.goodsName);
            mTvWeight.setText(mOrderItem.specName);
            mTvMoney.setText(SysUtils.goToString("¥" + SysUtils.getTwoPoint(mOrderItem
                    .price)));
            mTvNum.setText(SysUtils.goToString("x" + mOrderItem.counts));
        }

        // Shows the label matching the default refundReasonCode of 6.
        mTvRefundReason.setText(reasonLabels[0]);
        confirm.setOnClickListener(this::onConfirm);

        initRecycler();
    }

    /**
     * Currently selected refund quantity, kept in step with mEtCount by initView, the stepper and
     * the event handler.
     */
    private int buyCount = 1;
    /**
     * Set in initView. When true, the stepper is visible and getMoney skips the upper-limit hint.
     */
    boolean partialRefund = false;
    /**
     * Purchased quantity set in initView: the stepper's upper bound and the value refund compares
     * buyCount against.
     */
    private int maxCount = 1;

    private void onConfirm(View view) {
        confirmRefund();
    }

    private RefundPictureAdapter imageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refundDescription)
    EditText refundDescription;

    /**
     * Returns this, so the loaders, dialogs and image adapter that take getActivity() all receive
     * this screen.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    private void initRecycler() {
        // Four-column grid of uploaded proof thumbnails. getHeadImage adds to it after each
        // successful upload.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        imageAdapter = new RefundPictureAdapter(getActivity(), "back");
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Each uploaded URL becomes one ImageUrl entry in the JSON payload. orderStatus may be
     * null here, and a missing status does not require an image.
     */
    private void confirmRefund() {
        // The payload is built first so the proof check below can inspect it. Because the JSON
        // string is fixed before the confirm dialog opens, an upload that finishes while the
        // dialog is showing is not included.
        RefundImageBean refundImageBean = new RefundImageBean();
        refundImageBean.imgUrls = new ArrayList<>();
        for (String imgUrl : imageUrls) {
            RefundImageBean.ImageUrl imageUrl = new RefundImageBean.ImageUrl();
            imageUrl.imgUrl = imgUrl;
            refundImageBean.imgUrls.add(imageUrl);
        }

        Gson gson = new Gson();
        // Goods already shipped or received (success, awaiting review, awaiting receipt) need at
        // least one proof image. With none, the user gets a toast and nothing is sent.
        if (SUCCESS.equals(orderStatus) || EVALUATE.equals(orderStatus) ||
                RECEIVE.equals(orderStatus)) { //交易成功-退货退款，待评价-退货退款，待收货-退货退款
            if ((refundImageBean.imgUrls == null ||
                    refundImageBean.imgUrls.size() == 0)) {
                toast("请先上传凭证!");
                return;
            }
        }
        String images = gson.toJson(refundImageBean);
        ConfirmDialogHelper refundHelper = new ConfirmDialogHelper(getActivity());
        // Only the confirm button calls refund. The close button just dismisses the dialog.
        refundHelper.show("温馨提示", "确认发起退货申请吗?", "确定", "取消");
        refundHelper.setListener(new ConfirmDialogHelper
                .ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                refundHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                refundHelper.dismiss();
                refund(images);
            }
        });
    }

    /**
     * Chooses refundType, then submits. Example in DELIVER status with 3 bought: refunding 2 gives
     * type 3, refunding 3 gives type 0, and with 1 bought it is 0. In any other status, type 3 is
     * chosen only for reason code 5, otherwise 0.
     */
    public void refund(String images) {
        if (!TextUtils.isEmpty(orderStatus) &&
                (orderStatus.equals(DELIVER) || orderStatus.equals(WAIT_PICKUP))) {     //部分退货
            if (maxCount > 1) {//退款数量小于购买数量，则为部分退货
                if (buyCount != maxCount) {
                    refundType = 3;         //部分退货
                } else {
                    refundType = 0;        //退款
                }
            } else {
                refundType = 0;           //退款
            }
        } else {
            if (refundReasonCode == 5) {
                refundType = 3;         //部分退货
            } else {
                refundType = 0;        //退款
            }
        }
        // Submits the detail id, description text, type, reason code, quantity and image JSON.
        RxHelper.toSubscribe(refundApi.submitRefund
                (
                        orderDetailNo, refundDescription.getText()
                                .toString(),
                        refundType,
                        refundReasonCode, String.valueOf(buyCount),
                        images),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // On success, opens the after-sales list through SingleFragmentActivity
                        // and leaves this screen.
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME",
                                        "/me/order/AfterSaleFragment")
                                .navigation();
                        getActivity().onBackPressed();
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // A code of "200" arriving on the error path is treated like success, with
                        // the same navigation. Every other code falls back to the default error
                        // handling.
                        if ("200".equals(code)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME",
                                            "/me/order/AfterSaleFragment")
                                    .navigation();
                            getActivity().onBackPressed();
                        } else {
                            super._onError(message, code, isShow);
                        }
                    }
                }, true
        );
    }

    /**
     * Server URLs of uploaded proof images, in upload order. Only getHeadImage adds to it, and
     * confirmRefund reads it.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data there is no file path, so nothing is uploaded.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        final String path = bundle
                .getString("filePath");

        // Only request code 2001 triggers a proof upload. For other codes the path is read and
        // then ignored.
        switch (requestCode) {
            case 2001:
                getHeadImage(path);
                break;
            default:
                break;
        }
    }

    public void getHeadImage(final String path) {
        // Compresses the picked image through ImageUtil and saves it for the same path before that
        // path is uploaded.
        ImageUtil.saveImage(path, ImageUtil.compressImage(ImageUtil.openImage(path), 200));
        RxHelper.toSubscribe(imageUploadApi.uploadImage(path),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
                        // Only a String result is treated as the uploaded URL. The URL goes to
                        // imageUrls and the local path goes to the adapter in the same step, so
                        // thumbnails and payload entries keep the same order.
                        if (result instanceof String) {
                            imageUrls.add((String) result);
                            imageAdapter.addPath(path);
                        }
                    }
                }, true);
    }

}

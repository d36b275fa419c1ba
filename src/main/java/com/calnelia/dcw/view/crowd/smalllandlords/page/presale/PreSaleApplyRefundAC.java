/*
 * Shows a presale order's refund form, where the user picks a reason, sets how many items to
 * return, attaches proof images and submits the request. Routing parameters are injected into
 * busId, busType and deliveryType, and both the info request and the submission use them. Loaded
 * info sets the unit price and the maximum count; the count field's watcher and updateRefundAmount
 * keep refundCount and refundAmount in step with what is typed. Uploaded images go into two
 * parallel lists, server URLs and local paths, kept index-aligned with the grid adapter.
 * Submission passes three checks and a confirmation dialog, then opens the after-sales page, posts
 * an event and leaves.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.crowd.presale.PresaleRefundInfo;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.me.order.refund.RefundImageAdapter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.framework.dialogfragment.BaseDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.hyphenate.helpdesk.easeui.ui.ShowBigImageActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/dcw/PreSaleApplyRefundFm")
public class PreSaleApplyRefundAC extends BaseActivity implements RefundImageAdapter.ImageActionListener {

    public static final String ALL = "ALL";
    public static final String PAY = "WAIT_PAYMENT";
    public static final String CLOSE = "CLOSE";
    public static final String DELIVER = "WAIT_EXPRESS";
    public static final String GROUPING = "GROUPING";
    public static final String RECEIVE = "WAIT_RECEIPT";
    public static final String EVALUATE = "WAIT_EVALUATE";
    public static final String RETURN_ORDER = "RETURN_ORDER";
    public static final String WAIT_PICKUP = "WAIT_PICKUP";
    public static final String PART_RETURN_ORDER = "PART_RETURN_ORDER";
    public static final String SUCCESS = "SUCCESS";

    /**
     * 页面入参信息
     */
    @Autowired(name = "deliveryType")
    String deliveryType;
    @Autowired(name = "busType")
    String busType;
    @Autowired(name = "busId")
    String busId;

    @BindView(R.id.commodity_img)
    ImageView mCommodityImg;
    @BindView(R.id.commodity_name)
    TextView mCommodityName;
    @BindView(R.id.tv_space)
    TextView mTvSpace;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.ll_refund_reason)
    LinearLayout mLlRefundReason;
    @BindView(R.id.edit_numb)
    EditText mEditNumb;
    @BindView(R.id.num_container)
    RelativeLayout mNumContainer;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.money_container)
    LinearLayout mMoneyContainer;
    @BindView(R.id.tv_refund_reply)
    TextView mTvRefundReply;
    @BindView(R.id.refundDescription)
    EditText mRefundDescription;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.confirm)
    TextView mConfirm;

    private CrowdLoader presaleService;
    private RefundImageAdapter imageAdapter;

    /**
     * Handed to RefundImageAdapter as its image limit.
     */
    private int maxImageCount = 6; // 最多上传6张图片
    private ApiRepository uploadService;
    private double refundAmount;
    /**
     * Stays 0 until refund info loads, so the watcher clamps any count typed before then to 0.
     */
    private int maxRefundCount = 0;  //可申请最多退商品数
    private double commodityPrice;
    private String[] refundTypeNames = {"退款", "退款退货", "部分退款"};
    private String[] refundReasons = {"拍错/不喜欢", "不想要了", "保质期与商品不符", "商品变质/发霉/有异物", "其他原因"};
    private CommonDialogFragment reasonDialog;
    /**
     * Recomputed in refund() just before submission, so this value is only a default.
     */
    private String refundTypeFlag = "0"; //0为全额退款 1为部分退款
    /**
     * Defaults to 6, the code of the first reason, which matches the reason text showRefundInfo
     * displays before any choice is made.
     */
    private int reasonCode = 6;
    /**
     * Server URLs of uploaded proof images, newest first; index i corresponds to entry i of
     * localImagePaths.
     */
    private List<String> certificateUrls = new ArrayList<String>();
    /**
     * Replaced by the purchased quantity once refund info loads, and by the watcher on each edit.
     */
    private int refundCount = 1; // 申请退款商品个数,默认为1

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText("申请退款");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar matches the white toolbar and uses dark icons for contrast.
        mImmersionBar.titleBar(mToolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills busId, busType and deliveryType from the intent; this must happen before
        // loadRefundInfo sends them to the server.
        ARouter.getInstance().inject(this);
        setupViews();
    }

    @Override
    protected void initData() {
        super.initData();
        loadRefundInfo();
    }

    private void setupViews() {
        uploadService = new ApiRepository();
        presaleService = new CrowdLoader();
        // The submit button and amount note stay hidden until refund info arrives, so nothing can
        // be submitted without a price and quantity.
        mConfirm.setVisibility(View.GONE);
        mTvRefundReply.setVisibility(View.GONE);
        // Proof thumbnails appear in a four-column grid.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        imageAdapter = new RefundImageAdapter(getActivity(), maxImageCount, true, this);
        mRecyclerView.setAdapter(imageAdapter);
        bindNumberWatcher();
    }

    /**
     * Keeps refundCount equal to the typed number, capped at maxRefundCount, and refreshes the
     * amount on every edit.
     */
    private void bindNumberWatcher() {
        mEditNumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(mEditNumb.getText().toString())) {
                    refundCount = Integer.valueOf(mEditNumb.getText().toString());
                    if (refundCount > maxRefundCount) {
                        // The setText below would fire this watcher again, so it is detached first
                        // to avoid re-entry and reattached afterwards. Example: with max 3, typing
                        // "35" sets refundCount to 35, which is replaced by 3 and shown as "3"
                        // with the cursor at the end.
                        mEditNumb.removeTextChangedListener(this);
                        refundCount = maxRefundCount;
                        mEditNumb.setText("" + maxRefundCount);
                        mEditNumb.setSelection(mEditNumb.getText().toString().length());
                        mEditNumb.addTextChangedListener(this);
                    }
                } else {
                    // An empty field counts as 0, which makes the amount ¥0.0 and fails the count
                    // check in confirmRefund.
                    refundCount = 0;
                }
                updateRefundAmount();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 加载预售售后信息
     */
    private void loadRefundInfo() {
        // Requests refund info for the injected order identifiers; only a PresaleRefundInfo result
        // fills the page, and any other value leaves it hidden.
        RxHelper.toSubscribe(presaleService.getPresaleRefundInfo(busId, busType, deliveryType), new LoadingSubscriber(PreSaleApplyRefundAC.this) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof PresaleRefundInfo) {
                    showRefundInfo((PresaleRefundInfo) o);
                }
            }

            @Override
            protected void _onError(String msg, String messageCode, boolean isShow) {
                // Errors go to LoadingSubscriber's default handling, and the submit button stays
                // hidden.
                super._onError(msg, messageCode, isShow);
            }
        }, true);
    }

    private void showRefundInfo(PresaleRefundInfo refundInfo) {
        mConfirm.setVisibility(View.VISIBLE);
        mTvRefundReply.setVisibility(View.VISIBLE);
        // A null quantity becomes 0, which then caps the count at 0, so confirmRefund rejects
        // every submission.
        this.refundCount = refundInfo.entityNum == null ? 0 : refundInfo.entityNum.intValue();
        this.commodityPrice = refundInfo.commodityPrice == null ? 0.0 : refundInfo.commodityPrice.doubleValue();
        // The whole purchased quantity is the ceiling for the editable count.
        this.maxRefundCount = refundCount;
        GlideHelper.getInstance().loadImage(this, refundInfo.coverImage, mCommodityImg);
        mCommodityName.setText(refundInfo.projectName);
        // A null price shows "--", while commodityPrice is treated as 0.0 for the amount.
        mMoney.setText(SysUtils.goToString(refundInfo.commodityPrice == null ? "--" : "¥" + refundInfo.commodityPrice));
        mNum.setText(SysUtils.goToString("x" + refundInfo.entityNum));
        mTvSpace.setText("规格名称：" + refundInfo.specName);
        // Setting the text also triggers the count watcher, which parses the same value and
        // recalculates the amount.
        mEditNumb.setText(String.valueOf(refundCount + ""));
        mEditNumb.setSelection(mEditNumb.getText().toString().length());
        updateRefundAmount();
        // Shows the first reason so the label agrees with the default reasonCode of 6.
        mTvRefundReason.setText(refundReasons[0]);
    }


    /**
     * 更新申请退款的金额
     */
    private void updateRefundAmount() {
        // 更新退款金额
        // Truncates to two decimals instead of rounding, so the shown amount is never rounded up.
        // Example: 2 × 10.25 = 20.5, shown as "¥20.5" because doubleValue drops the trailing zero.
        refundAmount = BigDecimal.valueOf(commodityPrice).multiply(BigDecimal.valueOf(refundCount)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        // The amount label and the note show the same truncated value that refund() later submits.
        mAmount.setText("¥" + refundAmount);
        mTvRefundReply.setText(String.format("最多¥%s,最终退款金额以实际为准!", refundAmount));
    }

    /**
     * 显示退款原因dialog
     */
    private void showReasonDialog() {
        // Built on first use; later calls show the same dialog instance again.
        if (null == reasonDialog) {
            reasonDialog = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setListLayoutRes(R.layout.dialog_refund_reason, 1)
                    .setScreenWidthAspect(getActivity(), 1f).setDimAmount(0.5f).setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .setAdapter(new SimpleRecyclerAdapter<String>(R.layout.item_choose_refund_reason, Arrays.asList(refundReasons)) {
                        @Override
                        protected void onBind(DialogViewHolder helper, int position, int lastPositon, String text) {
                            bindItem(helper, position, lastPositon, text);
                        }

                        protected void bindItem(DialogViewHolder helper, int position, int lastPositon, String text) {
                            TextView tv = (TextView) helper.findView(R.id.checkbox);
                            // Only the row whose position equals lastPositon gets the checked
                            // background, and every other row gets the default one.
                            if (position == lastPositon) {
                                tv.setBackground(getResources().getDrawable(R.drawable.ic_refund_reason_checked_select));
                            } else {
                                tv.setBackground(getResources().getDrawable(R.drawable.ic_refund_reason_checked_default));
                            }
                            helper.setText(R.id.tv_title, text);
                        }
                    }).setOnAdapterItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(DialogViewHolder helper, int position, String item, BaseDialogFragment dialog) {
                            // Reason codes: positions 0 to 3 map to 6 to 9 (position 2 gives 8),
                            // while the last entry, position 4, maps to 5.
                            if (position == refundReasons.length - 1) {
                                reasonCode = 5;  // 其他原因 code为5
                            } else {
                                reasonCode = 6 + position;
                            }
                            mTvRefundReason.setText(item);
                            dialog.dismiss();
                        }
                    }).create();
        }
        reasonDialog.show();
    }


    @OnClick({R.id.ll_refund_reason, R.id.edit_numb, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_reason:
                // 选择退款原因
                showReasonDialog();
                break;
            // Clicks on the count field need no action here; the watcher handles editing.
            case R.id.edit_numb:
                break;
            case R.id.confirm:
                confirmRefund();
                break;
        }
    }


    /**
     * 确认退款
     */
    private void confirmRefund() {
        // Checks run in order: reason, count, then proof images. The first failure shows a toast
        // and stops.
        if (TextUtils.isEmpty(mTvRefundReason.getText().toString())) {
            toast("请选择退款原因!");
            return;
        }
        // An empty field or a count below one is rejected here.
        if (TextUtils.isEmpty(mEditNumb.getText().toString()) || refundCount < 1) {
            toast("请填写退款份数!");
            return;
        }
        // At least one successfully uploaded image is required.
        if (certificateUrls == null || certificateUrls.size() < 1) {
            toast("请先上传凭证!");
            return;
        }

        // The request is sent only from this dialog's confirm button; cancel just closes it.
        final ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("温馨提示", "确认发起退货申请吗?", "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                refund();
            }
        });
    }


    /**
     * 申请预售退款
     */
    public void refund() {
        //退款类型 0-全部退款 1-部分退款
        if (maxRefundCount > 1) {
            // Partial ("1") applies only when more than one item was bought and the count was
            // changed. With max 3, count 2 gives "1" and count 3 gives "0"; max 1 always gives
            // "0".
            if (refundCount != maxRefundCount) {
                refundTypeFlag = "1";
            } else {
                refundTypeFlag = "0";
            }
        } else {
            refundTypeFlag = "0";
        }

        // Copies the URLs into an array in the same newest-first order for the service call, which
        // also receives the truncated refundAmount and the current reasonCode.
        String[] imgUrls = new String[certificateUrls.size()];
        for (int i = 0; i < certificateUrls.size(); i++) {
            imgUrls[i] = certificateUrls.get(i);
        }

        //参数①公筹ID
        //参数②公筹类型
        //参数③退款金额
        //参数④图片地址集合
        //参数⑤商品数量（整型）
        //参数⑥退款原因代码
        //参数⑦客户端标识
        //参数⑧退款说明
        //参数⑨退款类型（0-全部退款/1-部分退款）
        RxHelper.toSubscribe(presaleService.submitPresaleRefund(busId, busType, refundAmount, imgUrls, refundCount, "" + reasonCode, "ANDROID", mRefundDescription.getText().toString(), refundTypeFlag), new LoadingSubscriber(PreSaleApplyRefundAC.this) {
            @Override
            protected void _onNext(Object o) {
                onRefundSuccess();
            }

            @Override
            protected void _onError(String msg, String messageCode, boolean isShow) {
                // A response that lands on the error path with messageCode "200" is still handled as a
                // successful submission.
                if ("200".equals(messageCode)) {
                    onRefundSuccess();
                } else {
                    // Every other error code gets the default error handling, and the form stays
                    // open.
                    super._onError(msg, messageCode, isShow);
                }
            }
        }, true);
    }

    /**
     * Shared by both success paths: opens the after-sales page, announces the refund on EventBus2,
     * then backs out of this screen.
     */
    private void onRefundSuccess() {
        // 跳转到售后页
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleAfterFm").navigation();

        EventBus2.post(new EventMessages.PreSaleRefundEvent());
        getActivity().onBackPressed();
    }

    /**
     * Recompresses the picked image and saves it back over the same path, then uploads that file.
     * A String result is the image URL; the URL and the local path are both inserted at index 0,
     * so the two lists stay aligned with the grid.
     */
    public void getHeadImage(final String path) {
        Bitmap bm = ImageUtil.compressImage(ImageUtil.openImage(path), 200);
        ImageUtil.saveImage(path, bm);
        RxHelper.toSubscribe(uploadService.uploadImage(path), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Any non-String result adds nothing, so both lists stay unchanged.
                if (o instanceof String) {
                    certificateUrls.add(0, (String) o);
                    localImagePaths.add(0, path);
                    imageAdapter.setImages(localImagePaths);
                }
            }
        }, true);
    }

    /**
     * Local file paths for the thumbnails, parallel to certificateUrls; a path is only added
     * alongside its URL after a successful upload.
     */
    private List<String> localImagePaths = new ArrayList<String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored.
        if (data == null)
            return;
        Bundle bundle = data.getExtras();
        String filePath = bundle.getString("filePath");
        // 2001 is the request code selectImage uses to open the picture picker.
        if (requestCode == 2001) {
            getHeadImage(filePath);
        }
    }

    /**
     * Opens the picture picker only after storage and camera permissions are granted; a refusal
     * does nothing.
     */
    @Override
    public void selectImage() {
        PermissionHelper.requesPermission(getActivity(), null,
                "permission_type_image", new CallBack() {
                    @Override
                    public void onSuccess(Object param) {
                        // The picked file's path comes back through onActivityResult with request
                        // code 2001.
                        ARouter.getInstance().build("/me/util/CommonPictureSelectActivity").navigation(getActivity(), 2001);
                    }

                    @Override
                    public void onError(String code) {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Removes the same index from both lists to keep them aligned; an index beyond a list's size
     * leaves that list untouched. The grid is redrawn only when a local path was removed.
     */
    @Override
    public void delectImage(int index) {

        if (certificateUrls != null && certificateUrls.size() > index) {
            certificateUrls.remove(index);
        }
        if (localImagePaths != null && localImagePaths.size() > index) {
            localImagePaths.remove(index);
            if (imageAdapter != null) {
                imageAdapter.setImages(localImagePaths);
            }
        }
    }

    /**
     * If the local file no longer exists, the viewer still opens, just without a "uri" extra.
     */
    @Override
    public void lookImage(int index) {
        if (localImagePaths != null && localImagePaths.size() > index) {
            Intent intent = new Intent(this, ShowBigImageActivity.class);
            File file = new File(localImagePaths.get(index));
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("uri", uri);
            }
            startActivity(intent);
        }
    }

    /**
     * Lets shared helpers and adapters use this activity as their Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_apply_refund;
    }
}

/*
 * Lets the user request a refund for one order line. It loads the refund detail for the ids
 * carried in the host activity's intent, shows the item, and lets the user pick a reason, change
 * the quantity and attach images before submitting. The RefundBean received after loading drives
 * everything that follows. The quantity field and its plus and minus controls keep the count
 * between 1 and the returnable quantity, and recompute the refund sum as the per-item refund price
 * times the count. Images are compressed and uploaded one at a time, and their returned values are
 * collected for submission; a successful submit posts an order refresh event and closes the
 * screen.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.RefundBean;
import com.calnelia.dcw.bean.fresh.RefundReasonBean;
import com.calnelia.dcw.fresh.mine.order.refund.RefundAmountFilter;
import com.calnelia.dcw.fresh.mine.order.refund.RefundContract;
import com.calnelia.dcw.fresh.mine.order.refund.RefundPresenter;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.view.me.order.refund.RefundPictureAdapter;
import com.calnelia.dcw.widget.recyler.FullyGridLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/mine/order/FreshRequestRefundFragment")
public class FreshRequestRefundFragment extends BaseNoLazyFragment implements RefundAmountFilter.Listener, RefundContract.View2 {

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public FreshRequestRefundFragment() {
        // Click callback for the add-picture cell; it only opens the gallery picker, whose
        // selection size is capped by how many images are already uploaded.
        addPictureListener = () -> openPictureSelector();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbarTitle.setText("申请退款");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(FreshRequestRefundFragment.this::onBackClicked);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


    /**
     * Order identifiers copied from the host activity's intent by readIntentExtras; each stays
     * null when its extra is absent, and all three are passed to the presenter unchanged.
     */
    String mainOrderId;
    String detailOrderId;
    String returnNum;

    /**
     * Index of the chosen refund reason, taken from the selected RefundReasonBean; submitRefund
     * refuses to send while it is empty.
     */
    String reasonIndex;
    int selectedPosition;

    private ApiRepository uploadApi;

    private RefundPictureAdapter imageAdapter;
    private List<LocalMedia> selectedMedia;
    /**
     * Upper bound on uploaded images; the picker is opened with the remaining room, e.g. with one
     * path already in imagePaths it allows 3 - 1 = 2 more.
     */
    private int maxImageCount = 3;

    /**
     * Values returned by the upload call, in upload order; submitRefund joins them with commas.
     */
    private List<String> imagePaths = new ArrayList<>();

    private EditPictureAdapter.AddPicClickListener addPictureListener;

    @Override
    protected void initView() {
        super.initView();
        // Order matters: readIntentExtras must run before loadRefundDetail, which sends the ids,
        // and initRecyclerView creates uploadApi and imageAdapter used later by uploadImage;
        // loadRefundDetail also creates refundPresenter, which submitRefund relies on.
        requestStoragePermission();
        readIntentExtras();
        initRecyclerView();
        loadRefundDetail();
        addCountWatcher();

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_request_refund;
    }


    @OnClick({R.id.tv_choose, R.id.tv_reduce, R.id.tv_increase, R.id.btn_submit})
    public void onViewClicked(View view) {
        // All four bound click targets arrive here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_choose:
                showReasonDialog();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.btn_submit:
                submitRefund();
                break;
        }
    }


    /**
     * Created lazily in loadRefundDetail with this fragment as its view; used both to fetch the
     * refund detail and to submit the request.
     */
    private RefundContract.Presenter refundPresenter;



    private void initRecyclerView() {
        if (uploadApi == null) uploadApi = new ApiRepository();
        // 显示网格图片
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 4));
        imageAdapter = new RefundPictureAdapter(getActivity(), "evaluation");
        recyclerView.setAdapter(imageAdapter);
    }

    private void readIntentExtras() {
        // Reads from the activity's intent rather than fragment arguments, so the ids must be put
        // on the intent that started the host activity.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("mainOrderId")) {
            mainOrderId = intent.getStringExtra("mainOrderId");
        }
        if (intent.hasExtra("detailOrderId")) {
            detailOrderId = intent.getStringExtra("detailOrderId");
        }

        if (intent.hasExtra("returnNum")) {
            returnNum = intent.getStringExtra("returnNum");
        }
    }

    /**
     * 获取退款商品信息
     */
    private void loadRefundDetail() {
        if (refundPresenter == null) refundPresenter = new RefundPresenter(this);
        // Sends the three ids to the presenter; the RefundBean later delivered to
        // showRefundSubmitted is what fills the screen.
        refundPresenter.submitRefund(mainOrderId, detailOrderId, returnNum);
    }

    private void requestStoragePermission() {
        // Asks for write access to external storage; a grant clears the picture library's cache
        // directory, while a refusal only shows a toast and leaves the screen usable.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onError(Throwable e) {
                    }

                    public void onComplete() {
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                        } else {
                            ToastUtils.showNormalShort(getActivity(), R.string.picture_jurisdiction);
                        }
                    }
                });
    }


    /**
     * / 开启图片选择器
     */
    private void openPictureSelector() {

        // Multi-select gallery with camera, compression on and cropping off; at least one image
        // must be picked and at most the slots left under maxImageCount, with the result returned
        // under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxImageCount - imagePaths.size())
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    private void uploadSelectedMedia(int position) {
        selectedPosition = position;
        LocalMedia media = selectedMedia.get(selectedPosition);
        if (media != null && !StringUtils.isEmpty(media.getPath())) {
            String path = media.getPath();
            refundPresenter.uploadImage(path);
        }
    }


    private RefundBean refundBean;

    @Override
    public void showRefundSubmitted(RefundBean object) {

        // A null result is ignored, leaving refundBean unset; the reason dialog, the increase
        // button and the amount callback check refundBean and do nothing until it is set.
        if (object == null) return;
        this.refundBean = object;
        bindRefundInfo();

    }

    private void bindRefundInfo() {
        GlideHelper.getInstance().loadImage(getActivity(), refundBean.goodsImg, ivGoodsImg, R.drawable.bg_default_banner);
        tvGoodsPrice.setText(String.format("¥%s", SysUtils.calculateProfit(refundBean.goodsPrice)));
        // Starts at the full returnable quantity, so an untouched form requests every item.
        count = refundBean.returnNum;
        tvGoodsName.setText(refundBean.goodsName);
        // The filter is given the returnable quantity and 1 and reports amounts back to
        // onAmountChanged; it is installed before setText so the initial value also passes through
        // it.
        RefundAmountFilter amountFilter = new RefundAmountFilter(getActivity(), refundBean.returnNum, 1);
        amountFilter.setListener(this);
        etCount.setFilters(new InputFilter[]{amountFilter});
        etCount.setText(refundBean.returnNum + "");
        tvPrice.setText(String.format("¥%s", SysUtils.calculateProfit(refundBean.returnMoney)));
    }

    /**
     * count mirrors the number in etCount after each button press or filter callback; totalPrice
     * is the refund sum last computed from it and is what submitRefund sends.
     */
    private int count;
    private double unitPrice;
    private double totalPrice;

    private void decreaseCount() {
        try {
            // The text is re-read on each press so manual edits count; an empty or non-numeric
            // field throws NumberFormatException, which is caught below, and nothing changes.
            count = Integer.valueOf(etCount.getText().toString());

            // A zero or negative entry is reset to 1 without touching the price.
            if (count <= 0) {
                etCount.setText(String.valueOf(1));
                return;
            }

            // Never goes below 1: at 1 the value is written back unchanged.
            if (count > 1) {
                count--;
            }
            etCount.setText(String.valueOf(count));

            // 退款单价，不是现价
            unitPrice = DFUtils.divide(refundBean.returnMoney, refundBean.returnNum);
            // Example: returnMoney 30 over returnNum 3 gives 10 per item, so a count of 2 shows
            // 20.
            totalPrice = DFUtils.multiply(unitPrice, count);
            tvPrice.setText(String.format("¥%s", SysUtils.calculateProfit(totalPrice)));
        } catch (Exception ex) {

        }

    }

    private void increaseCount() {
        try {
            if (refundBean == null) return;

            count = Integer.valueOf(etCount.getText().toString());
            // Caps at the purchased quantity: at returnNum the press only shows a toast.
            if (count >= refundBean.returnNum) {
                ToastUtils.showNormalShort(getActivity(), "退款件数不能大于购买件数");
                return;
            }
            count++;
            etCount.setText(String.valueOf(count));

            // 退款单价，不是现价
            unitPrice = DFUtils.divide(refundBean.returnMoney, refundBean.returnNum);
            totalPrice = DFUtils.multiply(unitPrice, count);
            tvPrice.setText(String.format("¥%s", SysUtils.calculateProfit(totalPrice)));

        } catch (Exception ex) {

        }
    }

    private void addCountWatcher() {
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Clamps typed input to 1..returnNum by rewriting the text; the rewrite fires
                    // this watcher again, but the new value is in range so it stops after one
                    // extra pass. Clearing the field throws on parse and is swallowed, so the
                    // field can stay empty and submitRefund then blocks with a toast.
                    int value = Integer.valueOf(etCount.getText().toString());
                    if (value > refundBean.returnNum) {
                        int returnNumInt = refundBean.returnNum;
                        etCount.setText(String.valueOf(returnNumInt));
                        return;
                    }

                    if (value <= 0) {
                        etCount.setText(String.valueOf(1));
                        return;
                    }
                } catch (Exception ex) {

                }

            }
        });
    }


    /**
     * 申请退款表单
     */
    String remark;

    /**
     * 显示退款退货原因列表
     */
    private void showReasonDialog() {
        // Needs the detail loaded first; with no bean or no reason list the tap does nothing.
        if (refundBean == null || refundBean.returnReasonList == null) return;

        OrderDialogFactory dialogFactory = new OrderDialogFactory(getActivity());

        Dialog reasonDialog = dialogFactory.showRefundReasonDialog(refundBean.returnReasonList);
        if (!reasonDialog.isShowing()) reasonDialog.show();

        final FreshRequestRefundFragment fragment = this;
        // The listener is attached after the dialog is shown and receives that dialog, so the
        // selection handler can close it.
        dialogFactory.setItemClickListener((dialog, position) -> {
            fragment.onReasonSelected(reasonDialog, dialog, position);
        });


    }


    private void onReasonSelected(Dialog reasonDialog, View view, int position) {
        // position indexes the same returnReasonList the dialog was built from; the reason's
        // index, not its name, is what gets submitted.
        RefundReasonBean bean = refundBean.returnReasonList.get(position);
        tvChoose.setText(bean.name);
        reasonIndex = bean.index;
        if (reasonDialog.isShowing()) reasonDialog.dismiss();
    }

    private void submitRefund() {

        // Joins upload results with commas and no trailing separator, e.g. [a, b] gives a,b; with
        // no uploads the result is an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imagePaths.size(); i++) {
            String image = i != imagePaths.size() - 1 ? imagePaths.get(i) + "," : imagePaths.get(i);
            buffer.append(image);
        }


        remark = etRemark.getText().toString();
        // Checks run in order, reason then count, each stopping at its toast; the remark may be
        // empty.
        if (TextUtils.isEmpty(reasonIndex)) {
            ToastUtils.showNormalShort(getActivity(), "请选择退款原因");
            return;
        }

        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtils.showNormalShort(mActivity, "请输入退款件数");
            return;
        }
        // count and totalPrice are the last values computed by the count controls or the filter
        // callback, not re-read from the text field.
        refundPresenter.submitRefundWithImages(detailOrderId, reasonIndex, remark, count + "", totalPrice + "", buffer.toString());
    }


    /*
    申请退款成功回调
     */
    @Override
    public void showSuccess() {
        // Posts OrderRefreshEvent so event bus listeners can reload order data, then leaves the
        // screen.
        ToastUtils.showNormalShort(mActivity, "申请退款中，请稍后");
        EventBus2.post(new EventMessages.OrderRefreshEvent());
        mActivity.onBackPressed();


    }

    @Override
    public void showImageUploaded(String filePath) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onAmountChanged(int amount) {
        // Ignored until the detail is loaded, since the unit price needs returnMoney and
        // returnNum.
        if (refundBean == null) return;

        count = amount;
        unitPrice = DFUtils.divide(refundBean.returnMoney, refundBean.returnNum);
        totalPrice = DFUtils.multiply(unitPrice, count);
        tvPrice.setText(String.format("¥%s", SysUtils.calculateProfit(totalPrice)));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) return;

        Bundle bundle = data.getExtras();
        String absolutePath = bundle.getString("filePath");

        // Only request code 2001 triggers an upload, using the path stored under the filePath
        // extra.
        if (requestCode == 2001) {
            uploadImage(absolutePath);
        }


    }

    /**
     * 上传图片
     */
    public void uploadImage(String filePath) {
        // The picked file is recompressed and written back to the same path before upload, so the
        // server receives the smaller file.
        Bitmap bitmap = ImageUtil.openImage(filePath);
        Bitmap compressedBitmap = ImageUtil.compressImage(bitmap, 200);
        ImageUtil.saveImage(filePath, compressedBitmap);

        RxHelper.toSubscribe(uploadApi.uploadImage(filePath), new LoadingSubscriber<Object>(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // Only a String result counts as success: the returned value goes into imagePaths
                // for submission and the local path into the adapter for display; any other type
                // is dropped.
                if (o instanceof String) {
                    imagePaths.add((String) o);
                    imageAdapter.addPath(filePath);
                }
            }
        }, true);
    }


}

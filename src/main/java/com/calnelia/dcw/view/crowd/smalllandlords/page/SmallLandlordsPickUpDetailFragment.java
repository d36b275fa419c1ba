/*
 * Shows one pick-up record: product image and name, quantity, status, receiver, pick-up number and
 * time, plus one card for each logistics entry. initView injects the routed ids, and initData then
 * loads the detail with them. The loaded entity is kept in detailEntity, which the click handlers
 * and receipt confirmation read later. Confirming receipt goes through a dialog and then a server
 * call; on success the status is set to SUCCESS locally, the label is refreshed and a
 * ConfirmReceiveEvent is posted on EventBus2. Pick-up and tracking numbers can be copied to the
 * clipboard, with a toast.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordDetailBean;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

/**
 * 提货详情
 */
@Route(path = "/dcw/SmallLandlordsPickUpDetailFragment")
public class SmallLandlordsPickUpDetailFragment extends BaseNoLazyFragment {

    /**
     * Filled by ARouter injection in initView; busId and busType choose the record that loadDetail
     * requests.
     */
    @Autowired(name = "BUSID")
    String busId;
    @Autowired(name = "BUSTYPE")
    String busType;
    @Autowired(name = "PickUpRecrodStatus")
    String pickUpRecordStatus;

    @BindView(R.id.tv_confirm_receive)
    TextView mTvConfirmReceive;

    @BindView(R.id.iv_commodity)
    ImageView mIvCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_pickup_numer)
    TextView mTvPickupNumer;
    @BindView(R.id.tv_pickup_time)
    TextView mTvPickupTime;

    @BindView(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;
    @BindView(R.id.ll_logistics_info)
    LinearLayout mLlLogisticsInfo;
    @BindView(R.id.ll_logistics_container)
    LinearLayout mLlLogisticsContainer;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;

    /**
     * Created by whichever of loadDetail or confirmReceive runs first, then reused by the other.
     */
    CrowdLoader repository;
    /**
     * Set in initView and used by bindLogistics to inflate each logistics card.
     */
    LayoutInflater layoutInflater;
    /**
     * Stays null until a detail response carries cloudEntityReceiveDTO, so taps before that do
     * nothing in onClick.
     */
    SmallLandPickUpRecordDetailBean.CloudEntityReceiveDTOEntity detailEntity;

    @OnClick({R.id.tv_confirm_receive, R.id.tv_pickup_numer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_receive:
                // Needs a loaded entity with a busId; the confirm button itself is visible only
                // while the status is DELIVERED (see updateStatusText).
                if (detailEntity != null && !TextUtils.isEmpty(detailEntity.busId)) {
                    showConfirmReceiveDialog(detailEntity);
                }
                break;
            case R.id.tv_pickup_numer:
                if (detailEntity != null && !TextUtils.isEmpty(detailEntity.orderNo)) {
                    copyToClipboard(detailEntity.orderNo, "提货编号");
                }
                break;
        }
    }

    /**
     * The confirm button dismisses the dialog and then starts the server call; the close button
     * only dismisses it.
     */
    public void showConfirmReceiveDialog(SmallLandPickUpRecordDetailBean.CloudEntityReceiveDTOEntity entity) {
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(mActivity);
        dialogHelper.show("确定收货", "", "确定", "取消");
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialogHelper.dismiss();
                confirmReceive(entity);
            }
        });
    }

    private void confirmReceive(SmallLandPickUpRecordDetailBean.CloudEntityReceiveDTOEntity entity) {
        if (repository == null) {
            repository = new CrowdLoader();
        }
        // The entity's own busId and busType are sent, not the routed fields, so the confirmation
        // matches the record on screen.
        RxHelper.toSubscribe(repository.confirmReceipt(entity.busId, entity.busType), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                onReceiveConfirmed();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // An error whose message is exactly "detail is null" is handled as a successful
                // confirmation. All other errors go to the default handling.
                if (message.equals("detail is null")) {
                    onReceiveConfirmed();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    /**
     * Changes local state only, without reloading. detailEntity is non-null here because the
     * dialog opens only after onClick has checked it. Setting SUCCESS makes updateStatusText hide
     * the confirm button.
     */
    private void onReceiveConfirmed() {
        detailEntity.status = "SUCCESS";
        updateStatusText(detailEntity);
        EventBus2.post(new EventMessages.ConfirmReceiveEvent());
    }

    private void copyToClipboard(String content, String label) {
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Empty or null content copies nothing and shows no toast; otherwise the toast reads the
        // label followed by the success text.
        if (!TextUtils.isEmpty(content)) {
            cmb.setText(content);
            Toast.makeText(DcjrApplication.getContext(), label + "已复制成功！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        layoutInflater = LayoutInflater.from(mActivity);
    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    private void loadDetail() {
        if (repository == null) {
            repository = new CrowdLoader();
        }
        RxHelper.toSubscribe(repository.getSmallLandPickUpRecordDetail(busId, busType), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object obj) {
                // Results of any other type are ignored. Exceptions from binding are caught and
                // printed, so views already filled keep their values and the remaining steps of
                // bindDetail are skipped.
                if (obj != null && obj instanceof SmallLandPickUpRecordDetailBean) {
                    SmallLandPickUpRecordDetailBean bean = (SmallLandPickUpRecordDetailBean) obj;
                    try {
                        bindDetail(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, true);
    }

    /**
     * Two independent parts: the receive DTO fills the product and receiver views, and the
     * logistics list decides whether the logistics section is shown.
     */
    private void bindDetail(SmallLandPickUpRecordDetailBean bean) {

        // Without the DTO the product views keep their layout defaults and detailEntity stays
        // null, so both click actions do nothing.
        if (bean.cloudEntityReceiveDTO != null) {
            detailEntity = bean.cloudEntityReceiveDTO;
            GlideHelper.getInstance().loadImage(mActivity, detailEntity.coverImage, mIvCommodity, R.drawable.bg_crowd);
            mTvCommodityName.setText(detailEntity.projectName);
            // An entityNum of "3" shows "3份"; an empty or null one shows "--". mTvGoodsNum below
            // uses the same rule.
            mTvNum.setText(TextUtils.isEmpty(detailEntity.entityNum) ? "--" : String.format("%s份", detailEntity.entityNum));
            updateStatusText(detailEntity);
            mTvName.setText(detailEntity.receiveName);
            mTvPhone.setText(detailEntity.receivePhone);
            mTvAddress.setText(detailEntity.address);
            mTvPickupNumer.setText(detailEntity.orderNo);
            // An empty value leaves the time text unchanged. A non-numeric value makes
            // Long.valueOf throw; the exception is caught in loadDetail, and the goods count and
            // logistics section are never bound.
            if (!TextUtils.isEmpty(detailEntity.receiveTime)) {
                mTvPickupTime.setText(DateHelper.formatDataToYMDHMSPoint(Long.valueOf(detailEntity.receiveTime)));
            }
            mTvGoodsNum.setText(TextUtils.isEmpty(detailEntity.entityNum) ? "--" : String.format("%s份", detailEntity.entityNum));
        }

        // The section is shown only for a non-empty list; a null or empty list hides it.
        if (bean.logisticsRelationDTOList != null && bean.logisticsRelationDTOList.size() > 0) {
            mLlLogisticsInfo.setVisibility(View.VISIBLE);
            bindLogistics(bean);
        } else {
            mLlLogisticsInfo.setVisibility(View.GONE);
        }
    }

    private void bindLogistics(SmallLandPickUpRecordDetailBean bean) {
        List<SmallLandPickUpRecordDetailBean.LogisticsRelationDTOListEntity> logisticsRelationDTOList = bean.logisticsRelationDTOList;
        // Old cards are removed first, so binding again does not add a duplicate card for each
        // entry.
        mLlLogisticsContainer.removeAllViews();
        for (int i = 0; i < logisticsRelationDTOList.size(); i++) {
            final SmallLandPickUpRecordDetailBean.LogisticsRelationDTOListEntity entity = logisticsRelationDTOList.get(i);
            View infoView = layoutInflater.inflate(R.layout.layout_logistics_info, null);
            TextView mTvLogisticsNumer = infoView.findViewById(R.id.tv_logistics_numer);
            TextView mTvLogisticsCompany = infoView.findViewById(R.id.tv_logistics_company);
            TextView mTvLogisticsGoodsNum = infoView.findViewById(R.id.tv_logistics_goods_num);
            TextView mTvCheckLogistics = infoView.findViewById(R.id.tv_check_logistics);

            mTvLogisticsNumer.setText(entity.logisticsId);
            mTvLogisticsCompany.setText(entity.logisticsCompanyName);
            // An entityCount of "2" shows "2份"; an empty or null count shows "0份".
            mTvLogisticsGoodsNum.setText(TextUtils.isEmpty(entity.entityCount) ? "0份" : entity.entityCount + "份");

            // The loop index is copied into a final local for the listener. The logistics page
            // gets the whole bean plus this position and picks its entry from them.
            final int index = i;
            mTvCheckLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the single-fragment host activity and names the logistics fragment
                    // route in FRAGMENT_NAME. The bean travels as a Serializable extra.
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                            .withSerializable("good", bean)
                            .withInt("position", index)
                            .navigation();
                }
            });
            mTvLogisticsNumer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a tracking number copies that card's own logisticsId.
                    copyToClipboard(entity.logisticsId, "快递单号");
                }
            });
            mLlLogisticsContainer.addView(infoView);
        }
    }

    private void updateStatusText(SmallLandPickUpRecordDetailBean.CloudEntityReceiveDTOEntity entity) {
        // The button is hidden first and shown again only for DELIVERED. Unknown or empty statuses
        // end with empty text and no button.
        mTvConfirmReceive.setVisibility(View.GONE);
        String statusStr = "";
        if (!TextUtils.isEmpty(entity.status)) {
            switch (entity.status) {
                case "WAIT_DELIVERY":
                    statusStr = "待发货";
                    break;
                case "DELIVERED":
                    statusStr = "待收货";
                    mTvConfirmReceive.setVisibility(View.VISIBLE);
                    break;
                case "SUCCESS":
                    statusStr = "已收货";
                    break;
                case "REFUND":
                    statusStr = "申请退款中";
                    break;
                case "REFUND_SUCCEED":
                    statusStr = "申请退款成功";
                    break;
                case "PART_REFUND":
                    statusStr = "部分申请退款中";
                    break;
                case "PART_REFUND_SUCCEED":
                    statusStr = "部分申请退款成功";
                    break;
            }
        }
        mTvStatus.setText(statusStr);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar back arrow hands off to the activity's normal back handling.
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));

        mToolbarTitle.setText("提货详情");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        // Supplies the layout whose ids the @BindView fields above must all match.
        return R.layout.fm_small_landlord_pickupdetail;
    }
}

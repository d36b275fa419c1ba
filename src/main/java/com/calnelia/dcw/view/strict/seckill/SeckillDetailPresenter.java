/*
 * Presents a flash-sale (seckill) item page by forwarding user actions from the view to a
 * SeckillPresenterImpl model and turning the model's callbacks into view updates. The constructor
 * registers this presenter as the model's observer, so results come back through the callback
 * methods below rather than as return values. onDetailLoaded must run before the actions that
 * depend on it, because it stores the detail, the commodity and buyMainId that setAttention,
 * setRemindState and playVideo read. Most callbacks map one to one onto a view method, while
 * onDetailLoaded binds the whole page, including a grouped, masked buy history.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.seckill.SeckillDetail;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.presenter.shop.SeckillPresenterImpl;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Seckill Detail presenter
 */

public class SeckillDetailPresenter implements SeckillContract.SeckillPresenter, SeckillContract.SeckillModel.SeckillObserver {
    private SeckillContract.SeckillView view;
    private SeckillContract.SeckillModel model;
    private SeckillDetail seckillDetail;
    /**
     * -1 means no detail has been bound yet, and setAttention does nothing until onDetailLoaded
     * replaces it.
     */
    private int buyMainId = -1;
    private SeckillDetail.ShopBuyMainAndCommodityMainVoBean.ShopCommodityMainVoBean commodity;

    public SeckillDetailPresenter(SeckillContract.SeckillView view) {
        this.view = view;
        this.model = new SeckillPresenterImpl();
        // Registering here is what routes every model result back into this presenter's callbacks.
        this.model.setDataObserver(this);
    }

    @Override
    public void loadDetail(int type) {
        model.loadDetail(view.getActivity(), type);
    }

    @Override
    public void setAttention(boolean isAttention) {
        if (buyMainId != -1) {
            model.setAttention(view.getActivity(), isAttention, buyMainId);
        }
    }

    //提醒|订阅
    @Override
    public void setRemindState(boolean isEmpty, boolean isRemind) {
        // isEmpty selects between two different requests: an order for one unit of the first
        // spec's buySpecId, or a reminder update. Both read seckillDetail, so onDetailLoaded must
        // have stored it first.
        if (isEmpty) {//创建订单
            PreOrderVo preOrderVo = new PreOrderVo();
            ArrayList<PreOrderGoodVo> list = new ArrayList<>();
            PreOrderGoodVo preOrderGoodVo = new PreOrderGoodVo();
            preOrderGoodVo.counts = 1;
            preOrderGoodVo.buySpecId = seckillDetail.shopBuySpecAndStockVoList.get(0).buySpecId;
            list.add(preOrderGoodVo);
            preOrderVo.goods = list;
            model.createOrder(view.getActivity(), preOrderVo.calneliaUU, preOrderVo);
        } else {
            // The remind path checks the detail, its spec list and the first entry for null before
            // calling the model.
            if (seckillDetail != null &&
                    seckillDetail.shopBuySpecAndStockVoList != null &&
                    seckillDetail.shopBuySpecAndStockVoList.get(0) != null) {
                model.updateRemind(view.getActivity(), seckillDetail.shopBuySpecAndStockVoList.get(0).buyMainId, isRemind);
            }
        }
    }

    @Override
    public void playVideo() {

        // On Wi-Fi the video route opens at once, and on other networks the same navigation waits
        // behind a confirmation dialog. The title and URL come from commodity, which
        // onDetailLoaded sets.
        if (NetworkUtils.isWifiActive(view.getActivity())) {
            ARouter.getInstance()
                    .build("/strict/commodity/detail/VideoActivity")
                    .withString("title", commodity.commodityName)
                    .withString("url", commodity.goodsVideo).navigation();
        } else {
            ConfirmDialogHelper dialog = new ConfirmDialogHelper(view.getActivity());
            dialog.show("检测到您未处于WIFI状态", "", "继续", "取消");
            dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
                @Override
                public void onCloseClick() {
                    // The cancel button only closes the dialog and never navigates.
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    // The dialog is dismissed first, then the same route as the Wi-Fi branch is
                    // opened.
                    dialog.dismiss();
                    ARouter.getInstance()
                            .build("/strict/commodity/detail/VideoActivity")
                            .withString("title", commodity.commodityName)
                            .withString("url", commodity.goodsVideo).navigation();
                }
            });
        }

    }

    @Override
    public void loadDefaultStore() {
        if (model != null) {
            model.loadDefaultStore(view.getActivity());
        }
    }

    /**
     * @param shopBuyMainId 商品id
     */
    @Override
    public void selectStore(Long shopBuyMainId) {
        if (model != null) {
            model.selectStore(view.getActivity(), shopBuyMainId);
        }
    }

    @Override
    public void onDetailLoaded(SeckillDetail seckillDetailBean) {
        // Only NullPointerException and IndexOutOfBoundsException are caught. They report "数据异常" through onFail, and view setters
        // already called before the failing field stay applied. Exceptions such as those from
        // Float.valueOf on a non-numeric price are not caught here.
        try {
            // When shopCommodityMainVo is null, nothing is bound and neither onSuccess nor onFail
            // is called, so the view gets no result. A null shopBuyMainAndCommodityMainVo instead
            // throws and is reported through the catch below.
            if (seckillDetailBean.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
                // Stored before binding so setRemindState and playVideo work with this detail even
                // if binding stops partway.
                this.seckillDetail = seckillDetailBean;
                commodity = seckillDetailBean.
                        shopBuyMainAndCommodityMainVo.
                        shopCommodityMainVo;

                buyMainId = seckillDetailBean.
                        shopBuyMainAndCommodityMainVo.
                        shopBuyMainId;

                // Image fields are checked in order 1 to 4, so the banner order follows the field
                // order and empty fields are skipped.
                List<String> images = new ArrayList<String>();
                if (!TextUtils.isEmpty(commodity.commodityImg))
                    images.add(commodity.commodityImg);
                if (!TextUtils.isEmpty(commodity.commodityImg2))
                    images.add(commodity.commodityImg2);
                if (!TextUtils.isEmpty(commodity.commodityImg3))
                    images.add(commodity.commodityImg3);
                if (!TextUtils.isEmpty(commodity.commodityImg4))
                    images.add(commodity.commodityImg4);

                // Keeps the banner list non-empty. When all four image fields are empty,
                // onBannerSuccess receives exactly one entry, this fixed string.
                if (images.size() <= 0)
                    images.add("unknown you ");

                view.onBannerSuccess(images);

                // Video is shown for any non-empty isOpenVideo other than "0", and an empty or
                // null value hides it.
                if (!TextUtils.isEmpty(seckillDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo)) {
                    view.setShowVideo(!TextUtils.equals("0", seckillDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.isOpenVideo));
                } else {
                    view.setShowVideo(false);
                }

                // Collects the specs whose selfPickup is exactly "1", and the store row is visible
                // when at least one exists. For example, specs with "0" and "1" give VISIBLE,
                // while all "0" give GONE.
                List<String> selfPickUpList = new ArrayList<>();
                if (seckillDetailBean.shopBuySpecAndStockVoList != null) {
                    if (seckillDetailBean.shopBuySpecAndStockVoList.size() != 0) {
                        for (int i = 0; i < seckillDetailBean.shopBuySpecAndStockVoList.size(); i++) {
                            SeckillDetail.ShopBuySpecAndStockVoListBean shopBuySpecAndStockVoListBean = seckillDetailBean.shopBuySpecAndStockVoList.get(i);
                            if (shopBuySpecAndStockVoListBean != null && !TextUtils.isEmpty(shopBuySpecAndStockVoListBean.selfPickup)) {
                                if (shopBuySpecAndStockVoListBean.selfPickup.equals("1")) {
                                    selfPickUpList.add(shopBuySpecAndStockVoListBean.selfPickup);
                                }
                            }
                        }
                    }
                }
                view.setStoreVisibility(selfPickUpList.size() > 0 ? View.VISIBLE : View.GONE);
                view.setStatus(seckillDetail.status, seckillDetail.shopBuyMainAndCommodityMainVo.endTime);

                // Any isRemind other than "0", null included, counts as reminded.
                view.setIsRemind(!TextUtils.equals("0", seckillDetail.isRemind));

                view.setId(buyMainId);

                if (seckillDetailBean.appFarmerDTO != null && !TextUtils.isEmpty(seckillDetailBean.appFarmerDTO.farmerId)) {
                    view.setFarmerId(seckillDetail.appFarmerDTO.farmerId);
                }
                // isFollow must be non-null here, because a null value throws and ends binding
                // through the catch.
                view.setIsAttention(!seckillDetail.isFollow.equals("0"));//设置真实数据
                // Both prices come from the first spec only and are parsed with Float.valueOf
                // before SysUtils.getTwoPoint formats them. The current-price call also receives
                // status and the formatted market price.
                view.setNowPrice("￥" + SysUtils.getTwoPoint(Float.valueOf(seckillDetail.shopBuySpecAndStockVoList.get(0).price)), seckillDetail.status, SysUtils.getTwoPoint(Float.valueOf(seckillDetail.shopBuySpecAndStockVoList.get(0).marketPrice)));
                view.setOldPrice("￥" + SysUtils.getTwoPoint(Float.valueOf(seckillDetail.shopBuySpecAndStockVoList.get(0).marketPrice)));
                // Only status "1" and "0" set a description, so any other status leaves it
                // unchanged. A null status throws and is caught below.
                if (seckillDetail.status.equals("1")) {
                    view.setDesc("数量有限，赶紧抢购吧~");
                } else if (seckillDetail.status.equals("0")) {
                    view.setDesc("预计"+DateHelper.formatDataToddHH(seckillDetail.shopBuyMainAndCommodityMainVo.startTime) + "开始");
                }

                view.setSale(seckillDetail.shopBuySpecAndStockVoList.get(0).sales + seckillDetail.shopBuySpecAndStockVoList.get(0).initialSales);
                view.setTime(seckillDetail.betweenTime);
                view.setName(commodity.commodityName);
                view.setLookNum(seckillDetail.followPeople);
                view.setRemindNum(seckillDetail.remindPeople);
                view.setSpec(seckillDetail.shopBuySpecAndStockVoList.get(0).specName);
                view.setInventory(seckillDetail.shopBuySpecAndStockVoList.get(0).stock);
                // A missing farmer passes a null farmerId.
                view.setBottom(seckillDetailBean.shopBuyMainAndCommodityMainVo.commodityId, commodity.commodityName, seckillDetailBean.appFarmerDTO != null ? seckillDetailBean.appFarmerDTO.farmerId : null);

                // Buy history is packed three entries per string. sb is cleared at every index
                // divisible by 3, and it is added to records at index 2 mod 3 or at the last
                // index, whichever comes first. With 5 entries, indices 0-2 form the first string
                // and indices 3-4 the second.
                StringBuilder sb = new StringBuilder();
                ArrayList<String> records = new ArrayList<>();
                for (int i = 0; i < seckillDetail.sencondKillBuyLogDtoList.size(); i++) {
                    String userPhone = seckillDetail.sencondKillBuyLogDtoList.get(i).userPhone;
                    String userName = maskUserName(seckillDetail.sencondKillBuyLogDtoList.get(i).userName);
                    if (i % 3 == 0) {
                        sb.delete(0, sb.length());
                        // Phone masking keeps the edges according to length. With 11 chars it
                        // keeps the first 3 and last 4, with 10 the first 3 and chars 7-9, and
                        // with 9 the first 2 and chars 7-8; any other length shows only asterisks.
                        // A null phone throws and is caught below.
                        if (userPhone.length() == 11) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 3) + "****"
                                    + userPhone.substring(7, 11) + "\n");
                        } else if (userPhone.length() == 10) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 3) + "****"
                                    + userPhone.substring(7, 10) + "\n");
                        } else if (userPhone.length() == 9) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 2) + "****"
                                    + userPhone.substring(7, 9) + "\n");
                        } else {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t" + "****" + "\n");
                        }

                    } else {
                        // Applies the same masking as the first-of-group branch, but appends to
                        // the current group instead of starting a new one.
                        if (userPhone.length() == 11) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 3) + "****"
                                    + userPhone.substring(7, 11) + "\n");
                        } else if (userPhone.length() == 10) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 3) + "****"
                                    + userPhone.substring(7, 10) + "\n");
                        } else if (userPhone.length() == 9) {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t"
                                    + userPhone.substring(0, 2) + "****"
                                    + userPhone.substring(7, 9) + "\n");
                        } else {
                            sb.append(userName + "\t\t\t\t\t\t\t\t\t\t\t\t\t" + "****" + "\n");
                        }
                        if (i % 3 == 2) {
                            records.add(sb.toString());
                        }
                    }
                    // the last, not yet added group of records
                    if (i % 3 != 2 && i == seckillDetail.sencondKillBuyLogDtoList.size() - 1) {
                        records.add(sb.toString());
                    }
                }
                // An empty buy log leaves records empty, and onSuccess is reached only after every
                // setter above has run without throwing.
                view.setSeckillHistory(records);
                view.onSuccess();
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            view.onFail("数据异常");
        }

    }

    /**
     * Masks names longer than 8 chars as the first 2 chars, nine asterisks and the last 4, so the
     * 10-char name abcdefghij becomes ab*********ghij. Names of 8 chars or fewer are returned
     * unchanged, and null or empty input gives an empty string.
     */
    public static String maskUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            try {
                return userName.length() > 8 ?
                        userName
                                .substring(0, 2) + "*********" + userName.substring(userName.length() - 4, userName.length())
                        : userName;
            } catch (StringIndexOutOfBoundsException e) {
                return userName;
            }
        } else {
            return "";
        }
    }

    @Override
    public void onError(String reason) {
        view.onFail(reason);
    }

    /**
     * The model's completion is reported to the view as an attention-cancel success.
     */
    @Override
    public void onComplete() {
        view.onAttentionCancelSuccess();
    }

    @Override
    public void onMessage(String message) {
        view.onFail(message);
    }

    @Override
    public void onRemindChanged(boolean isRemind) {
        view.onAttentionSuccess(isRemind);
    }

    @Override
    public void onNotice(String message) {
        view.onFail(message);
    }

    /**
     * An empty result from the model sends the user to login.
     */
    @Override
    public void onEmpty() {
        view.login();
    }

    @Override
    public void onOrderCreated(AppOrderDTO orderDTO) {
        view.createOrderSuccess(orderDTO);
    }

    @Override
    public void onRefreshFail(String reason) {
        view.onFail(reason);
    }

    /**
     * Turns the state string into a boolean where only "1" yields true, and null or any other
     * value yields false.
     */
    @Override
    public void onCancelFail(String state) {
        view.setRemindSuccess("1".equals(state));
    }

    @Override
    public void onRetryFail(String reason) {
        view.onFail(reason);
    }


    @Override
    public void onCancel() {
        // This cancel callback starts a store-info request instead of updating the view.
        if (model != null) {
            model.loadStoreInfo(view.getActivity());
        }
    }

    @Override
    public void onStoreInfo(OrderStoreBean storeInfo) {
        if (view != null) {
            view.querySoreInfoSuc(storeInfo);
        }
    }

    @Override
    public void onRetry() {
        // A retry callback reports a store-info failure to the view.
        if (view != null) {
            view.loadStoreInfoFailure();
        }
    }

    @Override
    public void onStoreListLoaded(List<OrderStoreBean> storeList) {
        if (view != null) {
            view.loadStoreListSuc(storeList);
        }
    }

    @Override
    public void onPreOrderLoaded(StrictConfirmOrderBean confirmOrder, PreOrderVo preOrderVo) {
        if (view != null) {
            view.loadPreOrderInfoSuc(confirmOrder, preOrderVo);
        }
    }
}

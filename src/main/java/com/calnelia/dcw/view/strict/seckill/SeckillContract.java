/*
 * Declares the four roles of the seckill detail screen. The model's requests all take a Context
 * and return nothing, and the observer nested in it holds the callbacks those requests can report
 * through. The presenter's calls take no Context, and the view is a set of setters plus success
 * and failure callbacks. Because every model method is void, a result or an error can only reach
 * the caller through callbacks such as onDetailLoaded or onError. Several view methods carry the
 * same data as observer callbacks; for example, both onStoreListLoaded and loadStoreListSuc take a
 * List of OrderStoreBean.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.seckill.SeckillDetail;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;

import java.util.ArrayList;
import java.util.List;

public interface SeckillContract {
    /**
     * Every request here needs a Context from the caller, and none returns a value, so an
     * implementation must hand its outcome to a callback.
     */
    interface SeckillModel extends BaseModel {
        void loadDefaultStore(Context context);
        /**
         * Keyed by an int id, while the presenter's loadDetail receives an int named position and
         * no Context.
         */
        void loadDetail(Context context, int id);
        /**
         * The store id is a boxed Long, so null can be passed here, unlike the int ids used by
         * loadDetail and setAttention.
         */
        void selectStore(Context context, Long id);
        void loadStoreInfo(Context context);
        //查询门店信息
        void queryStoreInfo(Context context, String goodsCounts, String goodsSpecId, int purchase);
        //预支付
        void createOrder(Context context, String cartId, PreOrderVo bean);
        //提醒
        void updateRemind(Context context, String id, boolean flag);
        //关注
        void setAttention(Context context, boolean flag, int id);

        /**
         * Besides the data callbacks, it has separate failure callbacks for cancel, retry and
         * refresh, each with its own message, next to the general onError.
         */
        interface SeckillObserver extends BaseObserver {
            void onError(String mes);
            void onComplete();
            void onMessage(String mes);

            //预定单信息
            void onPreOrderLoaded(StrictConfirmOrderBean bean, PreOrderVo cart);
            void onOrderCreated(AppOrderDTO bean);

            void onDetailLoaded(SeckillDetail bean);
            void onRemindChanged(boolean isRemind);

            //门头店信息
            void onStoreInfo(OrderStoreBean bean);
            //门头店列表
            void onStoreListLoaded(List<OrderStoreBean> list);

            void onCancel();
            void onCancelFail(String msg);
            void onEmpty();
            void onRetry();
            void onRetryFail(String msg);
            void onRefreshFail(String msg);
            void onNotice(String msg);
        }
    }

    /**
     * Presenter side of the contract. loadDefaultStore loads the default pickup store.
     */
    interface SeckillPresenter {
        void loadDetail(int position);
        void playVideo();
        void selectStore(Long id);
        void setAttention(boolean isAdd);
        /**
         * Takes two flags, unlike the single flag of updateRemind on the model.
         */
        void setRemindState(boolean isAdd, boolean isYuSucess);
        void loadDefaultStore();
    }

    /**
     * The setters take values already turned into display form, such as price strings and long
     * counts, so the view does no computing of its own.
     */
    interface SeckillView extends BaseView {
        void setId(int id);
        void setTime(long time);
        void setBottom(int type, String soldText, String leftText);
        void setLookNum(long lookNum);
        void setRemindNum(long remindNum);
        void setOldPrice(String oldPrice);
        void setNowPrice(String nowPrice, String limit, String unit);
        void setName(String name);
        void setDesc(String desc);
        void setSpec(String spec);
        /**
         * Pairs the status text with a long requireTime in the same call, so both are always
         * updated together.
         */
        void setStatus(String status, long requireTime);
        void setSale(long sale);
        void setInventory(long inventory);
        void setFarmerId(String farmerId);
        void setIsRemind(boolean isRemind);
        void setShowVideo(boolean show);
        void setRemindSuccess(boolean isRemind);
        void setIsAttention(boolean isAttention);
        /**
         * Takes a raw int visibility rather than a boolean, unlike setShowVideo.
         */
        void setStoreVisibility(int visibility);
        void setSeckillHistory(ArrayList<String> list);

        void login();
        void onFail(String tips);
        void onSuccess();
        void onBannerSuccess(List<String> picList);
        void onAttentionSuccess(boolean isRemind);
        void onAttentionFail(String msg);
        void onAttentionCancelSuccess();
        void onAttentionCancelFail(String msg);
        //预定信息查询
        void loadPreOrderInfoSuc(StrictConfirmOrderBean orderInfoDTO, PreOrderVo cart);
        //门头店列表
        void loadStoreListSuc(List<OrderStoreBean> list);
        void loadStoreInfoFailure();
        //门头店信息
        void querySoreInfoSuc(OrderStoreBean orderStoreBean);
        //生成订单
        void createOrderSuccess(AppOrderDTO appOrderDTO);
    }
}

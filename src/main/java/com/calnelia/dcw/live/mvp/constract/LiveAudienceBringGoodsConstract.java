/*
 * Defines the audience goods screen contract: the presenter loads a paged goods list for a live
 * session, the coupons of one item and a one-click coupon claim; the view gets one success
 * callback each, and the coupon callback also receives the coupon id.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.AudienceBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

import java.util.List;

public interface LiveAudienceBringGoodsConstract {
    public interface ILiveAudienceBringGoodsView extends BaseLiveView{
        void getAudienceBringGoodsSuccess(AudienceBringGoodsBean bean);
        void getBringGoodsCouponSuccess(List<AudienceBringGoodsCouponBean> beans, String couponId);
        void oneTimeReceiveCouponSuccess();
    }
    public interface ILiveAudienceBringGoodsPresenter{
        void getAudienceBringGoods(String liveId, int page, int pageSize);
        void getBringGoodsCoupon(String liveId, String buyMainId);
        void oneTimeReceiveCoupon(String liveRecordId, String buyMainId);//一键领取优惠券

    }
}

/*
 * Defines the anchor goods screen contract: the presenter requests a paged goods list, a window
 * event and an item's coupon list, and the view receives one success callback per request, with no
 * failure callbacks declared.
 */
package com.calnelia.dcw.live.mvp.constract;

import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.mvp.BaseLiveView;

import java.util.List;

public interface LiveAnchorBringGoodsConstract {
    public interface ILiveAnchorBringGoodsView extends BaseLiveView{
        void getAnchorBringGoodsSuccess(AnchorBringGoodsBean bean);
        void clickWindowEventSuccess();
        void getAnchorBringGoodsCouponSuccess(List<AudienceBringGoodsCouponBean> beans);
    }
    public interface ILiveAnchorBringGoodsPresenter{
        void getAnchorBringGoods(String commodityName, String scene, int page, int pageSize);
        void clickWindowEvent(String type, String shopBuyMainId);//弹窗
        void getAnchorBringGoodsCoupon(String buyMainId);
    }
}

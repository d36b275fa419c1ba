package com.calnelia.dcw.view.strict.farmer.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppFarmerCommodityDTO;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;

/**
 * Groups the view, model, observer and router interfaces of the farmer detail screen.
 * FarmerDetailPresenter2 implements both the observer and the router, and passes itself to the
 * model as the observer.
 */
public interface FarmerDetailContract {

    /**
     * 界面
     */
    interface FarmerDetailView extends BaseView {
        /**
         * 显示农货详情
         *
         * @param detailDTO detailDTO
         */
        void showDetail(AppFarmerDetailDTO detailDTO);

        /**
         * 显示空布局
         */
        void showEmpty();

        /**
         * 显示农货列表
         */
        void showCommodity(AppFarmerCommodityDTO farmerCommodityDTO);
    }

    /**
     * 数据
     */
    interface FarmerDetailModel extends BaseModel {

        /**
         * 请求详情数据
         *
         * @param activity activity
         * @param buyMainId buyMainId
         */
        void requestDetail(Context activity, String buyMainId);

        /**
         * 请求农货列表
         *
         * @param activity      activity
         * @param commodityId   commodityId
         * @param pageIndex     pageIndex
         * @param searchNum     searchNum
         */
        void requestCommodities(Context activity, String commodityId, int pageIndex, int searchNum, String blockId);



        /**
         * 监听
         */
        interface FarmerDetailObserver extends BaseObserver {

            /**
             * Called by the model when detail data arrives. The presenter hands it to the view
             * unchanged.
             */
            void showDetail(AppFarmerDetailDTO detailDTO);

            /**
             * Called by the model when there is nothing to show. The presenter forwards it to the
             * view's empty layout.
             */
            void showEmpty();

            /**
             * Called by the model with commodity list data. The presenter forwards it to the view
             * as is.
             */
            void showCommodity(AppFarmerCommodityDTO farmerCommodityDTO);
        }
    }

    /**
     * 路由
     */
    interface FarmerDetailRouter {

        /**
         * 请求详情数据
         *
         * @param activity activity
         * @param buyMainId buyMainId
         */
        void requestDetail(Context activity, String buyMainId);

        /**
         * 提示
         *
         * @param activity activity
         * @param msg      msg
         */
        void showToast(Context activity, String msg);

        /**
         * 请求农货列表
         *
         * @param activity      activity
         * @param commodityId   commodityId
         * @param pageIndex     pageIndex
         * @param searchNum     searchNum
         */
        void requestCommodities(Context activity, String commodityId, int pageIndex, int searchNum, String blockId);

        /**
         * 跳转到详情
         *
         * @param buyMainId id
         */
        void openCommodityDetail(int buyMainId);

    }
}

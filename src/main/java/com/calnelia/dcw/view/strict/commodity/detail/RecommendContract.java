/*
 * Defines the view, presenter API and model roles for loading one page of recommended commodities.
 * Results return through the model's nested listener as one DTO or a failure signal. A request
 * carries the Context first, then the page index and size, a recommendId and a type string.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;

public interface RecommendContract {
    /**
     * @describe：页面状态视图
     */
    interface RecommendView extends BaseView {
        void onRecommendLoaded(AppRecommendCommodityDTO recommendDTO);

        void onRecommendFailed();
    }
    /**
     * @describe：页面逻辑接口
     */
    interface RecommendPresenterApi {
        /**
         * The model declares the same signature, so a presenter can forward these arguments in the
         * same order.
         */
        void loadRecommend(Context context, int pageIndex, int pageSize, String recommendId, String type);
    }
    /**
     * @describe：加载数据接口
     */
    interface RecommendModel extends BaseModel {
        //可让presenter调用各种网络回调方法和接口以及参数
        void loadRecommend(Context context, int pageIndex, int pageSize, String recommendId, String type);

        interface RecommendModelListener extends BaseObserver {
            //数据的结果回调传递给presenter
            void onRecommendLoaded(AppRecommendCommodityDTO recommendDTO);

            void onRecommendFailed();
        }
    }
}

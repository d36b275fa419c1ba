/*
 * Defines the view, presenter API and model roles for loading one page of commodity evaluations,
 * with the model reporting through its nested listener. A request carries a page index and size,
 * the commodity id and a floorSign value passed through unchanged. The outcome is either one
 * evaluation DTO or a failure signal that carries no details.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.goods.AppCommodityEvaluationDTO;

public interface EvaluationContract {
    /**
     * @describe：页面状态视图
     */
    interface EvaluationView  extends BaseView {
        //刷新界面
        void onEvaluationsLoaded(AppCommodityEvaluationDTO evaluationDTO);

        void onEvaluationFailed();
    }
    /**
     * @describe：页面逻辑接口
     */
    interface EvaluationPresenterApi {
        /**
         * Paging comes first and the Context third; the model declares the identical order, so the
         * presenter forwards the arguments unchanged.
         */
        void loadEvaluations(int pageIndex, int pageSize, Context context, String commodityId, String floorSign);
    }
    /**
     * @describe：加载数据接口
     */
    interface EvaluationModel  extends BaseModel {
        //可让presenter调用各种网络回调方法和接口以及参数
        void loadEvaluations(int pageIndex, int pageSize, Context context, String commodityId, String floorSign);

        interface EvaluationModelListener  extends BaseObserver {
            //数据的结果回调传递给presenter
            void onEvaluationsLoaded(AppCommodityEvaluationDTO evaluationDTO);

            void onEvaluationFailed();
        }
    }
}

/*
 * Declares the contract for placing a crowdfunding pre-order from a project detail, the chosen
 * return items, a password and an address id. It also declares the observer that receives a
 * success message together with the resulting CrowdSuccess.
 */
package com.calnelia.dcw.model.crowd;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.CrowdSuccess;

import java.util.List;

public interface CrowdOrderModel extends BaseModel {

    void release();

    void submitCrowdOrder(Context context, CrowdDetail mCrowdDetail, List<MultiItemEntity> mReturndata, String password, int addId);

    interface CrowdOrderObserver extends BaseObserver {

        void onOrderSuccess(String message, CrowdSuccess crowdSuccess);
    }
}

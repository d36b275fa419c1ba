/*
 * Declares loading one investment record by id and the observer that receives the loaded
 * InvestDetail or a message.
 */
package com.calnelia.dcw.model.crowd;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.crowd.InvestDetail;

public interface InvestDetailModel extends BaseModel {

    void loadInvestDetail(Context context, String id);

    interface InvestDetailObserver extends BaseObserver {

        void onInvestDetailLoaded(InvestDetail item);

        void onMessage(String message);
    }
}

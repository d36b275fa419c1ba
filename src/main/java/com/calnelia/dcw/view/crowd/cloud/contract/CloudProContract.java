/*
 * Groups empty view and presenter interfaces; View2 only inherits BaseView.
 */
package com.calnelia.dcw.view.crowd.cloud.contract;

import com.calnelia.dcw.base.BaseView;

public interface CloudProContract {

    interface View2 extends BaseView {

    }

    interface Presenter {

    }
}

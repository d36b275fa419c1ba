/*
 * Declares empty view, presenter and refresh-listener interfaces grouped for the crowd screens.
 */
package com.calnelia.dcw.view.crowd;

import com.calnelia.dcw.base.BaseView;

public interface CrowdContract {

    interface CrowdView extends BaseView {

    }

    interface Presenter {

    }

    interface RefreshListener {

    }



}

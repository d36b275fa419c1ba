/*
 * Declares the three roles of the background-music list screen: the view that receives a page of
 * results or a failure, the model that loads one page by page number, size and keyword and reports
 * to its observer, and the presenter that takes page requests from the view.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;

public interface MusicContract {
    interface View2 extends BaseView {
        void querySuc(VideoBgMusicBean data);

        void queryFailure();
    }

    interface Model extends BaseModel {

        interface ModelObserver extends BaseObserver {

            void onSuccess(VideoBgMusicBean bean);

            void onFailure();
        }

        void loadMusic(Context context, int page, int pageSize, String keyWords);
    }

    interface Presenter {
        void requestPage(int page, int pageSize, String keyword);
    }
}

/*
 * Loads one page of background music from the server and passes the outcome to a single observer.
 * loadMusic packs the page number, page size and keyword into an SVMusicRequestBean and subscribes
 * to MainLoader.getBgMusic through RxHelper with a LoadingSubscriber. The subscriber then calls
 * onSuccess with the cast VideoBgMusicBean or onFailure on error. The observer set in the
 * constructor can be swapped later through setDataObserver.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.content.Context;

import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.SVMusicRequestBean;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

public class MusicModel implements MusicContract.Model {
    private MusicContract.Model.ModelObserver observer;
    private MainLoader repository;

    public MusicModel(MusicContract.Model.ModelObserver observer) {
        this.observer = observer;
        repository = new MainLoader();
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast means any observer that is not a MusicContract.Model.ModelObserver throws
        // ClassCastException here.
        this.observer = (MusicContract.Model.ModelObserver) observer;
    }

    @Override
    public void loadMusic(Context mContext, int page, int pageSize, String keyword) {
        SVMusicRequestBean requestBean = new SVMusicRequestBean();
        requestBean.parmName = keyword;
        requestBean.pageNum = page;
        requestBean.numPerPage = pageSize;
        RxHelper.toSubscribe(repository.getBgMusic(requestBean), new LoadingSubscriber(mContext) {

            @Override
            protected void _onNext(Object o) {
                // Both callbacks check the observer for null, so a cleared observer drops the
                // result instead of throwing.
                if (MusicModel.this.observer != null) {
                    MusicModel.this.observer.onSuccess((VideoBgMusicBean) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The base error handling runs first, then the observer is told of the failure.
                super._onError(message, messageCode, isShow);
                if (MusicModel.this.observer != null) {
                    MusicModel.this.observer.onFailure();
                }
            }
        }, false);
    }
}

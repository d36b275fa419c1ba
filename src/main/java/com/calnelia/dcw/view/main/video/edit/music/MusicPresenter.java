/*
 * Connects the music list view to MusicModel: it builds the model with itself as observer, sends
 * page requests using the view's activity as Context, and forwards success or failure back to the
 * view when the view is not null.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import com.calnelia.dcw.bean.main.VideoBgMusicBean;

public class MusicPresenter implements MusicContract.Model.ModelObserver, MusicContract.Presenter {
    private MusicContract.View2 view;
    private MusicContract.Model model;

    public MusicPresenter(MusicContract.View2 view) {
        this.view = view;
        model = new MusicModel(this);
    }

    @Override
    public void requestPage(int page, int pageSize, String keyword) {
        if (model != null) {
            model.loadMusic(view.getActivity(), page, pageSize, keyword);
        }
    }

    @Override
    public void onSuccess(VideoBgMusicBean bean) {
        if (view != null) view.querySuc(bean);
    }

    @Override
    public void onFailure() {
        if (view != null) view.queryFailure();
    }
}

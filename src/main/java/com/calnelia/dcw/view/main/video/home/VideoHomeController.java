/*
 * Forwards home-screen requests from a view to a model and hands the model's results back to the
 * view, acting both as presenter and as the model's callback. The constructor creates the model
 * with this object as its callback, so each load goes out with the view's activity and comes back
 * through onHomeLoaded, onVideosLoaded, onBannersLoaded or onError.
 */
package com.calnelia.dcw.view.main.video.home;

import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public class VideoHomeController implements HomeContract.Model.ModelCallback, HomeContract.Presenter {

    private HomeContract.HomeView view;
    private HomeContract.Model model;

    public VideoHomeController(HomeContract.HomeView view) {
        this.view=view;
        model=new HomeModelImpl(this);
    }

    @Override
    public void loadHomePage(boolean isFirst) {
        if (model!=null) model.loadHomePage(view.getActivity(),isFirst);
    }

    @Override
    public void loadVideos(int page, int pageSize) {
        if (model!=null) model.loadVideos(view.getActivity(),page,pageSize);
    }

    @Override
    public void refresh() {
        // A refresh reloads only the banners; home data and video pages are not fetched again.
        if (model!=null) model.loadBanners(view.getActivity());
    }

    @Override
    public void onHomeLoaded(NewHomeRecommendDetailBean result) {
        if (view!=null) view.showHomePage(result);
    }

    @Override
    public void onError() {
        if (view!=null) view.showError();
    }

    @Override
    public void onVideosLoaded(List<ShortVideoDTOEntity> videos) {
        if (view!=null) view.showVideos(videos);
    }

    @Override
    public void onBannersLoaded(List<Banner> banners) {
        if (view!=null) view.showBanners(banners);
    }
}

/*
 * Sits between the publish view and PublishModelImpl, acting both as the presenter the view calls
 * and as the observer the model reports to. Each request method forwards to the model with
 * view.getActivity() as the Context. Each observer callback calls the matching view method, so a
 * round trip runs view, presenter, model, presenter, view. It holds no state other than the two
 * references set in the constructor.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public class PublishPresenterImpl implements PublishContract.PublishPresenter, PublishContract.PublishModel.PublishModelObserver {
    /**
     * The request methods call getActivity on this without a null check, so it must be non-null
     * whenever a request is made. The callbacks do check it.
     */
    private PublishContract.PublishView view;
    private PublishContract.PublishModel model;

    public PublishPresenterImpl(PublishContract.PublishView publishView) {
        this.view = publishView;
        // Passing this registers the presenter as the model's observer before any request can run.
        model = new PublishModelImpl(this);
    }

    @Override
    public void checkIdentity() {
        if (model != null) {
            // The activity doubles as the Context for the model's loading subscriber.
            model.checkIdentity(view.getActivity());
        }
    }

    @Override
    public void loadFlags() {
        if (model != null) {
            model.loadFlags(view.getActivity());
        }
    }

    @Override
    public void publishVideo(PublishVideoRequestDto requestDto) {
        if (model != null) {
            model.publishVideo(view.getActivity(), requestDto);
        }
    }

    @Override
    public void uploadImage(String filePath) {
        if (model != null) {
            model.uploadImage(view.getActivity(), filePath);
        }
    }

    @Override
    public void loadVideoDetail(String videoId) {
        if (model != null) {
            model.loadVideoDetail(view.getActivity(), videoId);
        }
    }

    @Override
    public void queryUserRole() {
        if (model != null) {
            model.queryUserRole(view.getActivity());
        }
    }

    @Override
    public void queryAuth() {
        if (model != null) {
            model.queryAuth(view.getActivity());
        }
    }

    @Override
    public void queryGoodsPermission() {
        if (model != null) {
            model.queryGoodsPermission(view.getActivity());
        }
    }

    @Override
    public void loadVideoList() {
        if (model != null) {
            model.loadVideoList(view.getActivity());
        }
    }

    @Override
    public void onIdentitySuccess() {
        if (view != null) {
            view.queryIdentitySuc();
        }
    }

    /**
     * Identity failure maps to queryIdentityFailure.
     */
    @Override
    public void onFailure() {
        if (view != null) {
            view.queryIdentityFailure();
        }
    }

    @Override
    public void onFlagsLoaded(List<PublishFlagBean> beans) {
        if (view != null) {
            view.queryFlagSuc(beans);
        }
    }

    @Override
    public void onFlagsFailed() {
        if (view != null) {
            view.queryFlagFailure();
        }
    }

    @Override
    public void onImageUploaded(String url) {
        if (view != null) {
            view.uploadImgSuc(url);
        }
    }

    @Override
    public void onImageUploadFailed() {
        if (view != null) {
            view.uploadImgFailure();
        }
    }

    @Override
    public void onVideoUploaded(String videoId) {
        // The string reported after publishing goes to uploadVideoSuc.
        if (view != null) {
            view.uploadVideoSuc(videoId);
        }
    }

    @Override
    public void onVideoUploadFailed() {
        if (view != null) {
            view.uploadVideoFailure();
        }
    }

    @Override
    public void onVideoDetailSuccess(ShortVideoDTOEntity entity) {
        if (view != null) {
            view.queryVideoDetailSuc(entity);
        }
    }

    @Override
    public void onVideoDetailFailed() {
        if (view != null) {
            view.queryVideoDetailFailure();
        }
    }

    @Override
    public void onUserRoleSuccess(IdentityBean bean) {
        if (view != null) {
            view.queryUserRoleSuc(bean);
        }
    }

    @Override
    public void onUserRoleFailed() {
        if (view != null) {
            view.queryUserRoleFailure();
        }
    }

    @Override
    public void onAuthSuccess(QiniuAuthBean bean) {
        if (view != null) {
            view.queryAuthSuc(bean);
        }
    }

    @Override
    public void onAuthFailed() {
        if (view != null) {
            view.queryAuthFailure();
        }
    }

    @Override
    public void onGoodsLinkAllowed() {
        if (view != null) {
            // The other three goods-permission outcomes map to their own view calls below.
            view.canAddsGoodsLink();
        }
    }

    @Override
    public void onBuyServiceRequired() {
        if (view != null) {
            view._2buyService();
        }
    }

    @Override
    public void onStoreRequired() {
        if (view != null) {
            view._2requestStore();
        }
    }

    @Override
    public void onShelfGoods() {
        if (view != null) {
            view.shelfGoods();
        }
    }

    @Override
    public void onVideoListLoaded(List<ShortVideoDTOEntity> shortVideoDTO) {
        // Called only with a non-empty list, because the model drops null and empty results before
        // this point.
        if (view != null) {
            view.queryDianVideoInfoSuc(shortVideoDTO);
        }
    }
}

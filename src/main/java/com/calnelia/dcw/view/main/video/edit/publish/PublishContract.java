/*
 * Defines the three roles of the video publish screen and the route between them. A presenter
 * request, which has no Context, is passed on as the matching model request with the activity as
 * its Context. The model reports each outcome to its PublishModelObserver, and the observer side
 * forwards it to the matching PublishView callback. Most requests end in a success or a failure
 * callback. The goods-permission request has four separate outcomes, and the video list request
 * has only a success callback.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;

import java.util.List;

public interface PublishContract {
    /**
     * Receives results on screen; each method here is reached from exactly one observer callback.
     */
    interface PublishView extends BaseView{
        void queryIdentityFailure();

        void queryIdentitySuc();

        void queryFlagSuc(List<PublishFlagBean> beans);

        void queryFlagFailure();

        void uploadImgSuc(String url);

        void uploadImgFailure();

        void uploadVideoSuc(String videoId);

        void uploadVideoFailure();

        void queryVideoDetailSuc(ShortVideoDTOEntity entity);

        void queryVideoDetailFailure();

        void queryUserRoleSuc(IdentityBean bean);

        void queryUserRoleFailure();

        void queryAuthSuc(QiniuAuthBean bean);

        void queryAuthFailure();

        void canAddsGoodsLink();

        void _2buyService();

        void _2requestStore();

        void shelfGoods();
        
        void queryDianVideoInfoSuc(List<ShortVideoDTOEntity> data);
    }

    /**
     * Each request takes a Context that is handed to its loading subscriber. Results come back
     * later, through the observer set at construction or by setDataObserver.
     */
    interface PublishModel extends BaseModel{
        void checkIdentity(Context context);

        void loadFlags(Context context);

        void publishVideo(Context context, PublishVideoRequestDto requestDto);

        void uploadImage(Context context, String filePath);

        void loadVideoDetail(Context context, String videoId);

        void queryUserRole(Context context);

        void queryAuth(Context context);

        /**
         * The outcome arrives through one of four observer callbacks rather than a success and
         * failure pair.
         */
        void queryGoodsPermission(Context context);//权限

        void loadVideoList(Context context);

        interface PublishModelObserver extends BaseObserver{
            void onIdentitySuccess();

            /**
             * Reported only by the identity check, both for a failed request and for a role other
             * than the expected one.
             */
            void onFailure();

            void onFlagsLoaded(List<PublishFlagBean> beans);

            void onFlagsFailed();

            void onImageUploaded(String url);

            void onImageUploadFailed();

            void onVideoUploaded(String videoId);

            void onVideoUploadFailed();

            void onVideoDetailSuccess(ShortVideoDTOEntity entity);

            void onVideoDetailFailed();

            void onUserRoleSuccess(IdentityBean bean);

            void onUserRoleFailed();

            void onAuthSuccess(QiniuAuthBean bean);

            void onAuthFailed();

            void onGoodsLinkAllowed();

            void onBuyServiceRequired();

            void onStoreRequired();

            void onShelfGoods();

            void onVideoListLoaded(List<ShortVideoDTOEntity> shortVideoDTO);
        }
    }

    /**
     * Mirrors the model requests without the Context, which the implementation takes from the
     * view.
     */
    interface PublishPresenter{
        void checkIdentity();

        void loadFlags();

        void publishVideo(PublishVideoRequestDto requestDto);

        void uploadImage(String filePath);

        void loadVideoDetail(String videoId);

        void queryUserRole();

        void queryAuth();

        void queryGoodsPermission();

        void loadVideoList();
    }
}

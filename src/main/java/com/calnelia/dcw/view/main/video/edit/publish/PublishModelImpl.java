/*
 * Runs each publish-screen request as an Rx subscription through RxHelper, with a
 * LoadingSubscriber bound to the caller's Context, and turns the emitted object or error into one
 * PublishModelObserver callback. Results arrive untyped and are cast or parsed per request: a role
 * string, a flag list, an upload URL or id, a video entity, an IdentityBean parsed with Gson, an
 * upload token bean or a video page. The observer is the only shared state. Every callback checks
 * it for null, so a result that arrives while no observer is set is dropped silently.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import android.content.Context;
import android.text.TextUtils;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.bean.video.VideoListBean;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.google.gson.Gson;

import java.util.List;

public class PublishModelImpl implements PublishContract.PublishModel {
    /**
     * Public, and replaceable through setDataObserver. It is read when each callback runs, so a
     * replacement also receives the results of requests already in flight.
     */
    public PublishModelObserver observer;
    private VideoMusicLoader videoApi;
    private ApiRepository uploadApi;
    private MainLoader userApi;

    /**
     * Each instance creates its own three loaders. The observer may be null; results are then
     * dropped until one is set.
     */
    public PublishModelImpl(PublishModelObserver publishModelObserver) {
        this.observer = publishModelObserver;
        videoApi = new VideoMusicLoader();
        uploadApi = new ApiRepository();
        userApi = new MainLoader();
    }

    @Override
    public void checkIdentity(Context context) {
        RxHelper.toSubscribe(videoApi.judgeRole(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The emission is cast to String, so any other type throws ClassCastException
                // here. Only the exact value "FARMERS" counts as success. An empty string, null or
                // any other role reports onFailure, the same callback used for request errors.
                String res = (String) o;
                if (!TextUtils.isEmpty(res)) {
                    if (res.equals("FARMERS")) {
                        if (observer != null) {
                            observer.onIdentitySuccess();
                        }
                    } else {
                        if (observer != null) {
                            observer.onFailure();
                        }
                    }
                } else {
                    if (observer != null) {
                        observer.onFailure();
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onFailure();
                }
            }
        }, false);
    }

    @Override
    public void loadFlags(Context context) {
        // The result is cast unchecked to a flag list. Server errors with a code take the
        // subscriber's default handling and are then reported through onFlagsFailed; network
        // errors get only the default handling, as in the other calls here.
        RxHelper.toSubscribe(videoApi.loadPublishFlags(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onFlagsLoaded((List<PublishFlagBean>) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onFlagsFailed();
                }
            }
        }, false);
    }

    @Override
    public void uploadImage(Context context, String filePath) {
        // Only a String result is forwarded. Any other emission produces no callback at all, so
        // the view hears of neither success nor failure.
        RxHelper.toSubscribe(uploadApi.uploadImage(filePath), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof String) {
                    if (observer != null) {
                        observer.onImageUploaded((String) o);
                    }
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onImageUploadFailed();
                }
            }
        }, true);
    }

    @Override
    public void publishVideo(Context context, PublishVideoRequestDto requestDto) {
        RxHelper.toSubscribe(videoApi.publishVideo(requestDto), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    // The emitted object is cast to String and passed on as the id given to
                    // onVideoUploaded.
                    observer.onVideoUploaded((String) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onVideoUploadFailed();
                }
            }
        }, true);
    }

    @Override
    public void loadVideoDetail(Context context, String videoId) {
        RxHelper.toSubscribe(videoApi.loadShortVideo(videoId), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onVideoDetailSuccess((ShortVideoDTOEntity) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onVideoDetailFailed();
                }
            }
        }, true);
    }

    @Override
    public void queryUserRole(Context context) {
        RxHelper.toSubscribe(userApi.getUserRole(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                // The emission is turned back into text with toString and then parsed by Gson.
                // This works only when that text is JSON matching IdentityBean.
                IdentityBean bean = new Gson().fromJson(o.toString(), IdentityBean.class);
                if (observer != null) {
                    observer.onUserRoleSuccess(bean);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onUserRoleFailed();
                }
            }

            // The one-argument error path takes only the default handling and does not notify the
            // observer.
            @Override
            protected void _onError(String message) {
                super._onError(message);
            }
        }, true);
    }

    @Override
    public void queryAuth(Context context) {
        RxHelper.toSubscribe(userApi.getUploadToken(), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    observer.onAuthSuccess((QiniuAuthBean) o);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                if (observer != null) {
                    observer.onAuthFailed();
                }
            }
        }, true);
    }

    @Override
    public void queryGoodsPermission(Context context) {
        RxHelper.toSubscribe(userApi.canAddCommodityLink(), new LoadingSubscriber(context) {
            // the permission result arrives as a status code through the error path
            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // "200" allows the link, while "1033", "1034" and "1035" map to the buy-service,
                // store and shelf outcomes. Any other code falls back to default error
                // handling. messageCode must be non-null here.
                if (messageCode.equals("200")) {
                    if (observer != null) {
                        observer.onGoodsLinkAllowed();
                    }
                } else if (messageCode.equals("1033")) {
                    if (observer != null) {
                        observer.onBuyServiceRequired();
                    }
                } else if (messageCode.equals("1034")) {
                    if (observer != null) {
                        observer.onStoreRequired();
                    }
                } else if (messageCode.equals("1035")) {
                    if (observer != null) {
                        observer.onShelfGoods();
                    }
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }

            // Normal emissions are ignored, so only the status codes handled above reach the
            // observer.
            @Override
            protected void _onNext(Object o) {

            }
        }, true);
    }

    @Override
    public void loadVideoList(Context context) {
        // Always requests with the fixed arguments 1 and 10, and keeps no paging state. There is
        // no _onError override, so a failure gets only the subscriber's default handling and no
        // observer callback.
        RxHelper.toSubscribe(videoApi.loadVideoPage(1, 10), new LoadingSubscriber(context) {
            @Override
            protected void _onNext(Object o) {
                if (observer != null) {
                    if (o instanceof VideoListBean) {
                        VideoListBean bean = (VideoListBean) o;
                        // A null or empty list returns early, so the view gets no call at all. An
                        // emission that is not a VideoListBean is ignored in the same way.
                        if (null == bean.getShortVideoDTO() || bean.getShortVideoDTO().size() == 0) {
                            return;
                        }
                        observer.onVideoListLoaded(bean.getShortVideoDTO());
                    }
                }
            }
        }, true);
    }

    @Override
    public void setDataObserver(BaseObserver baseObserver) {
        // The cast throws ClassCastException for an observer of any other type. Null is accepted
        // and silences all later callbacks.
        this.observer = (PublishModelObserver) baseObserver;
    }
}

/*
 * Runs the promotion screen's network calls through two loaders and reports each outcome to a
 * single Callback2. The list fetch sends the page number, the page size and a stored param id. The
 * shoot, like and unlike calls treat an error carrying messageCode "200" as success, and the play
 * record ignores both its result and its error. The callback can be replaced through
 * setDataObserver, and every handler checks it for null before calling it.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.content.Context;

import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.bean.main.RequestJsonBean;
import com.calnelia.dcw.bean.main.VideoPromoteBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;

public class VideoPromotionModelImpl implements VideoPromotionContract.Model {
	/**
	 * May be null or replaced later, and each handler reads the current value when the response
	 * arrives.
	 */
	VideoPromotionContract.Model.Callback2 callback;
	private MainLoader listApi;
	private VideoMusicLoader interactApi;


	public VideoPromotionModelImpl(VideoPromotionContract.Model.Callback2 callback) {
		this.callback = callback;
		listApi = new MainLoader();
		interactApi = new VideoMusicLoader();
	}


	@Override
	public void fetchList(Context context, int pageNum, int pageSize) {
		RequestJsonBean requestJsonBean = new RequestJsonBean();
		requestJsonBean.pageNum = pageNum;
		requestJsonBean.numPerPage = pageSize;
		// paramId is set only when the stored key exists; otherwise the request is sent without
		// it.
		if (Hawk.contains("dc.framework.utils.Constants_PARAM_ID")) {
			requestJsonBean.paramId = (String) Hawk.get("dc.framework.utils.Constants_PARAM_ID");
		}
		RxHelper.toSubscribe(listApi.getPromoteVideos(requestJsonBean), new LoadingSubscriber<VideoPromoteBean>(context) {
			@Override
			protected void _onNext(VideoPromoteBean promoteBean) {
				if (callback != null) {
					callback.showPromoteList(promoteBean);
				}
			}

			// Both error overloads run the base handler first and then report onLoadFailed.
			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				super._onError(message, messageCode, isShow);
				if (callback != null) {
					callback.onLoadFailed();
				}
			}

			@Override
			protected void _onError(String msg) {
				super._onError(msg);
				if (callback != null) {
					callback.onLoadFailed();
				}
			}
		}, false);
	}


	@Override
	public void fetchShoot(Context context, String phoneNo) {
		RxHelper.toSubscribe(listApi.addWantVideoRecord(phoneNo), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onNext(Object object) {
				if (callback != null) {
					callback.showDialog();
				}
			}

			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				// A messageCode of "200" counts as success and opens the dialog, while any other
				// code runs the base error handling and reports onRequestFailed.
				if (messageCode.equals("200")) {
					if (callback != null) {
						callback.showDialog();
					}
				} else {
					super._onError(message, messageCode, isShow);
					if (callback != null) {
						callback.onRequestFailed();
					}
				}
			}
		}, true);
	}

	@Override
	public void praise(Context context, String recordId, String userId) {
		RxHelper.toSubscribe(interactApi.like(recordId, userId), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onNext(Object object) {
				if (callback != null) {
					callback.onPraiseSuccess();
				}
			}

			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				// Besides "200" counting as success, code "1020" reports a repeated like, and any
				// other code goes only to the base handler, with no callback.
				if (messageCode.equals("200")) {
					if (callback != null) {
						callback.onPraiseSuccess();
					}
				} else if (messageCode.equals("1020")) {
					if (callback != null) {
						callback.onPraiseRepeated();
					}
				} else {
					super._onError(message, messageCode, isShow);
				}
			}
		}, true);
	}

	@Override
	public void cancelPraise(Context context, String recordId, String userId) {
		RxHelper.toSubscribe(interactApi.unlike(recordId, userId), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onNext(Object object) {
				if (callback != null) {
					callback.onCancelPraiseSuccess();
				}
			}

			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				if (messageCode.equals("200")) {
					if (callback != null) {
						callback.onCancelPraiseSuccess();
					}
				} else {
					super._onError(message, messageCode, isShow);
				}
			}
		}, true);
	}

	@Override
	public void praiseAt(Context context, String recordId, String userId, int position) {
		// Sends the same request as praise, but success carries the row position and there is no
		// repeated-like branch.
		RxHelper.toSubscribe(interactApi.like(recordId, userId), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onNext(Object object) {
				if (callback != null) {
					callback.onLikeSuccess(position);
				}
			}

			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				if (messageCode.equals("200")) {
					if (callback != null) {
						callback.onLikeSuccess(position);
					}
				} else {
					super._onError(message, messageCode, isShow);
				}
			}
		}, true);
	}

	@Override
	public void cancelPraiseAt(Context context, String recordId, String userId, int position) {
		RxHelper.toSubscribe(interactApi.unlike(recordId, userId), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onNext(Object object) {
				if (callback != null) {
					callback.onUnlikeSuccess(position);
				}
			}

			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {
				if (messageCode.equals("200")) {
					if (callback != null) {
						callback.onUnlikeSuccess(position);
					}
				} else {
					super._onError(message, messageCode, isShow);
				}
			}
		}, true);
	}

	@Override
	public void submitPromotion(Context context, String token, String userId, String videoId, String contentType, String title, String videoName, String playUrl, String desc, String avatar, String channel, String link, String brandId) {
		// Both handlers are empty, so the base error handling is skipped and nothing reaches the
		// callback.
		RxHelper.toSubscribe(interactApi.recordVideoPlay(token, userId, videoId, contentType, title, videoName, playUrl,
				desc, avatar, channel, link, brandId), new LoadingSubscriber<Object>(context) {
			@Override
			protected void _onError(String message, String messageCode, boolean isShow) {

			}

			@Override
			protected void _onNext(Object object) {

			}
		}, false);
	}


	@Override
	public void setDataObserver(BaseObserver observer) {
		// The cast throws ClassCastException if the observer is not a Callback2.
		callback = (VideoPromotionContract.Model.Callback2) observer;
	}
}

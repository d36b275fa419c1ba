/*
 * Declares the three roles of the promotion video screen: a Model that makes the network calls for
 * the list, the shoot request, likes and play records; a Presenter that the view drives with the
 * same requests minus the Context; and a View that shows results. Model results come back through
 * Callback2, whose methods match View2's one for one.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.content.Context;

import com.calnelia.dcw.base.BaseModel;
import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.dcw.base.BaseView;
import com.calnelia.dcw.bean.main.VideoPromoteBean;

public interface VideoPromotionContract {
	interface Model extends BaseModel {

		/**
		 * The fragment starts pageNum at 1 and raises it by one for each further page it asks for.
		 */
		void fetchList(Context context, int pageNum, int pageSize);

		void fetchShoot(Context context, String phoneNo);

		void praise(Context context, String videoId, String userId);

		/**
		 * The At variants carry the list position so the success callback can update that row,
		 * while the plain variants report success without a position.
		 */
		void praiseAt(Context context, String videoId, String userId, int position);

		void submitPromotion(Context context, String token, String userId, String videoId,
							 String contentType, String title, String videoName, String playUrl,
							 String desc, String avatar, String channel, String link, String brandId);

		void cancelPraise(Context context, String videoId, String userId);

		void cancelPraiseAt(Context context, String videoId, String userId, int position);

		interface Callback2 extends BaseObserver {
			void onLoadFailed();

			void onLikeSuccess(int position);

			void showPromoteList(VideoPromoteBean promoteData);   //展示荐片列表

			void showDialog();

			void onUnlikeSuccess(int position);

			void onRequestFailed();

			void onPraiseSuccess();

			void onCancelPraiseSuccess();

			/**
			 * In the shown model, only the plain praise call reports this, when the server answers
			 * with code "1020".
			 */
			void onPraiseRepeated();
		}
	}

	interface Presenter {
		void loadList(int pageNum, int pageSize);

		void requestShoot(String phoneNo);

		void requestPraise(String videoId, String userId);    //点赞

		/**
		 * position is the adapter row that comes back in onLikeSuccess.
		 */
		void requestPraiseAt(String videoId, String userId, int position);    //请求点赞

		void submitPromotion(String token, String userId, String videoId,
							 String contentType, String title, String videoName, String playUrl,
							 String desc, String avatar, String channel, String link, String brandId);

		void cancelPraise(String videoId, String userId);        //取消点赞

		void cancelPraiseAt(String videoId, String userId, int position);
	}

	interface View2 extends BaseView {
		void onLoadFailed();

		void onLikeSuccess(int position);

		void showPromoteList(VideoPromoteBean promoteData);   //展示荐片列表

		void showDialog();

		void onUnlikeSuccess(int position);

		void onRequestFailed();

		void onPraiseSuccess();

		void onCancelPraiseSuccess();

		void onPraiseRepeated();
	}
}

/*
 * Links the promotion view to its model: each request method forwards to the model with the view's
 * activity as context, and each callback forwards the result to the view method of the same name.
 * The model is created in the constructor with this object as its callback, so results pass
 * through here on their way to the view. No state is kept beyond the two references.
 */
package com.calnelia.dcw.view.main.video.promotion;

import com.calnelia.dcw.bean.main.VideoPromoteBean;

/**
 * 荐片页的 presenter: 请求交给 VideoPromotionModelImpl, 结果转给视图
 */
public class PromotionDelegate implements VideoPromotionContract.Presenter, VideoPromotionContract.Model.Callback2 {
	private VideoPromotionContract.View2 view;
	private VideoPromotionContract.Model model;

	public PromotionDelegate(VideoPromotionContract.View2 view) {
		this.view = view;
		// this is handed to the model while still being built; view is already set, so a callback
		// made at this point would still reach the view.
		model = new VideoPromotionModelImpl(this);
	}

	@Override
	public void loadList(int pageNum, int pageSize) {
		// view.getActivity is read on every request, so the view must still have an activity when
		// a request starts.
		model.fetchList(view.getActivity(), pageNum, pageSize);
	}

	@Override
	public void requestShoot(String phoneNo) {
		model.fetchShoot(view.getActivity(), phoneNo);
	}

	@Override
	public void requestPraise(String videoId, String userId) {
		model.praise(view.getActivity(), videoId, userId);
	}

	@Override
	public void requestPraiseAt(String videoId, String userId, int position) {
		model.praiseAt(view.getActivity(), videoId, userId, position);
	}

	@Override
	public void submitPromotion(String token, String userId, String videoId, String contentType, String title,
								String videoName, String playUrl, String desc, String avatar, String channel,
								String link, String brandId) {
		model.submitPromotion(view.getActivity(), token, userId, videoId, contentType, title, videoName, playUrl,
				desc, avatar, channel, link, brandId);
	}

	@Override
	public void cancelPraise(String videoId, String userId) {
		model.cancelPraise(view.getActivity(), videoId, userId);
	}

	@Override
	public void cancelPraiseAt(String videoId, String userId, int position) {
		model.cancelPraiseAt(view.getActivity(), videoId, userId, position);
	}

	@Override
	public void onLoadFailed() {
		// Callbacks carry no logic here; any thread handling is left to the model and the view.
		view.onLoadFailed();
	}

	@Override
	public void onLikeSuccess(int position) {
		view.onLikeSuccess(position);
	}

	@Override
	public void showPromoteList(VideoPromoteBean promoteData) {
		view.showPromoteList(promoteData);
	}

	@Override
	public void showDialog() {
		view.showDialog();
	}

	@Override
	public void onUnlikeSuccess(int position) {
		view.onUnlikeSuccess(position);
	}

	@Override
	public void onRequestFailed() {
		view.onRequestFailed();
	}

	@Override
	public void onPraiseSuccess() {
		view.onPraiseSuccess();
	}

	@Override
	public void onCancelPraiseSuccess() {
		view.onCancelPraiseSuccess();
	}

	@Override
	public void onPraiseRepeated() {
		view.onPraiseRepeated();
	}
}

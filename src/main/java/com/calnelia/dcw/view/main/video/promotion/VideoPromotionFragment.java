/*
 * Shows a paged list of promotion videos with pull-to-refresh and load-more, and lets the user
 * play an item, open it, like it, comment on it or ask for a shoot. The fragment sends each
 * request to a presenter built around itself and gets results back through the View2 callbacks,
 * which update promoteItems, the list the adapter also displays. pageNum is shared state: the
 * first-page, refresh and load-more code set or raise it before asking for a page, and
 * showPromoteList and onLoadFailed read it to decide between replacing and appending. Playing a
 * video first records the play and then opens the fullscreen player, asking for confirmation when
 * the device is not on WIFI.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.main.VideoPromoteBean;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.view.main.point.VideoCommentFragment;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.NetworkUtils;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/video/promotion/VideoPromotionFragment")
public class VideoPromotionFragment extends BaseNoLazyFragment implements
		BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
		VideoPromotionContract.View2, OnRefreshListener {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.smart_refresh)
	SmartRefreshLayout smartRefresh;
	@BindView(R.id.tv_shoot)
	TextView tvShoot;
	/**
	 * Empty view of the adapter, which shows the spinner, the no-data view or the fail view.
	 */
	private Loading loading;
	/**
	 * Page number of the last request, counted from 1, which also tells showPromoteList whether to
	 * replace the list or append to it.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Last response, kept so onLoadMoreRequested can compare its pages count with pageNum.
	 */
	private VideoPromoteBean promoteData;
	/**
	 * After a non-empty first page this points at the response's own list, and the same list
	 * object is handed to the adapter, so appends go into both.
	 */
	private List<VideoPromoteBean.VideoPromoteItemBean> promoteItems = new ArrayList<>();
	private VideoPromoteAdapter adapter;

	/**
	 * Passed as the second argument of every praise and cancel request.
	 */
	public String videoType = "VIDEO";
	private Dialog dialog;
	private VideoPromotionContract.Presenter presenter;

	private void initRefresh() {
		smartRefresh.setOnRefreshListener(this);
		// Paging comes from the adapter's own load-more, so the refresh layout's load-more is
		// switched off.
		smartRefresh.setEnableLoadMore(false);
	}


	@Override
	protected void initView() {
		super.initView();
		initRefresh();
		initPresenter();
		initRecycler();
		initLoading();
		initDialog();
		initPlayer();
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(mToolbar) //解决状态栏和布局重叠问题
				.statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected void initToolBar() {
		super.initToolBar();
		mToolbar.setNavigationIcon(R.drawable.ic_back_black);
		mToolbar.setBackgroundColor(getResources().getColor(
				R.color.base_background_white));
		mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
		mToolbarTitle.setText("推广");

		mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	private void initPresenter() {
		if (presenter == null) {
			// Created only once, so a later initView keeps the same presenter.
			presenter = new PromotionDelegate(this);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		loadFirstPage();
	}

	private void loadFirstPage() {
		pageNum = 1;
		presenter.loadList(pageNum, pageSize);
	}

	private void initRecycler() {
		if (adapter == null) {
			adapter = new VideoPromoteAdapter();
		}
		// Load-more calls onLoadMoreRequested on this fragment.
		adapter.setOnLoadMoreListener(this, recyclerView);
		// Sets a 10dp gap between rows, converted to pixels.
		int spaceHeight = SysUtils.dip2px(mActivity, 10.0f);
		recyclerView.addItemDecoration(new SpaceItemDecoration(0, spaceHeight));
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);
	}


	private void initLoading() {
		loading = new Loading(getActivity());
		loading.setOnLoadingListener(new LoadingListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadSuccess() {


			}

			@Override
			public void onError() {


			}

		});
		adapter.setEmptyView(loading);
		// The spinner stays up until the result of the first page replaces it.
		loading.showLoading();
	}

	private void initDialog() {
		OrderDialogFactory factory = new OrderDialogFactory(mActivity);
		dialog = factory.showWantRecordDialog();
		// Any click in the dialog only dismisses it.
		factory.setClickListener(view -> {
			dismissDialog(view);
		});
	}

	private void dismissDialog(View view) {
		// This check means a click on a dialog that is already closed does nothing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void initPlayer() {
		// Sets a static player hook, which onDestroyView clears again.
		JZVideoPlayer.setJzUserAction(new UserActionListener());
	}

	class UserActionListener implements JZUserAction {

		private final String USER_EVENT = "USER_EVENT"; //日志代号

		@Override
		public void onEvent(int type, Object url, int screen, Object... objects) {
			// Only type 0 writes a log, and every other listed type is ignored; the title is the
			// first extra argument, or empty when none is passed.
			switch (type) {
				case 0:
					Log.i(USER_EVENT, "ON_CLICK_START_ICON" + " title is : " +
							(objects.length == 0 ? "" : objects[0]) + " url is : " + url +
							" screen is : " + screen);
					break;
				case 1:
					break;
				case 2:
					break;
				case 3:
					break;
				case 4:
					break;
				case 5:
					break;
				case 6:
					break;
				case 7:
					break;
				case 8:
					break;
				case 9:
					break;
				case 10:
					break;
				case 11:
					break;
				case 12:
					break;
			}
		}
	}


	@Override
	public void showPromoteList(VideoPromoteBean promoteData) {
		this.promoteData = promoteData;
		if (pageNum == 1) {  //刷新状态,全新设置
			// A missing or empty first page clears the list, shows the no-data view and stops
			// load-more for this list.
			if (promoteData == null || promoteData.list == null
					|| promoteData.list.size() == 0) {
				if (promoteItems != null) {
					promoteItems.clear();
					adapter.setNewData(promoteItems);
				}
				loading.showNoData(R.drawable.error_nothing, "暂无记录");
				adapter.loadMoreFail();
				return;
			}
			promoteItems = promoteData.list;
			adapter.setNewData(promoteItems);
		} else {   //加载更多,追加数据
			// Later pages are appended and the whole list is set on the adapter again.
			promoteItems.addAll(promoteData.list);
			adapter.setNewData(promoteItems);
		}
	}

	@Override
	public void onLoadFailed() {
		// Only a first-page failure shows the fail view. A later page's failure keeps the list and
		// steps pageNum back, so a retry asks for the same page.
		if (pageNum == 1) {
			loading.showDefaultFail();
			adapter.loadMoreFail();
		} else {
			pageNum--;
			adapter.loadMoreFail();
		}
	}

	@Override
	public void showDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onLikeSuccess(int position) {
		// Returns early when the list is empty, for example after onRefresh has cleared it.
		if (promoteItems == null || promoteItems.size() == 0) {
			return;
		}
		VideoPromoteBean.VideoPromoteItemBean wantItemBean =
				promoteItems.get(position);
		if (wantItemBean == null) {
			return;
		}
		String isPraised = wantItemBean.isDianZan;
		// Flips the flag: an empty value or "0" becomes "1", and any other value becomes "0".
		wantItemBean.isDianZan =
				(!StringUtils.isEmpty(isPraised) && !isPraised.equals("0")) ?
						"0" : "1";
		try {
			// The count is stored as text, so "7" becomes "8", and a value that does not parse as
			// an int, such as null or "", is reset to "1".
			wantItemBean.likeNum =
					String.valueOf(Integer.parseInt(wantItemBean.likeNum) + 1);
		} catch (Exception e1) {
			wantItemBean.likeNum = String.valueOf(1);
		}
		ToastUtils.showNormalShort(mActivity, "点赞成功");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onUnlikeSuccess(int position) {
		if (promoteItems == null || promoteItems.size() == 0) {
			return;
		}
		VideoPromoteBean.VideoPromoteItemBean wantItemBean =
				promoteItems.get(position);
		if (wantItemBean == null) {
			return;
		}
		wantItemBean.isDianZan = "0";
		try {
			// Lowers the count by one but not below zero: "3" becomes "2", "0" stays "0", and text
			// that does not parse becomes "0".
			wantItemBean.likeNum =
					String.valueOf(Math.max(Integer.parseInt(wantItemBean.likeNum) - 1, 0));
		} catch (Exception e) {
			wantItemBean.likeNum = String.valueOf(0);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// When JZVideoPlayer.backPress() returns true, the back press is consumed here and the fragment
		// stays.
		if (JZVideoPlayer.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 页面暂停时处理播放器状态
		JZVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onDestroyView() {
		// Clears the static hook set in initPlayer so the player no longer holds this fragment's
		// listener.
		JZVideoPlayer.setJzUserAction(null);
		super.onDestroyView();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// The list is emptied and redrawn before the first page is requested again, and the
		// refresh indicator closes after 100 ms whatever the request returns.
		promoteItems.clear();
		adapter.notifyDataSetChanged();
		pageNum = 1;
		presenter.loadList(pageNum, pageSize);
		if (smartRefresh != null) {
			smartRefresh.finishRefresh(100);
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// Worked cases with pageSize 10: 25 rows leave a remainder of 5, so the list ends; 20 rows
		// with pages 2 and pageNum 2 also end; 20 rows with pages 3 raise pageNum to 3 and request
		// that page.
		if (promoteItems.size() == 0) {
			adapter.loadMoreEnd();
			return;
		}
		if ((promoteItems.size() % pageSize) != 0) {
			adapter.loadMoreEnd();  //获取数据比每页数量还少,说明没有更多数据了
			return;
		}
		if (promoteData == null) {   //如果未获取数据,不让往下做
			adapter.loadMoreEnd();
			return;
		} else {  //获取数据比每页数量一样多,往下进行判断,没有的话直接不让继续,有的话进行下一步判断
			if (promoteData.pages <= pageNum) {
				adapter.loadMoreEnd();
				return;
			}
		}
		// pageNum is raised before the request so that showPromoteList appends the new page.
		pageNum++;
		presenter.loadList(pageNum, pageSize);
	}

	@Override
	public void onRequestFailed() {

	}

	@Override
	public void onPraiseSuccess() {

	}

	@Override
	public void onCancelPraiseSuccess() {

	}

	@Override
	public void onPraiseRepeated() {

	}

	@OnClick(R.id.tv_shoot)
	public void onViewClicked() {
		// Stored user info counts as logged in, and its phone number is sent with the shoot
		// request; without it the login screen opens instead.
		if (Hawk
				.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
				&& Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
			UserBean userBean = (UserBean) Hawk
					.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
			// If user info is stored but has no DTO, only a toast is shown.
			if (userBean.userInfoDTO == null) {
				ToastUtils.showNormalShort(mActivity, "无用户信息");
				return;
			}
			presenter.requestShoot(userBean.userInfoDTO.phoneNo);
		}else {
			ARouter.getInstance()
					.build("/login/LoginActivity")
					.greenChannel()
					.navigation();
		}



	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view,
								 int position) {
		switch (view.getId()) {
			// The play icon and the play row both start playback.
			case R.id.iv_play:
			case R.id.ll_play:
				playVideo(position);
				break;
			case R.id.tv_detail:
				openDetail(position);
				break;
			case R.id.ll_like:
				onPraiseClick(position);
				break;
			case R.id.ll_reply:
				showCommentDialog(position);
				break;
		}
	}

	private void onPraiseClick(int position) {
		// The row is read from the adapter's data, which is the list set through setNewData.
		VideoPromoteBean.VideoPromoteItemBean videoItemBean = adapter.getData().get(position);
		if (videoItemBean == null) {
			return;
		}
		String isPraised = videoItemBean.isDianZan;
		// An empty flag or any value other than "1" asks for a like, and only "1" asks to cancel.
		if (StringUtils.isEmpty(isPraised)) {
			presenter.requestPraiseAt(videoItemBean.id, videoType, position);
		} else if (isPraised.equals("1")) {
			presenter.cancelPraiseAt(videoItemBean.id, videoType, position);
		} else {
			presenter.requestPraiseAt(videoItemBean.id, videoType, position);
		}
	}


	private void showCommentDialog(int position) {
		VideoPromoteBean.VideoPromoteItemBean bean = adapter.getData().get(position);
		if (bean == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The comment dialog receives only the video id.
		bundle.putSerializable("videoId", bean.id);
		VideoCommentFragment commentDialog = new VideoCommentFragment();
		commentDialog.setArguments(bundle);
		commentDialog.show(getChildFragmentManager(), "dialog");
	}

	private void openDetail(int position) {
		VideoPromoteBean.VideoPromoteItemBean bean = adapter.getData().get(position);
		// The detail screen is a generic host activity that is told by route which fragment to
		// show, and the whole item is passed along to it.
		ARouter.getInstance()
				.build("/core/SingleFragmentActivity")
				.withString("FRAGMENT_NAME", "/video/promotion/VideoPromoteDetailFragment")
				.withSerializable("bean", bean)
				.greenChannel()
				.navigation();
	}


	@Override
	protected int setLayoutId() {
		return R.layout.fm_video_promotion;
	}

	private void playVideo(int position) {
		VideoPromoteBean.VideoPromoteItemBean bean = adapter.getData().get(position);
		if (bean == null) {
			return;
		}

		// Token choice: without stored user info the TokenId value is used, otherwise the
		// Pri_TokenId value; either one stays empty when its key is missing, and a non-empty push
		// registration id replaces both.
		String userToken = "";
		if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
			if (Hawk.contains("com.calnelia.dcpro.utils.Constants_TokenId_Key")) {
				userToken = (String) Hawk
						.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
			}
		} else {
			if (Hawk.contains("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key")) {
				userToken = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
			}
		}
		userToken = TextUtils.isEmpty(JPushInterface.getRegistrationID(mActivity)) ?
				userToken : JPushInterface.getRegistrationID(mActivity);
		// Each missing text field is sent as an empty string, userId carries the item's userDesc,
		// and brandId is the item's userId as it is.
		String userId = TextUtils.isEmpty(bean.userDesc) ? "" : bean.userDesc;
		String videoId = TextUtils.isEmpty(bean.id) ? "" : bean.id;
		String contentType = TextUtils.isEmpty(bean.type) ? "" : bean.type;
		String videoName = TextUtils.isEmpty(bean.remark) ? "" : bean.remark;
		String playUrl = TextUtils.isEmpty(bean.addressUrl) ? "" : bean.addressUrl;
		String platformLink = TextUtils.isEmpty(bean.souce) ? "" : bean.souce;
		String brandId = bean.userId;

		// The play record is sent before playback starts, whether or not the user later confirms,
		// with title, desc and avatar left empty and channel set to "app".
		presenter.submitPromotion(userToken, userId, videoId, contentType, "", videoName,
				playUrl, "", "", "app", platformLink, brandId);


		// Off WIFI the video opens only when the user confirms, and Cancel just closes the dialog.
		if (!NetworkUtils.isWifiActive(getActivity())) {
			ConfirmDialogHelper helper = new ConfirmDialogHelper(getActivity());
			helper.show("检测到您未处于WIFI状态", "", "继续",
					"取消");
			helper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
				@Override
				public void onCloseClick() {
					helper.dismiss();
				}

				@Override
				public void onConfirmClick() {
					helper.dismiss();
					JZVideoPlayerStandard.startFullscreen(mActivity,
							JZVideoPlayerStandard.class,
							bean.addressUrl,
							bean.title);

				}
			});
		} else {
			JZVideoPlayerStandard.startFullscreen(mActivity,
					JZVideoPlayerStandard.class,
					bean.addressUrl,
					bean.title);

		}
	}
}

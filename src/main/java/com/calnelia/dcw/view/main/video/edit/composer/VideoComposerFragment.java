/*
 * Lets the user pick saved videos, join them into one file, and pass that file with the background
 * audio to ComposeAudioFragment. initView builds the encode settings and the composer, plus two
 * ComposeContentVideoAdapter lists: a four-column grid of all videos and a horizontal strip of
 * picks. Tapping the grid appends a pick, tapping the strip removes one, and tv_next composes the
 * picks in order. readyToCompose blocks a second compose until the composer reports success,
 * failure or cancel, or until the dialog is cancelled.
 */
package com.calnelia.dcw.view.main.video.edit.composer;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.VideoBean;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.dcw.utils.RecordSettings;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/video/edit/VideoComposerFragment")
public class VideoComposerFragment extends BaseNoLazyFragment implements
		BaseQuickAdapter.OnItemClickListener, PLVideoSaveListener {

	@BindView(R.id.rb_240)
	RadioButton rb240; // 240p
	@BindView(R.id.rb_352)
	RadioButton rb352; // 352p
	@BindView(R.id.rb_360)
	RadioButton rb360; // 360p
	@BindView(R.id.rb_480)
	RadioButton rb480; // 480p
	@BindView(R.id.rb_540)
	RadioButton rb540; // 540p
	@BindView(R.id.rb_720)
	RadioButton rb720; // 720p
	@BindView(R.id.rb_1080)
	RadioButton rb1080; // 1080p
	@BindView(R.id.rg_speed)
	RadioGroup rgSpeed;
	@BindView(R.id.content_rv)
	RecyclerView contentRv;
	@BindView(R.id.tv_next)
	TextView tvNext;

	@BindView(R.id.pick_rv)
	RecyclerView pickRv;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
	}

	@Override
	protected void initToolBar() {
		super.initToolBar();

		mToolbarTitle.setText("视频拼接");
		mToolbar.setNavigationIcon(R.drawable.ic_back_black);
		mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
		mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
		mToolbar.setNavigationOnClickListener(this::onNavigationClicked);
	}

	private void onNavigationClicked(View view) {
		onBackPressed();
	}

	/**
	 * Holds all saved videos. The same list is given to contentAdapter, so grid positions index it
	 * directly.
	 */
	private List<VideoBean> videos;
	private ComposeContentVideoAdapter contentAdapter;
	private ComposeContentVideoAdapter pickAdapter;
	/**
	 * Holds the picked videos in pick order, which becomes the join order. The same video may
	 * appear more than once.
	 */
	private List<VideoBean> selectedVideos = new LinkedList<>();
	private PLShortVideoComposer composer;
	private PLVideoEncodeSetting encodeSetting;
	private PLMediaFile mediaFile;
	/**
	 * False while a compose is running. startCompose returns early until a completion or cancel
	 * path sets it back to true.
	 */
	private boolean readyToCompose = true;
	private LoadingDialog2 progressDialog;
	private LinearLayoutManager pickLayoutManager;
	/**
	 * Index into RecordSettings.ENCODING_SIZE_LEVEL_ARRAY. The starting value 14 is the one
	 * onSpeedChecked uses for rb_720.
	 */
	private int sizeLevelIndex = 14;
	//背景音乐
	@Autowired(name = "audio")
	String audio;
	@Override
	protected void initView() {
		super.initView();
		// Injection runs first so that audio is available. The later init calls use the bound
		// RecyclerViews and RadioGroup.
		ARouter.getInstance().inject(this);
		initComposer();
		initContentList();
		initPickList();
		initProgressDialog();
		initSpeedListener();
	}

	@Override
	protected void initData() {
		super.initData();
		// loadVideos calls setNewData on contentAdapter, which initContentList creates.
		loadVideos();
	}

	private void initComposer() {
		encodeSetting = new PLVideoEncodeSetting(mActivity);
		encodeSetting.setHWCodecEnabled(true);
		// Sets the starting values: hardware encoding, the 720P_3 size level and entry 7 of the
		// bitrate table. startCompose later overwrites the bitrate, and onSpeedChecked overwrites
		// the size level.
		encodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
		encodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[7]);

		if (composer == null) {
			composer = new PLShortVideoComposer(mActivity);
		}
	}

	private void initContentList() {
		if (contentAdapter == null) {
			contentAdapter = new ComposeContentVideoAdapter(mActivity);
		}
		contentRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		int space = SysUtils.dip2px(getActivity(), 5);
		contentRv.addItemDecoration(new SpaceItemDecoration(space, space));
		contentRv.setAdapter(contentAdapter);

		contentAdapter.setOnItemClickListener(this);
	}

	private void initPickList() {
		if (pickAdapter == null) {
			pickAdapter = new ComposeContentVideoAdapter(mActivity);
		}
		pickLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		pickRv.setLayoutManager(pickLayoutManager);
		int space = SysUtils.dip2px(getActivity(), 5);
		pickRv.addItemDecoration(new SpaceItemDecoration(space, space));
		pickRv.setAdapter(pickAdapter);
		// Strip taps go to removeSelectedVideo instead of onItemClick, so the two lists share one
		// adapter class but give a tap different meanings.
		pickAdapter.setOnItemClickListener(this::removeSelectedVideo);
	}

	/**
	 * 移除已选项
	 */
	private void removeSelectedVideo(BaseQuickAdapter adapter, View view, int position) {
		if (selectedVideos == null || selectedVideos.size() == 0)
			return;
		// position comes from the strip adapter, whose data is selectedVideos itself, so it
		// indexes the tapped pick. With picks A, B, A, tapping the third cell removes only that
		// last A.
		selectedVideos.remove(position);
		pickAdapter.setNewData(selectedVideos);
	}

	private void initProgressDialog() {
		progressDialog = new LoadingDialog2(mActivity);
		// Cancelling the dialog stops the running compose and lets tv_next start another one.
		progressDialog.setOnCancelListener(this::cancelComposing);
	}

	private void cancelComposing(DialogInterface dialog) {
		composer.cancelComposeVideos();
		readyToCompose = true;
	}

	private void loadVideos() {
		// A null result leaves the grid with no items, so onItemClick is never reached while
		// videos is null.
		videos = FileManager.getInstance(getActivity()).getVideos();
		if (videos == null)
			return;
		contentAdapter.setNewData(videos);
	}

	@OnClick(R.id.tv_next)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_next:
				startCompose();
				break;
		}
	}

	private void startCompose() {
		if (!readyToCompose)
			return;
		if (selectedVideos == null || selectedVideos.size() == 0) {
			ToastUtils.showNormalShort(mActivity, "请选择视频");
			return;
		}

		List<String> videos = new LinkedList<String>();
		List<Integer> bitrateCandaDatas = new ArrayList<>();
		for (VideoBean data : selectedVideos) {
			videos.add(data.path);
			// Each file is opened only to read its video bitrate and is released right away. The
			// paths keep selection order.
			mediaFile = new PLMediaFile(data.path);
			bitrateCandaDatas.add(mediaFile.getVideoBitrate());
			mediaFile.release();
		}
		//get min video bitrate to be base
		int choosebitrate = Collections.min(bitrateCandaDatas);
		encodeSetting.setEncodingBitrate(choosebitrate);
		// The output goes to Config.COMPOSE_FILE_PATH, and this fragment receives the progress and
		// result callbacks as the PLVideoSaveListener.
		boolean ret = composer.composeVideos(videos, Config.COMPOSE_FILE_PATH, encodeSetting, this);
		// Only a true return shows the dialog and blocks further starts. On false with one
		// selected video no message appears; otherwise a failure toast is shown.
		if (ret) {
			progressDialog.show();
			readyToCompose = false;
		} else {
			if (videos.size() == 1) {
				return;
			}
			ToastUtils.showNormalShort(mActivity, "拼接视频失败");
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		VideoBean data = videos.get(position);
		// Each tap appends, even when that video is already picked.
		selectedVideos.add(data);

		pickAdapter.setNewData(selectedVideos);
		// Scrolls the strip so that the newest pick, at index size minus 1, is in view.
		scrollToPositionFromEnd(pickLayoutManager, selectedVideos.size() - 1);
	}

	private void initSpeedListener() {
		rgSpeed.setOnCheckedChangeListener(this::onSpeedChecked);
	}

	private void onSpeedChecked(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_240:
				sizeLevelIndex = 1;
				break;
			case R.id.rb_352:
				sizeLevelIndex = 3;
				break;
			case R.id.rb_360:
				sizeLevelIndex = 6;
				break;
			case R.id.rb_480:
				sizeLevelIndex = 9;
				break;
			case R.id.rb_540:
				sizeLevelIndex = 11;
				break;
			case R.id.rb_720:
				sizeLevelIndex = 14;
				break;
			case R.id.rb_1080:
				sizeLevelIndex = 16;
				break;
			default:
				break;
		}
		// An id outside the seven cases keeps the previous index, so the same size level is
		// applied again. For example, rb_480 sets index 9 and applies array entry 9.
		this.encodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[sizeLevelIndex]);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fm_video_compose;
	}

	@Override
	public void onSaveVideoSuccess(String filePath) {
		// Completion clears the busy state and opens ComposeAudioFragment with the joined file
		// path and the audio that was passed in at launch.
		progressDialog.dismiss();
		readyToCompose = true;
		//替换音乐
		ARouter.getInstance().
				build("/core/SingleFragmentActivity").
				withString("FRAGMENT_NAME",
						"/main/video/edit/composer/ComposeAudioFragment")
				.withString("filePath",filePath)
				.withString("audio",audio)
				.withBoolean("IS_DESTORY", true)
				.greenChannel()
				.navigation();
	}

	@Override
	public void onSaveVideoFailed(int errorCode) {
		// The failure is posted with runOnUiThread before the dialog and toast are touched. The
		// toast shows the raw error code.
		mActivity.runOnUiThread(() -> onComposeFailed(errorCode));
	}

	private void onComposeFailed(int errorCode) {
		progressDialog.dismiss();
		readyToCompose = true;
		ToastUtils.showNormalShort(mActivity, String.valueOf(errorCode));
	}

	@Override
	public void onSaveVideoCanceled() {
		progressDialog.dismiss();
		readyToCompose = true;
	}

	private void updateProgress(float percentage) {
		// percentage is a fraction scaled to percent and truncated. For example, 0.375 shows as 37.
		progressDialog.setProgress((int) (percentage * 100));
	}

	@Override
	public void onProgressUpdate(float percentage) {
		mActivity.runOnUiThread(() -> updateProgress(percentage));
	}


	/**
	 * 滚动到指定位置，并从末尾开始排列
	 */
	public static void scrollToPositionFromEnd(LinearLayoutManager endlayoutmanager, int startposition) {
		// Places startposition at the start edge with offset 0, then stacks items from the end.
		// With three picks the call passes position 2, the newest one.
		endlayoutmanager.scrollToPositionWithOffset(startposition, 0);
		endlayoutmanager.setStackFromEnd(true);
	}
}

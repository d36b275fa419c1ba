/*
 * Lets the user pick images from every image folder FileManager reports, shown in a 4-column grid,
 * and collects each tapped image as a compose item in a horizontal strip. Pressing next hands that
 * item list to PLShortVideoComposer, which encodes a slideshow video to
 * Config.IMAGE_COMPOSE_FILE_PATH. The encode settings are built in initComposer and later resized
 * by the resolution radio group. The fragment is its own save listener: progress and failure are
 * posted to the UI thread to drive the loading dialog, and success opens ComposeAudioFragment
 * through ARouter. Cancelling the loading dialog cancels the compose.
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
import com.calnelia.dcw.bean.video.ImgFolderBean;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.FileManager;
import com.calnelia.dcw.utils.RecordSettings;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLComposeItem;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import rx.Observable;
import rx.Subscriber;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：相机胶卷
 */

@Route(path = "/video/edit/VideoUploadPhotoFragment")
public class VideoPhotoComposeFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener, PLVideoSaveListener {

    @BindView(R.id.rb_240)
    RadioButton rb240;
    @BindView(R.id.rb_352)
    RadioButton rb352;
    @BindView(R.id.rb_360)
    RadioButton rb360;
    @BindView(R.id.rb_480)
    RadioButton rb480;
    @BindView(R.id.rb_540)
    RadioButton rb540;
    @BindView(R.id.rb_720)
    RadioButton rb720;
    @BindView(R.id.rb_1080)
    RadioButton rb1080;
    @BindView(R.id.rg_speed)
    RadioGroup rgSpeed;
    @BindView(R.id.content_rv)
    RecyclerView contentRv;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private List<ImgFolderBean> imgFolders;
    /**
     * Backs the grid, and onItemClick reads it by grid position, so it must stay the same list
     * handed to contentAdapter; onImagesLoaded assigns and binds one reference.
     */
    private List<String> imagePaths = new LinkedList<>();
    /**
     * Ordered picks, shared with pickAdapter and passed to composeImages, so strip order is video
     * order. Tapping the same image twice adds two items.
     */
    private List<PLComposeItem> composeItems = new LinkedList<>();

    private ComposeContentPhotoAdapter contentAdapter;
    private ComposePickPhotoAdapter pickAdapter;

    private PLShortVideoComposer composer;
    private LoadingDialog2 loadingDialog;

    /**
     * Index into RecordSettings.ENCODING_SIZE_LEVEL_ARRAY, set by the radio buttons; the start
     * value 14 is the one the 720 button writes.
     */
    private int sizeLevel = 14;
    private int initialSizeLevel = 14;
    /**
     * Index into RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY, read once in initComposer.
     */
    private int bitrateLevel = 7;
    private PLVideoEncodeSetting encodeSetting;

    private String musicPath;
    /**
     * Injected by ARouter in initView under key "audio" and only passed on to the next page on
     * success.
     */
    @Autowired(name = "audio")
    String audioPath;


    @BindView(R.id.pick_rv)
    RecyclerView pickRv;
    /**
     * Kept in a field so onItemClick can scroll the strip to the newest pick.
     */
    private LinearLayoutManager pickLayoutManager;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_video_photo_compose;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("相机胶卷");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackNavClicked);
    }

    private void onBackNavClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        // ARouter injection runs before anything reads audioPath. initComposer must run before
        // initSpeedListener, because onSpeedChecked writes into encodeSetting.
        super.initView();
        ARouter.getInstance().inject(this);
        initComposer();
        initContentList();
        initPickList();
        initLoadingDialog();
        initSpeedListener();
    }

    @Override
    protected void initData() {
        super.initData();
        loadImages();
    }

    private void initComposer() {
        encodeSetting = new PLVideoEncodeSetting(mActivity);
        encodeSetting.setHWCodecEnabled(true);
        // The start size is set directly here rather than through sizeLevel and the size array.
        encodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        encodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[bitrateLevel]);
        encodeSetting.setEncodingFps(25);

        // An existing composer is reused if initView runs again.
        if (composer == null) {
            composer = new PLShortVideoComposer(mActivity);
        }
    }

    private void initContentList() {
        if (contentAdapter == null) {
            contentAdapter = new ComposeContentPhotoAdapter();
        }
        contentRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The 5 dp gap is converted to pixels for the item decoration.
        int spaceSize = SysUtils.dip2px(getActivity(), 5);
        contentRv.addItemDecoration(new SpaceItemDecoration(spaceSize, spaceSize));
        contentRv.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
    }

    private void initPickList() {
        if (pickAdapter == null) {
            pickAdapter = new ComposePickPhotoAdapter();
        }
        pickLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pickRv.setLayoutManager(pickLayoutManager);
        // 设置item间的间距
        int spaceSize = SysUtils.dip2px(getActivity(), 5);
        pickRv.addItemDecoration(new SpaceItemDecoration(spaceSize, spaceSize));

        pickRv.setAdapter(pickAdapter);
        // Strip taps remove items, while grid taps reach onItemClick through this fragment.
        pickAdapter.setOnItemClickListener(this::removePickedItem);
    }

    /**
     * 从选中列表移除图片
     */
    private void removePickedItem(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is bound to composeItems itself, so position indexes the same list;
        // setNewData then redraws the shortened strip.
        if (composeItems == null || composeItems.size() == 0) {
            return;
        }
        composeItems.remove(position);
        pickAdapter.setNewData(composeItems);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog2(mActivity);
        loadingDialog.setOnCancelListener(this::onLoadingCancel);
    }

    private void onLoadingCancel(DialogInterface dialog) {
        composer.cancelComposeImages();
    }

    private void initSpeedListener() {
        rgSpeed.setOnCheckedChangeListener(this::onSpeedChecked);
    }

    private void onSpeedChecked(RadioGroup group, int checkedId) {

        // For example rb_480 gives 9, and ENCODING_SIZE_LEVEL_ARRAY[9] is applied below. An id not
        // listed leaves sizeLevel as it was, so the previous level is simply set again.
        switch (checkedId) {
            case R.id.rb_240:
                sizeLevel = 1;
                break;
            case R.id.rb_352:
                sizeLevel = 3;
                break;
            case R.id.rb_360:
                sizeLevel = 6;
                break;
            case R.id.rb_480:
                sizeLevel = 9;
                break;
            case R.id.rb_540:
                sizeLevel = 11;
                break;
            case R.id.rb_720:
                sizeLevel = 14;
                break;
            case R.id.rb_1080:
                sizeLevel = 16;
                break;
        }
        encodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[sizeLevel]);
    }

    private void loadImages() {
        FileManager fileManager = FileManager.getInstance(getActivity());
        imgFolders = fileManager.getImageFolders();

        // With no folder list, the grid stays empty.
        if (imgFolders == null) {
            return;
        }
        //将所有的图片路径集中起来
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> collectImagesInto(fileManager, subscriber))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onImagesLoaded((List<String>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Joins each folder's image list in folder order into one list and emits it once. It never
     * calls onCompleted.
     */
    private void collectImagesInto(FileManager fileManager, Subscriber subscriber) {
        List<String> paths = new LinkedList<>();
        for (ImgFolderBean folder : imgFolders) {
            List<String> imgListByDir = fileManager.getImgListByDir(folder.dir);
            paths.addAll(imgListByDir);
        }
        subscriber.onNext(paths);
    }

    private void onImagesLoaded(List<String> paths) {
        // An empty result keeps the previous imagePaths and grid.
        if (paths == null || paths.size() == 0) {
            return;
        }
        imagePaths = paths;
        contentAdapter.setNewData(imagePaths);
    }

    @OnClick({R.id.tv_duration, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_duration:
                toggleDuration();
                break;
            case R.id.tv_next:
                startCompose();
                break;
        }
    }

    private void toggleDuration() {
        // The label text is the only duration state: text containing "2" switches to 3 seconds,
        // anything else to 2. Only picks made after the toggle get the new length, since
        // onItemClick reads the label at tap time.
        String duration = tvDuration.getText().toString();
        tvDuration.setText(duration.contains("2") ? "图片时长3秒" : "图片时长2秒");
    }

    private void startCompose() {

        // pickAdapter's data is composeItems, so this checks the pick count.
        if (pickAdapter.getData().size() < 1) {
            ToastUtils.showNormalShort(getActivity(), "请先添加至少1个图片");
            return;
        }
        loadingDialog.show();
        PLDisplayMode displayMode = PLDisplayMode.FIT;
        // The images are fitted into the frame, musicPath is passed as audio, and this fragment
        // gets the progress and result callbacks.
        composer.composeImages(composeItems, musicPath, true, Config.IMAGE_COMPOSE_FILE_PATH, displayMode, encodeSetting, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Each pick gets the length the label shows ("2" gives 2000 ms, otherwise 3000 ms).
        String duration = tvDuration.getText().toString();

        PLComposeItem item = new PLComposeItem(imagePaths.get(position));
        item.setDurationMs(duration.contains("2") ? 2000 : 3000);
        // Every pick gets a 1000 ms transition, whatever its duration.
        item.setTransitionTimeMs(1000);

        composeItems.add(item);
        pickAdapter.setNewData(composeItems);
        // Scrolls to the last index, for example position 2 after the third pick.
        scrollToBottom(pickLayoutManager, composeItems.size() - 1);
    }

    @Override
    public void onSaveVideoSuccess(String filePath) {
        // The dialog is dismissed before leaving, and the new page gets the output path and the
        // injected audio path. The key IS_DESTORY is spelled as the receiving side expects it.
        loadingDialog.dismiss();
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/main/video/edit/composer/ComposeAudioFragment")
                .withString("filePath", filePath)
                .withString("audio", audioPath)
                .withBoolean("IS_DESTORY", true)
                .greenChannel()
                .navigation();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        // Failure is moved onto the UI thread before the dialog and toast are touched.
        mActivity.runOnUiThread(() -> showSaveError(errorCode));
    }

    private void showSaveError(int errCode) {
        loadingDialog.dismiss();
        // Only the raw error code number is shown.
        ToastUtils.showNormalShort(mActivity, String.valueOf(errCode));
    }


    @Override
    public void onSaveVideoCanceled() {
        loadingDialog.dismiss();
    }

    private void updateProgress(float percentage) {
        // percentage is taken as a fraction; for example 0.457 becomes 45, because the cast drops
        // the decimals.
        loadingDialog.setProgress((int) (100 * percentage));
    }

    @Override
    public void onProgressUpdate(float percentage) {
        // Each progress report is posted to the UI thread, where updateProgress sets the dialog.
        mActivity.runOnUiThread(() -> updateProgress(percentage));
    }

    /**
     * Puts the given item at the start edge with no offset, and makes the list stack from its end.
     */
    public static void scrollToBottom(LinearLayoutManager layoutManager, int itemNum) {
        layoutManager.scrollToPositionWithOffset(itemNum, 0);
        layoutManager.setStackFromEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing loadingDialog makes a second onDestroy skip this block.
        if (loadingDialog != null) {
            // A compose still running ends with the page, before the dialog its callbacks use goes.
            composer.cancelComposeImages();
            loadingDialog = null;
        }
    }
}

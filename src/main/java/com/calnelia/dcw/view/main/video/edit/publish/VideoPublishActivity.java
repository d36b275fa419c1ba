/*
 * Runs the screen where a recorded video is described and published. It reads the local video path
 * and the music choices from the route extras and grabs an early frame as the default cover. The
 * user can then pick another cover, @-mention followed users, choose one tag, attach goods and set
 * a location. Work goes through the presenter, whose callbacks on this view chain the steps: cover
 * image upload, then the auth query, then loading the video list, which opens the player screen
 * with a freshly built request. When the short-video uploader reports success, the remote address
 * is built from its key and the request is sent through the presenter, after which the video
 * detail is loaded and the player opened. Fields such as headImgUrl, videoUrl, qiniuAuth,
 * mentionedFans, goodsItems and location carry state between these callbacks and
 * buildPublishRequest.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.AMapBaseActivity;
import com.calnelia.dcw.bean.main.CallFansBean;
import com.calnelia.dcw.bean.main.IdentityBean;
import com.calnelia.dcw.bean.main.PublishFlagBean;
import com.calnelia.dcw.bean.main.PublishGoodsBean;
import com.calnelia.dcw.bean.main.PublishVideoRequestDto;
import com.calnelia.dcw.bean.main.QiniuAuthBean;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.Config;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.utils.ImageConpressUtils;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.main.video.edit.PublishFlagAdapter;
import com.calnelia.dcw.view.main.video.edit.goods.PublishGoodsAdapter;
import com.calnelia.dcw.widget.DelEventEditText;
import com.calnelia.dcw.widget.LoadingDialog2;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/video/edit/VideoPublishActivity")
public class VideoPublishActivity extends AMapBaseActivity implements PublishContract.PublishView, PLUploadProgressListener, PLUploadResultListener {
    /**
     * Request codes are passed when opening each picker and matched in onActivityResult to route
     * its result to the right handler (cover, mentioned fans, goods, location).
     */
    public final static int VIDEO_FRAME_COVERS = 1021;
    public final static int CALL_FANS_NUM = 1022;
    public final static int GOODS_REQUEST_CODE = 1023;
    public final static int Loc_Num = 1024;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.et_input)
    DelEventEditText etInput;
    @BindView(R.id.iv_capture)
    ImageView ivCapture;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_store)
    RadioButton rbStore;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.flag_rv)
    RecyclerView flagRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.ll_framer)
    LinearLayout llFramer;
    @BindView(R.id.tv_add_loc)
    TextView tvAddLoc;
    /**
     * Set from the coarse-location request made in initView.
     */
    private boolean locationGranted=false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false,0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbarTitle.setText("发布");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white_color));
        // Back navigation goes through onBackPressed, so the toolbar arrow shows the same exit
        // confirmation as the system back key.
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_video_publish;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come first, because validateVideoPath reads mVideoPath. At this point
        // exitDialog is still null, so an empty path makes onBackPressed close the screen directly
        // instead of asking.
        ARouter.getInstance().inject(this);
        requestLocationPermission();
        validateVideoPath();
        initPresenter();
        initFlagList();
        initGoodsList();
        initExitDialog();
        initDelKeyListener();
        initUploader();
        initProgressDialog();
    }

    @Autowired(name = "videoUrl")
    public String mVideoPath;
    /**
     * With no path there is nothing to publish, so the screen closes. Otherwise the default cover
     * is extracted right away.
     */
    private void validateVideoPath() {
        if (TextUtils.isEmpty(mVideoPath)){
            onBackPressed();
            return;
        }
        extractCoverFrame();
    }


    /**
     * 获取视频帧作为封面
     */
    private PLMediaFile mediaFile;
    /**
     * Kept in a field so showCoverImage can read the same frame later on the UI thread.
     */
    PLVideoFrame videoFrame;
    private void extractCoverFrame() {
        if (mediaFile == null) {
            mediaFile = new PLMediaFile(mVideoPath);
        }
        try {
            // The code asks for frame index 1 first and falls back to index 0 only if that call
            // throws. A null result from either call ends the method with no cover file written
            // and nothing shown.
            videoFrame = mediaFile.getVideoFrameByIndex(1, true, mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
            if (videoFrame == null) return;
        } catch (Exception e) {
            videoFrame = mediaFile.getVideoFrameByIndex(0, true, mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
            if (videoFrame == null) return;
        }
        FileOutputStream fos = null;
        try {
            // The cover file is written as JPEG at quality 100 to CAPTURED_FRAME_FILE_PATH.
            // uploadCover sends this file when the user has not picked a cover of their own.
            fos = new FileOutputStream(Config.CAPTURED_FRAME_FILE_PATH);
            ImageUtil.comp(videoFrame.toBitmap(), VideoPublishActivity.this).compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }

        // Posted to the UI thread because showCoverImage sets the ImageView. The frame is
        // compressed again there rather than read back from the written file.
        runOnUiThread(() -> {
            showCoverImage();
        });
    }

    private void showCoverImage() {
        Bitmap compressedBitmap = ImageUtil.comp(videoFrame.toBitmap(), VideoPublishActivity.this);
        ivCapture.setImageBitmap(compressedBitmap);
    }

    private void requestLocationPermission() {
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::setLocationGranted);
    }

    private void setLocationGranted(Boolean granted) {
        locationGranted=granted;
    }

    private void initPresenter() {
        // The null check keeps one presenter for the life of the activity, even if initView runs
        // again.
        if (null == presenter) {
            presenter = new PublishPresenterImpl(this);
        }
    }

    /**
     * 功能性能力选择事件
     */
    private void initRadioGroup() {
        // Only these two button ids are handled. Any other checked id leaves the goods list as it
        // is.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_goods:
                    showGoodsPage();
                    break;
                case R.id.rb_store:
                    hideGoodsList();
                    break;
            }
        });
    }

    private void hideGoodsList() {
        // 隐藏商品列表
        goodsRv.setVisibility(View.GONE);
    }

    /**
     * Checking the goods option does not show the list directly. The presenter checks permission
     * first, and the list appears only through canAddsGoodsLink, or one of the purchase, store or
     * shelf prompts is shown instead.
     */
    private void showGoodsPage() {
        // 带货需要判断是否有权限
        presenter.queryGoodsPermission();
    }



    /**
     * Holds the last request sent from invokePublish.
     */
    private PublishVideoRequestDto requestDto;

    /**
     * 点击发布，先上传封面
     */
    private void publishVideo() {
        // Before any video address is known, the cover upload runs first, and its success
        // (uploadImgSuc) continues with uploadVideo. Once videoUrl is set, the cover step is
        // skipped and the auth query starts directly.
        if (TextUtils.isEmpty(videoUrl)){
            uploadCover();
        }else{
            uploadVideo();
        }
    }

    private String headImgUrl;
    private String videoUrl;


    private void uploadCover() {
            // A cover picked by the user wins. Otherwise the captured frame is compressed into
            // CAPTURED_FRAME_FILE_CONPRESS_PATH, and if that file does not exist the uncompressed
            // frame is uploaded instead.
            if (TextUtils.isEmpty(pickedImagePath)) {
                String path = Config.CAPTURED_FRAME_FILE_PATH;
                String comPressPath = ImageConpressUtils.compressImage(path, Config.CAPTURED_FRAME_FILE_CONPRESS_PATH, 100);
                File file = new File(comPressPath);
                if (file.exists()) {
                    presenter.uploadImage(comPressPath);
                } else {
                    presenter.uploadImage(path);
                }
            } else {
                presenter.uploadImage(pickedImagePath);
            }

    }

    private void uploadVideo() {
        presenter.queryAuth();
    }

    public void invokePublish() {
        // Builds a fresh request from the current screen state each time, so edits made after an
        // earlier attempt are included. The presenter reports success in uploadVideoSuc.
        requestDto = buildPublishRequest();
        presenter.publishVideo(requestDto);
    }

    private PublishVideoRequestDto buildPublishRequest() {
        PublishVideoRequestDto request = new PublishVideoRequestDto();
        request.originVideoLocalPath = mVideoPath;
        request.headImgUrl = headImgUrl;
        request.addressUrl = videoUrl;
        // Coordinates are sent as strings. The default LocBean gives null here until a location is
        // picked.
        request.longitude = location.longitude==null?null:String.valueOf(location.longitude);
        request.latitude = location.latitude==null?null:String.valueOf(location.latitude);
        request.description = etInput.getText().toString();
        List<PublishVideoRequestDto.VideoTypeVo> videoList = new ArrayList<>();
        // At most one tag is sent: the checked position, where -1 means none is selected.
        if (flagAdapter.getCheckedPosition() != -1) {
            PublishVideoRequestDto.VideoTypeVo typeVo = new PublishVideoRequestDto.VideoTypeVo();
            typeVo.id = ((PublishFlagBean) flagAdapter.getData().get(flagAdapter.getCheckedPosition())).id;
            videoList.add(typeVo);
        }
        request.videoType = videoList;

        List<PublishVideoRequestDto.AlertUserVo> fansList =
                new ArrayList<>();
        for (CallFansBean.CallFansItemBean itemBean : mentionedFans) {
            PublishVideoRequestDto.AlertUserVo vo = new PublishVideoRequestDto.AlertUserVo();
            vo.userId = itemBean.attentionUserId;
            fansList.add(vo);
        }
        request.alertUserVoList = fansList;
        // isShop is always "0". Only the first attached goods item supplies busId, even if several
        // were picked.
        request.isShop = "0";
        if (goodsItems != null && goodsItems.size() != 0) {
            request.busId = goodsItems.get(0)._goodsId;
        }

        // Background music is added before main music, and each only when its id is non-empty, so
        // the list holds zero, one or two entries.
        request.userVideoMusicVoList = new ArrayList<>();
        if (!StringUtils.isEmpty(bgMusicId)){
            PublishVideoRequestDto.UserMusicVo vo = new PublishVideoRequestDto.UserMusicVo();
            vo.musicId = bgMusicId;
            vo.musicName = bgMusicName;
            request.userVideoMusicVoList.add(vo);
        }

        if (!StringUtils.isEmpty(mainMusicId)) {
            PublishVideoRequestDto.UserMusicVo vo = new PublishVideoRequestDto.UserMusicVo();
            vo.musicId = mainMusicId;
            vo.musicName = mainMusicName;
            request.userVideoMusicVoList.add(vo);
        }
        // The location name sent is whatever tvLoc currently shows, normally the title of the
        // picked LocBean.
        request.location = tvLoc.getText().toString();
        return request;
    }

    private PublishFlagAdapter flagAdapter;
    public List<PublishFlagBean> mFlags=new ArrayList<>();
    private void initFlagList() {
        if (flagAdapter == null) {
            flagAdapter = new PublishFlagAdapter();
        }
        flagRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        int spaceDp = SysUtils.dip2px(this, 10);
        flagRv.addItemDecoration(new SpaceItemDecoration(spaceDp, 0));
        flagAdapter.bindToRecyclerView(flagRv);
        // A click flips the clicked tag and clears every other one, so at most one tag is checked.
        // For example, tapping position 2 once sets it checked with checkedPosition 2; tapping it
        // again unchecks it and resets checkedPosition to -1.
        flagAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyboardUtils.closeInputMethod(VideoPublishActivity.this);
            flagAdapter.setCheckedPosition(position);
            PublishFlagBean itemBean = (PublishFlagBean) flagAdapter.getData().get(position);
            for (int i = 0; i < flagAdapter.getData().size(); i++) {
                if (i == position) {
                    itemBean.isCheck = !itemBean.isCheck;
                } else {
                    // set check状态为false
                    ((PublishFlagBean) flagAdapter.getData().get(i)).isCheck = false;
                }
            }
            if (!itemBean.isCheck) {
                flagAdapter.setCheckedPosition(-1);
            }
            flagAdapter.notifyDataSetChanged();
        });
    }

    private PublishGoodsAdapter goodsAdapter;
    private List<PublishGoodsBean.PublishGoodsItemBean> goodsItems = new LinkedList<>();
    private void initGoodsList() {
        if (goodsAdapter == null) {
            goodsAdapter = new PublishGoodsAdapter();
        }
        // Checkboxes are hidden because tapping a goods card removes it rather than toggling it.
        goodsAdapter.setCheckVisible(false);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        goodsRv.setLayoutManager(manager);
        int spaceDp = SysUtils.dip2px(this, 10);
        goodsRv.addItemDecoration(
                new SpaceItemDecoration(spaceDp, spaceDp));
        goodsAdapter.bindToRecyclerView(goodsRv);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 删除对应item
            goodsItems.remove(position);
            goodsAdapter.setNewData(goodsItems);
            MoveToPosition(manager,goodsItems.size()-1);

        });
    }

    private TipDialog2 exitDialog;

    private void initExitDialog() {
        if (null == exitDialog) {
            exitDialog = new TipDialog2(this, "是否退出?");
            exitDialog.setListener(new TipDialog2.TipDialogListener() {
                @Override
                public void clickRight() {
                    // The call goes to super.onBackPressed, because this class's own override
                    // would only show the dialog again.
                    VideoPublishActivity.super.onBackPressed();
                }

                @Override
                public void clickLeft() {

                }
            });
        }
    }

    private void initDelKeyListener() {
        etInput.setDelKeyEventListener(this::onDeleteKeyPressed);
    }

    private void onDeleteKeyPressed() {
        String inputString = etInput.getText().toString();
        int cursorPosition = etInput.getSelectionStart();
        int startPosition = 0;
        // 说明没艾特，普通删除文字
        if (mentionedFans.size() == 0 && !TextUtils.isEmpty(inputString)) {
            // Removes the character before the cursor. At cursor 1 the first character goes; at
            // cursor 0 the text is unchanged.
            String frontHalf = inputString.substring(0, cursorPosition > 1 ? cursorPosition - 1 : 0);
            String backHalf = inputString.substring(cursorPosition, inputString.length());
            String end = frontHalf + backHalf;
            etInput.setText(end);
            etInput.setSelection(cursorPosition > 1 ? cursorPosition - 1 : 0);
            return;
        }
        // 说明有艾特，光标落在昵称内时删除整个昵称
        for (int i = 0; i < mentionedFans.size(); i++) {
            CallFansBean.CallFansItemBean mentionedFan = mentionedFans.get(i);
            String nickName = mentionedFan.attentionNickName;
            // An empty nickname is searched for as "null", the same text appendMention inserted
            // for it.
            if (TextUtils.isEmpty(nickName)) nickName = "null";
            // Each search starts at the previous match, so mentions are expected to appear left to
            // right in list order. A miss gives -1, which indexOf treats as 0 on the next search.
            startPosition = inputString.indexOf(nickName, startPosition);
            if (startPosition != -1) {
                if (cursorPosition > startPosition && cursorPosition <= startPosition + nickName.length()) {
                    int atPosition = startPosition > 0 && inputString.charAt(startPosition - 1) == '@' ? startPosition - 1 : startPosition;
                    String end = inputString.substring(0, atPosition)
                            + inputString.substring(startPosition + nickName.length());
                    etInput.setText(end);
                    etInput.setSelection(atPosition);
                    mentionedFans.remove(i);
                    return;
                }
            }
        }
        // 说明没有指定内容，普通删除
        if (inputString.length() == 0) return;
        String end = inputString.substring(0, cursorPosition > 1 ? cursorPosition - 1 : 0)
                + inputString.substring(cursorPosition);
        etInput.setText(end);
        etInput.setSelection(cursorPosition > 1 ? cursorPosition - 1 : 0);
    }

    private PLShortVideoUploader videoUploader;
    private LoadingDialog2 uploadProgressDialog;

    private void initUploader() {
        // The activity itself receives both the progress and the result callbacks of the uploader.
        PLUploadSetting setting = new PLUploadSetting(); //使用默认配置
        videoUploader = new PLShortVideoUploader(this, setting);
        videoUploader.setUploadProgressListener(this);
        videoUploader.setUploadResultListener(this);
    }

    /**
     * 上传进度条
     */
    private void initProgressDialog() {
        uploadProgressDialog = new LoadingDialog2(this);
        uploadProgressDialog.setMax(100);
        // Dismissing the progress dialog by cancel also stops the running upload.
        uploadProgressDialog.setOnCancelListener(dialog -> videoUploader.cancelUpload());
    }

    @Override
    protected void initData() {
        // Both requests return through the view callbacks: identity in queryIdentitySuc/Failure
        // and tags in queryFlagSuc.
        super.initData();
        checkIdentity();
        loadFlags();
    }

    private void checkIdentity() {
        presenter.checkIdentity();
    }

    private void loadFlags() {
        presenter.loadFlags();
    }

    @OnClick({R.id.iv_capture, R.id.ll_call, R.id.tv_public,R.id.rb_goods,R.id.rb_store,R.id.tv_loc,R.id.tv_add_loc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_capture:
                //打开视频封面选择器
                openCoverPicker();
                break;
            case R.id.ll_call:
                //跳转@粉丝页面
                openCallFansPicker();
                break;
            case R.id.tv_public:
                //点击发布按钮，发布视频。
                publishVideo();
                break;
            case R.id.rb_goods:
                showGoodsPage();
                break;
            case R.id.rb_store:
                hideGoodsList();
                break;
            // Both the location text and its add button start the same permission-then-picker
            // flow.
            case  R.id.tv_add_loc:
            case R.id.tv_loc:
                requestLocation();
                break;
        }
    }

    private void openCoverPicker() {
        if (TextUtils.isEmpty(mVideoPath)){
            toast("本地路径为空");
        }else {
            // greenChannel skips ARouter interceptors for this route. The chosen frame comes back
            // under VIDEO_FRAME_COVERS.
            ARouter.getInstance().build("/main/video/VideoInterceptCoversAct")
                    .withString("path", mVideoPath)
                    .greenChannel()
                    .navigation(this, VIDEO_FRAME_COVERS);

        }

    }

    private void openCallFansPicker() {
        // The fan picker is a fragment hosted in a shared single-fragment activity, named by the
        // FRAGMENT_NAME extra.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME",
                        "/video/edit/VideoCallFansFragment")
                .navigation(this, CALL_FANS_NUM);
    }

    private void requestLocation() {
        // Coarse and fine location are both requested. Only a grant continues, to the compliance
        // confirmation and then the address picker; a denial does nothing.
        PermissionHelper.requesPermission(getActivity(), getSupportFragmentManager(),
                "permission_type_location", new CallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        openLocationPicker();
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void openLocationPicker() {
        ComplianceHelper.getInstance().requestGaudeMapPlatform(getActivity(), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME",
                                "/video/edit/PublishAddressFragment")
                        .navigation(VideoPublishActivity.this, Loc_Num);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public  static void MoveToPosition(LinearLayoutManager manager, int n) {

        // Puts item n at the top offset 0 and then stacks the layout from the end.
        manager.scrollToPositionWithOffset(n,  0);
        manager.setStackFromEnd(true);
    }



    private PublishContract.PublishPresenter presenter;
    private String uploadedVideoId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of any picker leaves the current state
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case VIDEO_FRAME_COVERS:
                    onCoverPicked(data);
                    break;
                case CALL_FANS_NUM:
                    onFansPicked(data);
                    break;
                case GOODS_REQUEST_CODE:
                    onGoodsPicked(data);
                    break;
                case Loc_Num:
                    onLocationPicked(data);
                    break;
            }
        }
    }
    /**
     * Set by the cover picker. When present, uploadCover sends it instead of the captured frame.
     */
    String pickedImagePath;
    @Autowired(name = "where")
    String where;
    @Autowired(name = "bgMusicId")
    public String bgMusicId;
    @Autowired(name = "bgMusicName")
    public String bgMusicName;
    @Autowired(name = "mainMusicId")
    public String mainMusicId;
    @Autowired(name = "mainMusicName")
    public String mainMusicName;
    private void onCoverPicked(Intent data) {
        pickedImagePath = data.getStringExtra("path");
        boolean isSwitch = data.getBooleanExtra("isSwitch",false);
        if (isSwitch) {
            Glide.with(this).asGif()
                    .load("file:///" + pickedImagePath)
                    .into(ivCapture);
        } else {
            Glide.with(this)
                    .load("file:///" + pickedImagePath)
                    .into(ivCapture);
        }

    }

    private LocBean location =new LocBean();
    private void onLocationPicked(Intent data) {
        boolean hasExtra = data.hasExtra("locate");
        // Without a locate extra, the previous location is kept and its title shown again.
        if (hasExtra){
            location = (LocBean) data.getSerializableExtra("locate");
        }
        tvLoc.setText(location==null?null:location.title);
    }

    private void onGoodsPicked(Intent data) {
        boolean hasExtra = data.hasExtra("goods");
        if (hasExtra) {
            String goods = data.getStringExtra("goods");
            try {
                // The goods come back as a JSON list and replace the current selection. A parse
                // failure keeps the previous list.
                Type type = new TypeToken<List<PublishGoodsBean.PublishGoodsItemBean>>(){}.getType();
                goodsItems = new Gson().fromJson(goods,type);
                goodsAdapter.setNewData(goodsItems);
            } catch (Exception e) {

            }
        }
    }

    private StringBuffer mentionBuffer = new StringBuffer();
    private List<CallFansBean.CallFansItemBean> mentionedFans = new LinkedList<>();
    private void onFansPicked(Intent data) {
        boolean hasExtra = data.hasExtra("fans");
        if (hasExtra) {
            // 选中的@对象
            CallFansBean.CallFansItemBean itemBean = (CallFansBean.CallFansItemBean) data.getSerializableExtra("fans");
            if (itemBean == null) return;
            // With mentions already present, every entry is checked. An empty incoming id gives
            // status 2 and an id already mentioned gives status 3, and only status 1 adds the
            // user.
            if (mentionedFans.size() != 0) {
                // 如果艾特列表有数据，进行重复判定，确保没有重复艾特
                int status = 1;
                for (CallFansBean.CallFansItemBean fansBean : mentionedFans) {
                    if (TextUtils.isEmpty(itemBean.attentionUserId)) {
                        status = 2;
                        break;
                    }
                    if (fansBean.attentionUserId.equals(itemBean.attentionUserId)) {
                        status = 3;
                        break;
                    }
                }
                switch (status) {
                    case 1:
                        // 加入到艾特列表中
                        mentionedFans.add(itemBean);
                        mentionBuffer.append(itemBean.attentionNickName);
                        appendMention();
                        break;
                    case 2:
                        // 说明无此用户
                        ToastUtils.showNormalShort(this, "无此用户");
                        break;
                    case 3:
                        // 说明已经艾特过该用户
                        ToastUtils.showNormalShort(this, "您已@过该用户");
                        break;
                }
            } else {
                // 说明艾特列表为空，直接加入
                if (TextUtils.isEmpty(itemBean.attentionUserId)) return;
                mentionBuffer.append(itemBean.attentionNickName);
                mentionedFans.add(itemBean);
                appendMention();
            }
        }
    }

    /**
     * 艾特叠加文案
     */
    private String contentText;

    /**
     * Must run after the new fan is added, since it reads the last list entry. For example,
     * "hello" plus nickname Ann becomes "hello@Ann" with the cursor at 9.
     */
    private void appendMention() {
        contentText = etInput.getText().toString();
        // 将艾特加入到文案，同时置位至文案尾
        CallFansBean.CallFansItemBean itemBean = mentionedFans.get(mentionedFans.size() - 1);
        String nickName = itemBean.attentionNickName;
        if (TextUtils.isEmpty(nickName)) nickName = "null";
        contentText = contentText.concat("@" + nickName);
        etInput.setText(contentText);
        etInput.setSelection(contentText.length());
    }

    @Override
    public void onBackPressed() {
        // 退出确认框尚未创建时直接退出
        if (exitDialog == null) {
            super.onBackPressed();
            return;
        }
        // While the dialog is already showing, further back presses are ignored. Leaving happens
        // only through its right button.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void queryIdentitySuc() {
        // The identity result and the role result both toggle the same llFramer container.
        llFramer.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryIdentityFailure() {
        llFramer.setVisibility(View.GONE);
    }

    @Override
    public void queryFlagSuc(List<PublishFlagBean> flags) {
        if (flags != null) {
            mFlags=flags;
            // A null list is ignored and the existing tags stay.
            flagAdapter.setNewData(mFlags);
            flagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadImgSuc(String url) {
        // The cover address is stored for buildPublishRequest, then the chain continues with the
        // auth query.
        headImgUrl = url;
        //上传视频
        uploadVideo();
    }

    @Override
    public void uploadImgFailure() {
        ToastUtils.showNormalShort(this, "上传封面图片失败，请重试");
    }

    @Override
    public void queryUserRoleSuc(IdentityBean identityBean) {
        llFramer.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryUserRoleFailure() {
        llFramer.setVisibility(View.GONE);
    }

    @Override
    public void queryFlagFailure() {

    }

    @Override
    public void uploadVideoSuc(String videoId) {
        // Publishing succeeded. The id is kept and the full detail is loaded, which leads to
        // queryVideoDetailSuc opening the player.
        uploadedVideoId = videoId;

        presenter.loadVideoDetail(videoId);
    }

    @Override
    public void uploadVideoFailure() {
        // The progress dialog closes on failure, but no message is shown from here.
        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }

    @Override
    public void canAddsGoodsLink() {
        // 清空原来的选择
        goodsItems.clear();
        goodsAdapter.setNewData(goodsItems);
        goodsRv.setVisibility(View.VISIBLE);
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME",
                        "/video/edit/VideoPublishGoodsFragment")
                .navigation(this, GOODS_REQUEST_CODE);
    }

    @Override
    public void _2buyService() {
        TipDialog2 confirmDialog = new TipDialog2(getActivity(),"您还未购买专享服务，是否购买?");

        // The dialog is shown before its listener is set; the right button opens an H5 page by its
        // key.
        confirmDialog.show();
        confirmDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickRight() {
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "dcyService");
            }

            @Override
            public void clickLeft() {

            }
        });
    }

    @Override
    public void _2requestStore() {
        TipDialog2 confirmDialog = new TipDialog2(getActivity(),"您还未申请店铺，是否申请?");
        confirmDialog.show();
        confirmDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickRight() {
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "farmShop");
            }

            @Override
            public void clickLeft() {

            }
        });
    }

    @Override
    public void shelfGoods() {
        TipDialog2 confirmDialog = new TipDialog2(getActivity(),"您还未有商品上架，是否上架商品?");
        confirmDialog.show();
        confirmDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickRight() {
                // 跳转H5进行商品上架
                H5SwitchHelper.getInstance().getShowUrl(getActivity(), "farmProcess");
            }

            @Override
            public void clickLeft() {
            }
        });
    }


    private QiniuAuthBean qiniuAuth;

    @Override
    public void queryAuthSuc(QiniuAuthBean authBean) {
        // Kept so onUploadVideoSuccess can prefix the uploaded key with uriHeader and so the
        // player screen receives it. The next step, loadVideoList, answers in
        // queryDianVideoInfoSuc.
        this.qiniuAuth = authBean;
        presenter.loadVideoList();
    }

    @Override
    public void queryAuthFailure() {
        // Only the progress dialog is closed; the publish chain stops here.
        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }

    @Override
    public void queryVideoDetailSuc(ShortVideoDTOEntity videoDetailBean) {
        List<ShortVideoDTOEntity> videoDetailBeans = new ArrayList<>();
        // The player takes a list and a start position, so the single detail is wrapped in a
        // one-element list at position 0.
        videoDetailBeans.add(videoDetailBean);

        ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                .withSerializable("list", (Serializable) videoDetailBeans)
                .withInt("position", 0)
                .greenChannel()
                .navigation();
        // Finishes the activity ActivityManager tracks as current, as well as this one, so back
        // from the player does not return here.
        ActivityManager.getInstance().finish();
        this.finish();
    }
    @Override
    public void queryVideoDetailFailure() {
        ToastUtils.showNormalShort(this, "视频上传失败，请重试");
    }

    @Override
    public void queryDianVideoInfoSuc(List<ShortVideoDTOEntity> videoDetailBeans) {
        // 跳转至播放页面
        PublishVideoRequestDto publishVideoRequestDto = buildPublishRequest();

            ARouter.getInstance().build("/video/person/player/ShortVideoPlayActivity")
                    .withSerializable("list", (Serializable) videoDetailBeans)
                    .withSerializable("videoReq", publishVideoRequestDto)
                    .withSerializable("qiniuAuth", qiniuAuth)
                    .withInt("position", 0)
                    .withString("type", "点频")
                    .withString("where", where)
                    .withInt("pageNum", 1)
                    .greenChannel()
                    .navigation(getActivity(), 110);
        ActivityManager.getInstance().finish();
        this.finish();
    }




    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Releases the media file opened for cover extraction. Clearing the field prevents a
        // second release.
        if (mediaFile != null) {
            mediaFile.release();
            mediaFile = null;
        }
        super.onDestroy();
    }

    /**********************************************************************************************/
    /*******                                                                               ********/
    /*******                                 上传视频                                    ********/
    /*******                                                                               ********/
    @Override
    public void onUploadProgress(String fileName, double percent) {
        // The fraction is scaled to the dialog's maximum of 100 and truncated. For example, 0.375
        // becomes 37 and 0.999 becomes 99.
        uploadProgressDialog.setProgress((int) (percent * 100));
    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {

        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }

        try {
            if (qiniuAuth != null) {
                // The address is the auth's uriHeader joined to the returned key with "/". For
                // example, header h and key k give "h/k". Without auth, a fixed host prefix is
                // used instead.
                videoUrl = qiniuAuth.uriHeader + "/" + response
                        .getString("key");
            } else {
                videoUrl = "http://media.example/" + response
                        .getString("key");
            }

            // 触发发布视频动作
            invokePublish();
        } catch (Exception e) {
            // A missing key throws here, and then no publish request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String responseInfo) {
        // The uploader may call back off the main thread, so the toast and dialog work are posted
        // to the UI thread.
        runOnUiThread(() -> {
            showUploadFailed();
        });
    }

    private void showUploadFailed() {
        ToastUtils.showNormalShort(this, "上传视频失败");
        if (uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }
}

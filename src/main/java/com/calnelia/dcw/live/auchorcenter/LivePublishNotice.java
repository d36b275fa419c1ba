/*
 * Lets the user create, edit or delete one live preview notice made of a cover image, an
 * introduction text and a start time. initData asks the presenter for existing notices, and
 * noticeListSuccess fills the form and the fields noticeImagePath, noticeTime, publicTime and
 * liveNoticeId from the first one. Clicks open the image picker (request 69), the introduction
 * editor (request 8888) or a time picker, and onActivityResult and the picker listener write back
 * into those same fields. The toolbar menu runs sumitPublic, which checks the fields before
 * handing them to the presenter, and the presenter callbacks then close the screen or reset the
 * form.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveNoticeListBean;
import com.calnelia.dcw.live.mvp.constract.LivePublishNoticeConstrct;
import com.calnelia.dcw.live.mvp.presenter.LivePublishNoticePresenter;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.widget.RoundImageView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calnelia.framework.GlideHelper2;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/dcw/live/LivePublishNotice")
public class LivePublishNotice extends BaseNoLazyFragment implements LivePublishNoticeConstrct.PublishNoticeView {


    @BindView(R.id.notice_im)
    RoundImageView mNoticeIm;
    @BindView(R.id.edit_intorduct)
    TextView mEditIntorduct;
    @BindView(R.id.live_canlender)
    ImageView mLiveCanlender;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Rebuilt on every timePicker call, so it holds only the most recently opened picker.
     */
    TimePickerView pvTime;
    private ApiRepository mUtilLoader;
    /**
     * Stays 0 until initData sets it; openDialog passes it as both the crop width and the crop
     * height.
     */
    private int cropWidth = 0;
    private LivePublishNoticePresenter mLivePublishNoticePresenter;
    /**
     * Formatted start time that is sent to the presenter; publicTime holds the same moment in
     * milliseconds and is used only for the checks in sumitPublic.
     */
    private String noticeTime="";
    /**
     * Either the path returned by the upload or the loaded notice's headImg; while empty,
     * sumitPublic refuses to publish.
     */
    private String noticeImagePath="";
    private long publicTime=0;
    private LiveNoticeListBean mLiveNoticeListBean;
    /**
     * Empty until a notice is loaded; deleting requires it, and it is passed as the id to
     * publiceNotice.
     */
    private String liveNoticeId="";
    /**
     * Made visible only after a cover image is displayed, and hidden again while uploading or
     * after a delete.
     */
    @BindView(R.id.img_tip)
    TextView mImageTip;


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The menu action is the only path to sumitPublic.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbarTitle.setText("发布预告");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setText("确定");
        mToolbarMenu.setOnClickListener(v -> sumitPublic());
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)//解决状态栏和布局重叠问题
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();


        // The delete control stays hidden until noticeListSuccess shows it for an existing notice.
        mStatus.setVisibility(View.GONE);

        if (mNoticeIm != null && mNoticeIm.getLayoutParams() != null) {
            // Sizes the cover relative to screen width. On a 1080 px wide screen the width is
            // 1080*286/375 = 823 (truncated), and the height is 823*229/286 = 658.
            mNoticeIm.getLayoutParams().width = (int) (SysUtils.getScreenSize(getActivity())[0] * 286f / 375f);
            mNoticeIm.getLayoutParams().height = (int) (mNoticeIm.getLayoutParams().width * 229f / 286f);
        }

        setMImageTipVis(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        mUtilLoader = new ApiRepository();
        mLivePublishNoticePresenter=new LivePublishNoticePresenter(this);

        // The answer arrives asynchronously in noticeListSuccess or noticeListError.
        mLivePublishNoticePresenter.noticeList();

        cropWidth = 165;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_pubish_notice;
    }

    @OnClick({R.id.notice_im, R.id.edit_intorduct, R.id.live_canlender,R.id.status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_im:
                openDialog();
                break;

            case R.id.edit_intorduct:

                // The introduction editor receives the current text, and its result comes back
                // under request code 8888 in onActivityResult.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/dcw/live/LivePublishIntroduceFm").withString("intorduce", mEditIntorduct.getText().toString()).navigation(getActivity(), 8888);
                break;
            case R.id.live_canlender:
                timePicker();
                break;

            case R.id.status:
                // Only a loaded notice can be deleted; the id check guards the click even when the
                // control is visible.
                if(TextUtils.isEmpty(liveNoticeId)){
                    toast("预告ID不能为空");
                }else{
                    mLivePublishNoticePresenter.noticeDelete(liveNoticeId);
                }
                break;

        }
    }

    public void openDialog() {

        // The picker opens only after storage and camera permissions are granted; onError does
        // nothing, so a denial leaves the form unchanged.
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_image", new CallBack() {
            @Override
            public void onSuccess(Object data) {
                // Request code 69 is matched in onActivityResult, which reads the chosen file from
                // the "filePath" extra.
                ARouter.getInstance().build("/me/util/CommonPictureSelectActivity").withInt("CROP_IMAGE_WIDTH", cropWidth).withInt("CROP_IMAGE_HEIGHT", cropWidth).withBoolean("IS_HANDLE_CROP", true).withInt("cropAspectRatioX", 235).withInt("cropAspectRatioY", 188).navigation(getActivity(), 69);
            }

            @Override
            public void onError(String error) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, such as a cancelled picker, are ignored for both request
        // codes.
        if (data == null)
            return;
        switch (requestCode) {
            case 69:
                String filePath = data.getStringExtra("filePath");
                getHeadImage(filePath);
                break;
            case 8888:
                if (data.hasExtra("intorduce")) {
                    mEditIntorduct.setText(data.getStringExtra("intorduce"));
                }
                break;

        }
    }

    public void getHeadImage(final String path) {
        if (mNoticeIm != null) {
            mNoticeIm.post(new Runnable() {
                @Override
                public void run() {
                    // The image is compressed with a 900 argument and saved under the same path
                    // before uploadImage(path) is called, so the upload starts only after
                    // saveImage returns.
                    final Bitmap bitmap = ImageUtil.compressImage(ImageUtil.openImage(path), 900);
                    ImageUtil.saveImage(path, bitmap);
                    // The tip is hidden while the upload runs.
                    setMImageTipVis(View.GONE);
                    RxHelper.toSubscribe(mUtilLoader.uploadImage(path), new LoadingSubscriber(getActivity()){
                        @Override
                        protected void _onNext(Object result) {
                            // noticeImagePath changes only when the upload emits a String;
                            // otherwise the previous cover path is kept.
                            if (result != null && result instanceof String) {
                                noticeImagePath= (String) result;
                                if (bitmap != null) {
                                    mNoticeIm.setImageBitmap(bitmap);
                                    setMImageTipVis(View.VISIBLE);
                                } else {

                                    // When compression gave no bitmap, the uploaded image is shown
                                    // from the returned path instead, and the tip appears only
                                    // once Glide has the resource. Returning false from both
                                    // listener methods lets Glide still set the image or the error
                                    // drawable.
                                    GlideHelper2.withActivity(getActivity()).asBitmap().load((noticeImagePath)).error(R.drawable.live_error_im).listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            setMImageTipVis(View.VISIBLE);
                                            return false;
                                        }
                                    }).into((mNoticeIm));
                                }
                            }

                        }
                    },true);
                }
            });
        }
    }


    @Override
    public void noticeListError() {

    }

    @Override
    public void noticeListSuccess(List<LiveNoticeListBean> liveAuchorCenterBean) {
        // Only the first notice of the list is used.
        mLiveNoticeListBean=liveAuchorCenterBean.get(0);
        GlideHelper.getInstance().loadImage(getContext(), mLiveNoticeListBean.headImg, mNoticeIm, R.drawable.live_error_im);
        if(!TextUtils.isEmpty(mLiveNoticeListBean.title)){
            mEditIntorduct.setText(mLiveNoticeListBean.title);
        }

        mStatus.setVisibility(View.VISIBLE);
        // When startTime is null the time fields keep their values, so a time must still be picked
        // before publishing.
        if(mLiveNoticeListBean.startTime!=null){
            publicTime=mLiveNoticeListBean.startTime;
            mTvTime.setText(SysUtils.formateDateSeven(publicTime));
            // The display text and the string that is sent are both derived from the same
            // millisecond value.
            noticeTime=SysUtils.formateDateOne(new Date(publicTime));
        }
        noticeImagePath=mLiveNoticeListBean.headImg;
        // Storing recordId enables deletion and makes the next publish carry this id.
        liveNoticeId=mLiveNoticeListBean.recordId;

    }

    @Override
    public void publishSucess() {
        toast("预告发布成功");
        // Closes the host activity 500 ms later; the null check covers the fragment having been
        // detached during that delay.
        mToolbarTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        },500);
    }

    @Override
    public void publishError() {

    }

    @Override
    public void onDeleteSuccess() {
        toast("删除预告成功");
        // Every field returns to its initial value, so all the checks in sumitPublic fail again
        // until the form is refilled.
        mStatus.setVisibility(View.GONE);
        mNoticeIm.setImageResource(R.drawable.live_error_im);
        mEditIntorduct.setText("");
        mTvTime.setText("");
        noticeTime="";
        publicTime=0;
        noticeImagePath="";
        liveNoticeId="";
        setMImageTipVis(View.GONE);
    }

    @Override
    public void onNetError() {

    }




    //选择时间
    private void timePicker() {

        Calendar startDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        Long aLong = System.currentTimeMillis();
        startDate.setTimeInMillis(aLong);
        // The picker range runs from now to now + 2592000000 ms (30 × 86,400,000, that is 30
        // days), and the initial selection is the current time.
        endDate.setTimeInMillis(aLong+2592000000L);

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The shown text uses formateDate while the sent value uses formateDateOne;
                // publicTime keeps the raw milliseconds for validation.
                mTvTime.setText(SysUtils.formateDate(date));
                noticeTime=SysUtils.formateDateOne(date);
                publicTime=date.getTime();
            }
        }).setType(new boolean[]{false, true, true, true, true, false}).setLabel("", "月", "日", "时", "分", "").setDividerColor(0xFF444444).isCenterLabel(true) .setContentTextSize(20).setTextColorCenter(getResources().getColor(R.color.color_purple)).setTextColorOut(getResources().getColor(R.color.color_text9b)).setDate(startDate).setRangDate(startDate, endDate).isCyclic(false).build();
        Dialog dialog = pvTime.getDialog();

        if (dialog != null) {

            // Stretches the picker content to full width and pins it to the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
           pvTime.getDialogContainerLayout().setLayoutParams(params);

            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);

            }
        }
        pvTime.show();

    }

    private void sumitPublic(){
        // The checks run in order: cover, introduction, time set, then time not in the past. The
        // first one that fails shows a toast and stops.
        if(TextUtils.isEmpty(noticeImagePath)){
            toast("请选择预告封面");
            return;
        }
        if(TextUtils.isEmpty(mEditIntorduct.getText().toString().trim())){
            toast("请输入简介");
            return;
        }
        if(publicTime<=0){
            toast("请选择预告时间");
           return;
        }
        // A time picked earlier, or loaded from an existing notice, can lie in the past by the
        // time the user submits.
        if(publicTime<System.currentTimeMillis() ){
            toast("预告时间不能小于当前时间");
         return;
        }

       if(mLivePublishNoticePresenter!=null){
           // liveNoticeId is an empty string unless a notice was loaded, in which case it is that
           // notice's recordId.
           mLivePublishNoticePresenter.publiceNotice(liveNoticeId,noticeTime,noticeImagePath,mEditIntorduct.getText().toString().trim());
       }

    }

    private void setMImageTipVis(int vis){
        mImageTip.setVisibility(vis);
    }


}

/*
 * Shows a loading, failure or no-data panel and hides the whole widget on success. Each show
 * method records a status string and passes it to updateState. updateState toggles the three
 * panels and the widget's own visibility, and it starts or cancels one shared AnimatorSet that
 * moves and spins four images while loading. The animation also follows the window: it is
 * cancelled on detach and restarted on attach only while the status is loading and the widget is
 * visible. The refresh button on the failure panel only forwards the tap to the registered
 * LoadingListener.
 */
package com.calnelia.dcw.widget.loading;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

public class LoadingSpellNew extends RelativeLayout implements View.OnClickListener {

    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_NO_DATA = "no_data";
    public static final String STATUS_ERROR = "error";

    Context context;
    View rootView;
    /**
     * Starts empty, which matches no status, so onAttachedToWindow starts nothing until a show
     * method has run.
     */
    String currentStatus = "";

    RelativeLayout backgroundLayout;
    LinearLayout loadingLayout;
    LinearLayout failLayout;
    LinearLayout noDataLayout;

    Button refreshButton;

    ImageView noDataImage;
    TextView noDataDesc;

    LoadingListener listener;

    //Progress Animator
    ImageView pic1, pic2, pic3, pic4;
    /**
     * Pixel distance each image travels from its start, taken from SysUtils.dip2px for 20.
     */
    int dipOffset;
    AnimatorSet animatorSet;

    public LoadingSpellNew(Context context) {
        this(context, null);
    }

    public LoadingSpellNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingSpellNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initView, because initAnimators reads this field.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView is the widget itself and its visibility hides or shows everything.
        rootView = LayoutInflater.from(context).inflate(R.layout.spell_loading_new, this);

        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bac);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_spell);
        failLayout = (LinearLayout) rootView.findViewById(R.id.fail_spell);
        refreshButton = (Button) rootView.findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_spell);
        noDataImage = (ImageView) rootView.findViewById(R.id.no_data_image);
        noDataDesc = (TextView) rootView.findViewById(R.id.no_data_desc);

        //ProgressAnimator
        pic1 = (ImageView) rootView.findViewById(R.id.iv_pic1);
        pic2 = (ImageView) rootView.findViewById(R.id.iv_pic2);
        pic3 = (ImageView) rootView.findViewById(R.id.iv_pic3);
        pic4 = (ImageView) rootView.findViewById(R.id.iv_pic4);

        // Must follow the lookups above, since the animators are built on pic1 to pic4.
        initAnimators();
    }

    private void initAnimators() {
        dipOffset = SysUtils.dip2px(context, 20);

        //1.X轴左右平移
        ObjectAnimator translation1 = ObjectAnimator.ofFloat(pic1, "translationX", 0.0f, -dipOffset, 1.0f);
        // With REVERSE every second repeat plays the keyframes backwards, so pic1 runs 0,
        // -dipOffset, 1 and then 1, -dipOffset, 0; a negative translationX moves it left.
        translation1.setRepeatMode(ValueAnimator.REVERSE);
        translation1.setRepeatCount(ValueAnimator.INFINITE);

        //2.自转
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(pic1, "rotation", 0, 360, 1);
        // No repeat mode is set, so the rotation uses the default RESTART and each cycle starts
        // again from its first keyframe.
        rotation1.setRepeatCount(ValueAnimator.INFINITE);

        //3.Y轴上下平移
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(pic2, "translationY", 0.0f, -dipOffset, 1.0f);
        // A negative translationY moves pic2 up; pic3 and pic4 below use positive offsets, so the
        // four images move left, up, right and down.
        translation2.setRepeatCount(ValueAnimator.INFINITE);
        translation2.setRepeatMode(ValueAnimator.REVERSE);

        //4.自转
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(pic2, "rotation", 0, 360, 1);
        rotation2.setRepeatCount(ValueAnimator.INFINITE);

        //5.X轴左右平移
        ObjectAnimator translation3 = ObjectAnimator.ofFloat(pic3, "translationX", 0.0f, dipOffset, 1.0f);
        translation3.setRepeatCount(ValueAnimator.INFINITE);
        translation3.setRepeatMode(ValueAnimator.REVERSE);

        //6.自转
        ObjectAnimator rotation3 = ObjectAnimator.ofFloat(pic3, "rotation", 0, 360, 1);
        rotation3.setRepeatCount(ValueAnimator.INFINITE);

        //7.Y轴上下平移
        ObjectAnimator translation4 = ObjectAnimator.ofFloat(pic4, "translationY", 0.0f, dipOffset, 1.0f);
        translation4.setRepeatCount(ValueAnimator.INFINITE);
        translation4.setRepeatMode(ValueAnimator.REVERSE);

        //8.自转
        ObjectAnimator rotation4 = ObjectAnimator.ofFloat(pic4, "rotation", 0, 360, 1);
        rotation4.setRepeatCount(ValueAnimator.INFINITE);

        // Every child repeats forever, so the set never ends by itself. It stops only through
        // cancel in hide, updateState or on detach from the window.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translation1, rotation1, translation2, rotation2, translation3, rotation3, translation4, rotation4);
        // AnimatorSet applies this duration to every child, so each translation and rotation cycle
        // lasts 1500 ms.
        animatorSet.setDuration(1500);
        // One linear interpolator for the set keeps each image at a constant speed within a cycle.
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // currentStatus is kept, but the visibility check in onAttachedToWindow stops a hidden
        // widget from restarting the animation on reattach.
        animatorSet.cancel();
    }

    /**
     * Brings the whole view back after hide or showSuccess. It leaves the panels unchanged, so
     * whichever panel the last status showed comes back.
     */
    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // Starts the animation whatever currentStatus is.
        animatorSet.start();
    }

    public void showLoading() {
        currentStatus = STATUS_LOADING;
        // -1 and the empty string mean no image and no text; only the no-data case reads them.
        updateState(currentStatus, -1, "");
    }

    public void showSuccess() {
        currentStatus = STATUS_SUCCESS;
        updateState(currentStatus, -1, "");
    }

    public void showFail() {
        currentStatus = STATUS_FAIL;
        updateState(currentStatus, -1, "");
    }

    /**
     * An imageId of -1 or an empty or null notice keeps what the no-data panel showed before, so
     * showNoData(-1, null) shows the last image and text again, or the layout's own the first
     * time.
     */
    public void showNoData(int imageId, String notice) {
        currentStatus = STATUS_NO_DATA;
        updateState(currentStatus, imageId, notice);
    }

    /**
     * Only the four status constants have cases; any other string leaves every view and the
     * animation unchanged.
     */
    private void updateState(String state, int resId, String notice) {
        switch (state) {
            case STATUS_LOADING:
                // Brings the widget back in case success or hide had set it to GONE.
                rootView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(GONE);
                animatorSet.start();
                break;
            case STATUS_SUCCESS:
                animatorSet.cancel();
                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(GONE);
                // Success hides the whole view rather than one panel. show or any other status
                // makes it visible again.
                rootView.setVisibility(GONE);
                break;
            case STATUS_FAIL:
                // Every case other than loading cancels the set, so the images stop where they
                // are.
                animatorSet.cancel();
                rootView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                failLayout.setVisibility(VISIBLE);
                noDataLayout.setVisibility(GONE);
                // Only the fail and no-data cases set the background, and nothing resets it, so
                // after either one every later status keeps the white background.
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case STATUS_NO_DATA:
                animatorSet.cancel();
                rootView.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                failLayout.setVisibility(GONE);
                noDataLayout.setVisibility(VISIBLE);
                if (resId != -1) {
                    noDataImage.setImageResource(resId);
                }
                if (!TextUtils.isEmpty(notice)){
                    noDataDesc.setText(notice);
                }
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts what onDetachedFromWindow cancelled, but only when the loading panel is meant
        // to be on screen.
        if (STATUS_LOADING.equals(currentStatus) && rootView.getVisibility() == View.VISIBLE) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endlessly repeating set from running for a view that has left
        // the window.
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    public void setOnLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the refresh button has this class as its click listener.
        switch (v.getId()) {
            case R.id.refresh:
                if (listener != null) {
                    // The widget keeps its status here; the listener has to call showLoading or
                    // another status itself.
                    listener.onRefresh();
                }
                break;
        }
    }
}

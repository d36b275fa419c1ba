/*
 * Overlay that switches among loading, success, fail, no-data and error panels inflated from
 * view_loading_new, using a GifView as the loading animation. Each show method records the state,
 * sets panel visibility through updateState or updateStateWithButton, and plays or stops the gif.
 * Success, fail and both no-data methods also drop the gifView reference, and showLoading looks it
 * up again when it is null. Clicks on the refresh and error buttons go to the LoadingListener, and
 * a tip-text click opens a network-help screen through ARouter.
 */
package com.calnelia.dcw.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.gif.GifView;

public class LoadingNew extends RelativeLayout {
    public static final String STATE_LOADING = "loading";
    public static final String STATE_SUCCESS = "success";
    public static final String STATE_FAIL = "fail";
    public static final String STATE_NO_DATA = "no_data";
    public static final String STATE_ERROR = "error";

    private View rootView;
    public RelativeLayout rootLayout;

    public ImageView noDataImage;
    private TextView noDataDesc;
    private TextView noDataDesc2;

    private TextView errorDesc;
    private Button errorButton;


    private LinearLayout loadingLayout;

    private LinearLayout errorLayout;
    private Button refreshButton;
    private TextView tipText;



    private LinearLayout noDataLayout;
    private LinearLayout errorContainer;


    private LoadingListener loadingListener;
    private String state;

    /**
     * Set to null after being stopped in the success, fail and no-data states, and looked up again
     * by id in showLoading. Every use checks it for null first.
     */
    private GifView gifView;

    public LoadingNew(Context context) {
        this(context, null);
    }

    public LoadingNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        //加载view_loading_new作为本类的子布局
        rootView = LayoutInflater.from(context).inflate(R.layout.view_loading_new, this);

        loadingLayout = rootView.findViewById(R.id.loading);
        gifView = rootView.findViewById(R.id.gif_view);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bac);
        tipText = rootView.findViewById(R.id.tv_tip);

        errorLayout = rootView.findViewById(R.id.error);
        refreshButton = rootView.findViewById(R.id.refresh);

        noDataLayout = rootView.findViewById(R.id.no_data);
        noDataDesc = rootView.findViewById(R.id.no_data_desc);
        noDataDesc2 = rootView.findViewById(R.id.no_data_desc2);
        noDataImage = rootView.findViewById(R.id.no_data_image);
        errorContainer = rootView.findViewById(R.id.error_container);
        errorDesc = rootView.findViewById(R.id.error_desc);
        errorButton = rootView.findViewById(R.id.error_click);

        // Switches to loading first, so the gif is playing before the listener starts its reload.
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }
        });
        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingListener != null) {
                    loadingListener.onError();
                }
            }
        });

        if (tipText != null) {
            tipText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNetQuestion();
                }
            });
        }
    }

    //打开网络问题界面
    private void openNetQuestion() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/NetQuessionFragment")
                .greenChannel()
                .navigation();
    }

    //显示加载界面
    public void showLoading() {
        state = STATE_LOADING;
        // Finds the view again after an earlier success, fail or no-data call cleared the
        // reference; the child is still in this layout.
        if (gifView == null) {
            gifView = rootView.findViewById(R.id.gif_view);
        }
        if (gifView != null) {
            gifView.play(-1);
        }
        // The loading branch of updateState shows loadingLayout and hides the other three panels.
        updateState(state, 0, "", "");
    }

    //显示成功界面
    public void showSuccess() {
        // The listener's onLoadSuccess runs inside updateState before the gif is stopped.
        state = STATE_SUCCESS;
        updateState(state, 0, "", "");
        if (gifView != null) {
            gifView.stop();
            // A later showLoading() looks the view up again after the reference is dropped.
            gifView = null;
        }
        // Runs whether or not gifView is still set.
        loadingLayout.setVisibility(GONE);
    }

    //显示失败界面
    public void showDefaultFail() {
        showFail(0, "");
        if (gifView != null) {
            gifView.stop();
            gifView = null;
        }
    }

    //显示失败界面
    public void showFail(int code, String msg) {
        // Hides the loading and no-data panels and the error container, and shows errorLayout.
        state = STATE_FAIL;
        updateState(state, 0, "", "");
        if (gifView != null) {
            gifView.stop();
            gifView = null;
        }
    }

    //显示无数据界面
    public void showNoData(int imgRes, String desc) {
        // An imgRes of -1 hides the image; a later call with a real image shows it again.
        state = STATE_NO_DATA;
        updateState(state, imgRes, desc, "");
        if (gifView != null) {
            gifView.stop();
            gifView = null;
        }
    }

    //显示无数据界面
    public void showNoData(int imgRes, String desc, String desc2) {
        state = STATE_NO_DATA;
        // The no-data branch of updateStateWithButton fills noDataDesc with desc and noDataDesc2
        // with desc2.
        updateStateWithButton(state, imgRes, desc, desc2, "");
        if (gifView != null) {
            gifView.stop();
            gifView = null;
        }
    }

    //显示错误界面
    public void showError(String btnText, String errorText) {
        // The gif is stopped but the reference is kept, so a later showLoading() needs no lookup.
        state = STATE_ERROR;
        updateState(state, 0, errorText, btnText);
        if (gifView != null) {
            gifView.stop();
        }
    }

    /**
     * 根据状态更新界面
     *
     * @param state   状态
     * @param imgRes  图片
     * @param desc    描述
     * @param btnText 按钮
     */
    private void updateState(String state, int imgRes, String desc, String btnText) {
        // A switch on a String uses equals(), and a state that matches none of the constants
        // changes nothing.
        switch (state) {
            case STATE_LOADING:
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorContainer.setVisibility(GONE);
                break;
            // Only notifies the listener; showSuccess hides loadingLayout after this returns.
            case STATE_SUCCESS:
                if (loadingListener != null){
                    loadingListener.onLoadSuccess();
                }
                break;
            case STATE_FAIL:
                loadingLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                errorContainer.setVisibility(GONE);
                break;
            case STATE_NO_DATA:
                loadingLayout.setVisibility(GONE);
                errorContainer.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                noDataLayout.setVisibility(VISIBLE);
                noDataDesc.setText(desc);
                if (imgRes != -1) {
                    noDataImage.setImageResource(imgRes);
                    noDataImage.setVisibility(View.VISIBLE);
                } else {
                    noDataImage.setVisibility(View.GONE);
                }
                break;
            // The error state shows errorContainer, which is a separate panel from the fail
            // state's errorLayout.
            case STATE_ERROR:
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorContainer.setVisibility(VISIBLE);
                errorDesc.setText(desc);
                errorButton.setText(btnText);
                break;
        }
    }

    /**
     * 根据状态更新界面 带button错误界面（无数据）
     *
     * @param state 状态
     * @param imgRes 图片
     * @param desc 描述
     * @param btnText 按钮
     */
    private void updateStateWithButton(String state,int imgRes,String desc, String desc2,String btnText){
        // Matches updateState, except that the success case also hides loadingLayout.
        switch (state){
            case STATE_LOADING:
                loadingLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorContainer.setVisibility(GONE);
                break;
            case STATE_SUCCESS:
                loadingLayout.setVisibility(View.GONE);
                if(loadingListener!=null){
                    loadingListener.onLoadSuccess();
                }
                break;
            case STATE_FAIL:
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(GONE);
                break;
            case STATE_NO_DATA:
                loadingLayout.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noDataDesc.setText(desc);
                noDataDesc2.setText(desc2);
                if (imgRes != -1) {
                    noDataImage.setImageResource(imgRes);
                    noDataImage.setVisibility(View.VISIBLE);
                } else {
                    noDataImage.setVisibility(View.GONE);
                }
                break;
            case STATE_ERROR:
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                errorDesc.setText(desc);
                errorButton.setText(btnText);
                break;
        }
    }

    //设置loading监听
    public void setOnLoadingListener(LoadingListener loadingListener) {
        // Replaces any earlier listener; null turns the callbacks off.
        this.loadingListener = loadingListener;
    }
}

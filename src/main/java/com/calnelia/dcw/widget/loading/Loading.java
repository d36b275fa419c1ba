/*
 * Overlay that switches among loading, success, fail, no-data and error panels inflated from one
 * layout, and reports user actions to a LoadingListener. Each show method records the state, sets
 * panel visibility through updateState or updateStateWithButton, and starts or stops the
 * AdhesionCircleLoader. A refresh click puts the view back into the loading state and then asks
 * the listener to reload. An error-button click goes to onError, and a tip-text click opens a
 * network-help screen through ARouter. The listener may be unset, and every call into it checks
 * for null first.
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
import com.calnelia.framework.progress.AdhesionCircleLoader;

/**
 * 加载类
 */

public class Loading extends RelativeLayout {
    public static final String STATE_LOADING = "loading";
    public static final String STATE_SUCCESS = "success";
    public static final String STATE_FAIL = "fail";
    public static final String STATE_NO_DATA = "no_data";
    public static final String STATE_ERROR = "error";

    private AdhesionCircleLoader loader;

    private TextView tipText;

    public ImageView noDataImage;
    private TextView noDataDesc;
    private TextView errorDesc;
    private Button errorButton;
    private Button refreshButton;
    public LinearLayout noDataLayout;
    private LinearLayout errorLayout;
    private LinearLayout loadingLayout;
    private LinearLayout errorContainer;
    public RelativeLayout rootLayout;
    private View contentView;
    private LoadingListener loadingListener;
    private String state;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        //加载view_loading作为本类的子布局
        contentView = LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        loadingLayout = contentView.findViewById(R.id.ll_loading);
        loader = contentView.findViewById(R.id.loader);
        loader = contentView.findViewById(R.id.loader);
        rootLayout = contentView.findViewById(R.id.rl_bac);

        errorLayout = contentView.findViewById(R.id.error);
        refreshButton = contentView.findViewById(R.id.refresh);
        tipText = contentView.findViewById(R.id.tv_tip);

        noDataLayout = contentView.findViewById(R.id.no_data);
        noDataDesc = contentView.findViewById(R.id.no_data_desc);
        noDataImage = contentView.findViewById(R.id.no_data_image);
        errorContainer = contentView.findViewById(R.id.error_container);
        errorDesc = contentView.findViewById(R.id.error_desc);
        errorButton = contentView.findViewById(R.id.error_click);


        // Switches to the loading state before calling onRefresh, so the spinner is already
        // showing when the listener starts its reload.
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
        // The tip view is checked for null, so a layout without tv_tip is tolerated.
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
        // greenChannel() skips ARouter interceptors for this navigation, and the fragment path is
        // passed as the FRAGMENT_NAME extra.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/NetQuessionFragment")
                .greenChannel()
                .navigation();
    }


    //显示加载界面
    public void showLoading() {
        // loadingLayout is made visible here because the loading branch of updateState only hides
        // the other panels.
        state = STATE_LOADING;
        loadingLayout.setVisibility(VISIBLE);
        if (loader != null) {
            loader.startLoading();
        }
        updateState(state, 0, "", "");
    }

    //显示成功界面
    public void showSuccess() {
        // The listener's onLoadSuccess runs inside updateState before the loader stops.
        // loadingLayout is hidden only when the loader view was found.
        state = STATE_SUCCESS;
        updateState(state, 0, "", "");
        if (loader != null) {
            loader.stopLoading();
            loadingLayout.setVisibility(GONE);
        }
    }

    //显示失败界面
    public void showDefaultFail() {
        showFail(0, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    //显示失败界面
    public void showFail(int code, String msg) {
        // Hides the loading and no-data panels and the error container, and shows errorLayout.
        state = STATE_FAIL;
        updateState(state, 0, "", "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    //显示无数据界面
    public void showNoData(int imgRes, String desc) {
        state = STATE_NO_DATA;
        // An imgRes of -1 hides the image. A later call with a real resource sets the image and
        // shows it again.
        updateState(state, imgRes, desc, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    //显示无数据界面
    public void showNoData(int imgRes, String desc, String desc2) {
        state = STATE_NO_DATA;
        // Shows the same no-data panel as the two-argument form, but goes through
        // updateStateWithButton.
        updateStateWithButton(state, imgRes, desc, desc2, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    //显示错误界面
    public void showError(String btnText, String errorText) {
        // errorText becomes the description and btnText the label of the error button, whose click
        // calls onError.
        state = STATE_ERROR;
        updateState(state, 0, errorText, btnText);
        if (loader != null) {
            loader.stopLoading();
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
        // A switch on a String compares with equals(), and a state that matches none of the five
        // constants changes nothing.
        switch (state) {
            case STATE_LOADING:
                errorLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorContainer.setVisibility(GONE);
                break;
            // Only notifies the listener; the caller hides the loading panel.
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
            // The error state uses errorContainer, a panel separate from the errorLayout that the
            // fail state shows.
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
        // Matches updateState, except that its loading and success cases also set loadingLayout's
        // visibility themselves.
        switch (state){
            case STATE_LOADING:
                loadingLayout.setVisibility(VISIBLE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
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
        // Replaces any earlier listener. Passing null turns the callbacks off, since every call
        // site checks for null.
        this.loadingListener = loadingListener;
    }
}

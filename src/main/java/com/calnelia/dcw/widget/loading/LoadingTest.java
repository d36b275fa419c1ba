/*
 * Shows a loading, failure, no-data or error panel and drives the AdhesionCircleLoader found under
 * the loader id. Each public show method records currentStatus and calls one of two updateState
 * overloads to toggle panels and set texts. It then calls stopLoading on the loader, except
 * showLoading, which calls startLoading first. Success does not hide the widget: it calls
 * LoadingListener.onLoadSuccess and then hides the loading panel when a loader was found. The
 * refresh button switches to loading before calling onRefresh, and the error button calls onError.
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

import com.calnelia.dcw.R;
import com.calnelia.framework.progress.AdhesionCircleLoader;

public class LoadingTest extends RelativeLayout {

    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAIL = "fail";
    public static final String STATUS_NO_DATA = "no_data";
    public static final String STATUS_ERROR = "error";

    private View rootView;

    private LinearLayout loadingLayout;
    private LinearLayout failLayout;
    private LinearLayout noDataLayout;
    private LinearLayout errorLayout;

    private TextView noDataDesc;
    private TextView noDataDesc2;
    private TextView errorDesc;
    private Button errorButton;

    private Button refreshButton;
    /**
     * Public, so outside code can set the background or the no-data image directly; updateState
     * never touches backgroundLayout.
     */
    public RelativeLayout backgroundLayout;
    public ImageView noDataImage;
    private LoadingListener listener;

    private String currentStatus;
    private AdhesionCircleLoader loader;

    public LoadingTest(Context context) {
        this(context, null);
    }

    public LoadingTest(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Attaching to this returns this view, so rootView is the widget itself and each lookup
        // searches its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_loading_test, this);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
        loader = (AdhesionCircleLoader) rootView.findViewById(R.id.loader);

        loader = (AdhesionCircleLoader) rootView.findViewById(R.id.loader);

        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bac);

        failLayout = (LinearLayout) rootView.findViewById(R.id.error);
        refreshButton = (Button) rootView.findViewById(R.id.refresh);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        noDataDesc = (TextView) rootView.findViewById(R.id.no_data_desc);
        noDataDesc2 = (TextView) rootView.findViewById(R.id.no_data_desc2);
        noDataImage = (ImageView) rootView.findViewById(R.id.no_data_image);

        errorLayout = (LinearLayout) rootView.findViewById(R.id.error_container);
        errorDesc = (TextView) rootView.findViewById(R.id.error_desc);
        errorButton = (Button) rootView.findViewById(R.id.error_click);

        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before the listener runs, so a listener that calls showSuccess,
                // showFail or another status synchronously ends on that status, not on loading.
                showLoading();
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Unlike refresh, the error button leaves the panels as they are.
                    listener.onError();
                }
            }
        });
    }

    public void showLoading() {
        currentStatus = STATUS_LOADING;
        // findViewById gives null when the layout has no loader id, so every loader call is
        // guarded.
        if (loader != null) {
            loader.startLoading();
        }
        // 0 and the empty strings are placeholders; the loading case reads none of them.
        updateState(currentStatus, 0, "", "");
    }

    public void showSuccess() {
        currentStatus = STATUS_SUCCESS;
        // onLoadSuccess runs before the loader stops and the loading panel hides, so a showLoading
        // call from inside the callback ends with the panel hidden and the loader stopped.
        updateState(currentStatus, 0, "", "");
        if (loader != null) {
            loader.stopLoading();
            // The 4-argument success case changes no panel, so this is the only place the loading
            // panel is hidden. Fail, no-data or error panels stay as they were, and without a
            // loader the loading panel stays too.
            loadingLayout.setVisibility(GONE);
        }
    }

    public void showFail() {
        showFail(0, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    public void showFail(int resId, String notice) {
        currentStatus = STATUS_FAIL;
        updateState(currentStatus, 0, "", "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    /**
     * notice is always written, so an empty string clears earlier text; resId -1 hides the image
     * and any other value is set on it.
     */
    public void showNoData(int resId, String notice) {
        currentStatus = STATUS_NO_DATA;
        updateState(currentStatus, resId, notice, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    /**
     * Goes through the 5-argument updateState, which also fills the second text line; the trailing
     * empty string is its button name.
     */
    public void showNoData(int resId, String notice, String notice2) {
        currentStatus = STATUS_NO_DATA;
        updateState(currentStatus, resId, notice, notice2, "");
        if (loader != null) {
            loader.stopLoading();
        }
    }

    /**
     * Parameters arrive as buttonName then notice but are passed on as notice then buttonName:
     * showError("Retry", "Load failed") puts "Load failed" in the description and "Retry" on the
     * button.
     */
    public void showError(String buttonName, String notice) {
        currentStatus = STATUS_ERROR;
        updateState(currentStatus, 0, notice, buttonName);
        if (loader != null) {
            loader.stopLoading();
        }
    }

    /**
     * Every case except success makes exactly one of the four panels visible and sets the others
     * to GONE.
     */
    private void updateState(String state, int resId, String notice, String buttonName) {
        switch (state) {
            case STATUS_LOADING:
                loadingLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                break;
            case STATUS_SUCCESS:
                // Success only notifies here; showSuccess hides the loading panel afterwards.
                if (listener != null) {
                    listener.onLoadSuccess();
                }
                break;
            case STATUS_FAIL:
                loadingLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                failLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                break;
            case STATUS_NO_DATA:
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                failLayout.setVisibility(GONE);
                noDataLayout.setVisibility(VISIBLE);
                noDataDesc.setText(notice);
                // -1 is the only value that hides the image; 0 and every other id go to
                // setImageResource.
                if (resId != -1) {
                    noDataImage.setImageResource(resId);
                    noDataImage.setVisibility(VISIBLE);
                } else {
                    noDataImage.setVisibility(GONE);
                }
                break;
            case STATUS_ERROR:
                loadingLayout.setVisibility(GONE);
                failLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                errorDesc.setText(notice);
                errorButton.setText(buttonName);
                break;
        }
    }

    /**
     * Matches the 4-argument version, except that success also hides the loading panel and no-data
     * also sets noDataDesc2; the three-notice showNoData is its only caller here.
     */
    private void updateState(String state, int resId, String notice, String notice2, String buttonName) {
        switch (state) {
            case STATUS_LOADING:
                loadingLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                break;
            case STATUS_SUCCESS:
                loadingLayout.setVisibility(GONE);
                if (listener != null) {
                    listener.onLoadSuccess();
                }
                break;
            case STATUS_FAIL:
                loadingLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                failLayout.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                break;
            case STATUS_NO_DATA:
                loadingLayout.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                failLayout.setVisibility(GONE);
                noDataLayout.setVisibility(VISIBLE);
                noDataDesc.setText(notice);
                noDataDesc2.setText(notice2);
                if (resId != -1) {
                    noDataImage.setImageResource(resId);
                    noDataImage.setVisibility(VISIBLE);
                } else {
                    noDataImage.setVisibility(GONE);
                }
                break;
            case STATUS_ERROR:
                loadingLayout.setVisibility(GONE);
                failLayout.setVisibility(GONE);
                noDataLayout.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                errorDesc.setText(notice);
                errorButton.setText(buttonName);
                break;
        }
    }

    /**
     * A null listener is allowed; every callback site checks for it.
     */
    public void setOnLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }
}

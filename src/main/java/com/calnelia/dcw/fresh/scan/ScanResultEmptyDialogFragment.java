/*
 * Shows a bottom dialog when a scan found no matching goods, offering retry, the fresh home page,
 * search and the camera guide. It uses the same window setup as the result dialog: no title,
 * transparent background, full width and 97 percent of the screen height. Clicks arrive through
 * onViewClicked, which switches on the view id. Retry and the camera guide call back into the host
 * ScanGoodsAct when there is one, while home and search navigate by route.
 */
package com.calnelia.dcw.fresh.scan;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.framework.utils.SysUtils;

public class ScanResultEmptyDialogFragment extends DialogFragment {
    public static final String TAG = "ScanResultEmptyDialogFragment";

    @BindView(R.id.iv_fork)
    ImageView ivFork;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_fresh_home)
    TextView tvFreshHome;
    @BindView(R.id.tv_snap_shot_guide)
    TextView tvSnapShotGuide;
    /**
     * Read in onCreate; screenHeight sizes the window before it is shown.
     */
    private int screenWidth;
    private int screenHeight;
    private Unbinder unbinder;
    private ScanGoodsAct activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
        screenHeight = SysUtils.getScreenSize(DcjrApplication.getContext())[1];
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated, as the no-title feature must be set before the
        // dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_scan_empty_result, container);
        Window window = getDialog().getWindow();
        //去掉白边，使弹窗内容区域的背景边缘显示透明
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置弹窗的位置、宽、高
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: on a 1920 px tall screen the dialog is (int) 1862.4 = 1862 px high, anchored at
        // the bottom.
        attr.height = (int) (screenHeight * 0.97);
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Underlining is the only styling; both views are the text links to the home page and the
        // camera guide.
        tvFreshHome.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSnapShotGuide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A host other than ScanGoodsAct leaves activity null, so retry only dismisses and the
        // guide link does nothing.
        if (getActivity() instanceof ScanGoodsAct) {
            activity = (ScanGoodsAct) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 重新扫描
     */
    private void retryScan() {
        // The activity's retry runs before this dialog is dismissed.
        if (activity != null) {
            activity.retry();
        }
        getDialog().dismiss();
    }

    /**
     * 打开生鲜首页
     */
    private void openHomePage() {
        // Opens the home activity with position 2 passed along.
        ARouter.getInstance().build("/core/HomeActivity")
                .withInt("position", 2)
                .greenChannel()
                .navigation();
    }

    /**
     * 打开相机拍照引导页面说明
     */
    private void openScanGuide() {
        // The dialog stays open here, unlike retry.
        if (activity != null) {
            activity.showScanGuide();
        }
    }

    /**
     * Each of the five bound clickable views has a case; close just dismisses.
     */
    @OnClick({R.id.iv_search, R.id.iv_fork, R.id.tv_retry, R.id.tv_fresh_home, R.id.tv_snap_shot_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                openSearch();
                break;
            case R.id.tv_fresh_home:
                openHomePage();
                break;
            case R.id.tv_retry:
                retryScan();
                break;
            case R.id.iv_fork:
                getDialog().dismiss();
                break;
            case R.id.tv_snap_shot_guide:
                openScanGuide();
                break;
        }
    }

    private void openSearch() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchFragment")
                .greenChannel()
                .navigation();
    }
}

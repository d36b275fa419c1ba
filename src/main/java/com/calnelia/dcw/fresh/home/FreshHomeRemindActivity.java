/*
 * Shows a screen with a title and a list of detail lines taken from the illustration object passed
 * in the starting intent. initView reads the "desc" extra, then joins the lines into one text
 * view. Tapping the close icon leaves the screen with an exit animation.
 */
package com.calnelia.dcw.fresh.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页说明提醒页，展示说明标题和明细
 */
@Route(path = "/fresh/home/FreshHomeRemindActivity")
public class FreshHomeRemindActivity extends BaseActivity {
    /**
     * Read from the "desc" intent extra; stays null when no extra was passed, and then nothing is
     * displayed.
     */
    private FreshHomeTab.FreshBurstingGoodsIllustrationBean illustration;
    /**
     * Starts empty and is replaced by the illustration's own list in showDetails.
     */
    private List<String> details = new ArrayList<>();
    @BindView(R.id.iv_close_explain)
    ImageView iv_close_explain;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv)
    TextView tv;
    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        // The extra must be a parcelable of the illustration bean type.
        illustration = getIntent().getParcelableExtra("desc");

        showDetails();

    }

    private void showDetails() {
        // Without an illustration the title and text keep their layout defaults.
        if (illustration == null) return;
        details = illustration.detail;
        for (int i = 0; i < details.size(); i++) {
            // Puts a newline after every line except the last; for the details ["a", "b"] the view
            // gets "a\nb". The text is appended to whatever the view already shows.
            tv.append(details.get(i) + (i==details.size()-1?"":"\n"));
        }
        mTitle.setText(illustration.illustration);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_home_remind;
    }

    @OnClick({R.id.iv_close_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_explain:
                onBackPressed();
                // 0 means no enter animation for the screen that is uncovered; the dialog_exit
                // animation plays on this screen as it leaves.
                overridePendingTransition(0, R.anim.dialog_exit);
                break;
        }
    }

}

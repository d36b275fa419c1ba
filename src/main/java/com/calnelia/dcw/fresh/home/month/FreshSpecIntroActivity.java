/*
 * Shows the power list of a card spec in a dialog-style screen. initView reads a serializable
 * FreshMonthCardSpecBean from the launching Intent under "specBean". It then writes the bean's
 * monthCardPowerList into one TextView, one entry per line. Tapping the close icon calls
 * onBackPressed.
 */
package com.calnelia.dcw.fresh.home.month;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;

import java.util.List;

/***
 * 鲜提货 -- 各种次卡/月卡介绍 的dialog
 */
@Route(path = "/fresh/home/month/FreshSpecIntroActivity")
public class FreshSpecIntroActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv)
    TextView tv;

    FreshMonthCardSpecBean specBean;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject fills @Autowired fields; none are declared here, and the bean is read from the
        // Intent directly.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fresh_card_spec_intro_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        showPowerList();
    }

    private void showPowerList() {
        Intent intent = this.getIntent();
        if (intent.hasExtra("specBean")) {
            specBean = (FreshMonthCardSpecBean) intent.getSerializableExtra("specBean");
        }
        // Without the extra, or with an empty power list, the text view keeps its layout text.
        if (specBean == null) {
            return;
        }
        if (specBean.monthCardPowerList == null || specBean.monthCardPowerList.size() == 0) {
            return;
        }
        tv.clearComposingText();
        List<String> oList = specBean.monthCardPowerList;
        // Adds a newline after every entry but the last, so [a, b, c] becomes "a\nb\nc".
        // clearComposingText does not empty the view, so the entries are added after any text
        // already there.
        for (int i = 0; i < oList.size(); i++) {
            String s = oList.get(i);
            tv.append(i != oList.size() - 1 ? s + "\n" : s);
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            onBackPressed();
        }
    }

    /**
     * Returns this activity to code that asks the base class for its Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}

/*
 * Shows a farmer introduction, passed as the "intro" fragment argument, in one text view, read
 * once during view setup.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;

/**
 * 农户详情
 */
public class FarmerIntroFragment extends BaseLazyFragment {
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    private String intro;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_intro;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        loadIntro();
    }

    private void loadIntro(){
        Bundle args = getArguments();
        // Arguments must be present; a missing or empty intro leaves the layout's own text in
        // place.
        if(args.containsKey("intro")){
            intro = args.getString("intro");
        }
        if(!TextUtils.isEmpty(intro)){
            tvDetail.setText(intro);
        }
    }
}

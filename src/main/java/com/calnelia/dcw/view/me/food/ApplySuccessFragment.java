/*
 * Confirmation page shown after an application is submitted. The toolbar icon calls onBackPressed,
 * while the confirm button finishes the whole host activity.
 */
package com.calnelia.dcw.view.me.food;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 粮票开通申请提交成功, 确定后关闭页面
 */
@Route(path = "/me/food/ApplySuccessFragment")
public class ApplySuccessFragment extends BaseNoLazyFragment {
    @BindView(R.id.confirm)
    Button mConfirm;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("申请成功");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.confirm)
    public void click() {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_apply_success;
    }
}

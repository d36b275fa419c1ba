/*
 * Shows a poster image passed in through the arguments and opens another screen when the apply
 * view is tapped. initView expects a FoodApplyStatus parcelable under "food" and loads its
 * dcFoodStampPoster through GlideHelper into mImage.
 */
package com.calnelia.dcw.view.me.food;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodApplyStatus;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 申请粮票
 */
@Route(path = "/me/food/FoodApplyFragment")
public class FoodApplyFragment extends BaseNoLazyFragment {

    @BindView(R.id.image)
    ImageView mImage;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_food_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        // Nothing here checks for a missing "food" argument, so callers must always supply it.
        FoodApplyStatus applyStatus = getArguments().getParcelable("food");
        GlideHelper.getInstance().loadImage(this, applyStatus.dcFoodStampPoster, mImage);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("申请粮票");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick(R.id.apply)
    public void click() {
        // Starts the single-fragment activity route, naming the fragment to show by its route path
        // in FRAGMENT_NAME and passing IS_DESTORY as true.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/food/ApplyFoodDetailFragment")
                .withBoolean("IS_DESTORY", true)
                .navigation();
    }
}

/*
 * Shows the business-license image from a bundled drawable, under a white toolbar with a back
 * icon; nothing is loaded from the network.
 */
package com.calnelia.dcw.view.me.setting;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;

/**
 * 设置 - 营业执照: 展示公司营业执照图片
 */
@Route(path = "/me/setting/BusinessLicenseFragment")
public class BusinessLicenseFragment extends BaseNoLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_business_license;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView licenseImage = getView(R.id.iv_license);
        // The image is a drawable resource, so it changes only when the app's resources change.
        licenseImage.setImageResource(R.drawable.business_license);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("营业执照");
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
}

/*
 * Shows a full-page profile of a farmer's shop: name, introduction, detail text, a round avatar,
 * and a blurred copy of that avatar as background. Its data comes from the "dto" extra of the
 * hosting activity's intent, read once in initView. Without a usable extra the texts stay as laid
 * out and the bundled farmer avatar is used. The background is blurred from the downloaded image,
 * or from the bundled avatar when there is no URL or the download fails.
 */
package com.calnelia.dcw.view.strict.farmer.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppFarmerDetailDTO;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.utils.BitmapUtils;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 农户详情-农户百科
 */
@Route(path = "/view/strict/FarmerEncyclopediaFragment")
public class FarmerEncyclopediaFragment extends BaseLazyFragment {
    /**
     * Stays null when the extra is missing, null or not an AppFarmerDetailDTO.
     */
    AppFarmerDetailDTO farmerDetail;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_desc)
    TextView mTvTitleDesc;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_farmer_close)
    ImageView mIvClose;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_farmer_encyclopedia;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The instanceof check also rejects a null value, so a "dto" key holding null leaves
        // farmerDetail null.
        if (mActivity.getIntent() != null && mActivity.getIntent().hasExtra("dto")) {
            if (mActivity.getIntent().getSerializableExtra("dto") instanceof AppFarmerDetailDTO) {
                farmerDetail = (AppFarmerDetailDTO) mActivity.getIntent().getSerializableExtra("dto");
            }
        }
        // imgUrl drives both the avatar and the background; it stays empty unless a detail was
        // read.
        String imgUrl = "";
        if (farmerDetail != null) {
            imgUrl = farmerDetail.shopHeadImg;
            mTvTitle.setText(farmerDetail.shopName);
            mTvTitleDesc.setText(farmerDetail.shopIntroduction);
            // The detail text gets a fixed indent string in front of it.
            mTvDesc.setText("　　" + farmerDetail.shopDetail);
        }
        // ic_farmer_avatar is the avatar's fallback, the same image the default background is
        // blurred from.
        GlideHelper.getInstance().loadImage(this, imgUrl, mIvAvatar, R.drawable.ic_farmer_avatar);
        if (!TextUtils.isEmpty(imgUrl)) {
            // A second Glide request loads the same URL as a Bitmap so it can be blurred for the
            // background.
            Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object o, Transition transition) {
                    applyBlur((Bitmap) o , transition);
                }
                // Blurs the loaded bitmap with the same 20f argument as the default background; a
                // null result or any exception leaves the background unchanged.
                public void applyBlur(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        try {
                            Bitmap bitmap = BitmapUtils.blurBitmap(mActivity, resource, 20f);
                            if (bitmap != null) {
                                mIvBg.setImageBitmap(bitmap);
                            }

                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    showDefaultBackground();
                }
            });
        } else {
            showDefaultBackground();
        }


    }

    /**
     * Decodes the bundled avatar and blurs it; if decoding or blurring returns null, the
     * background is left unchanged.
     */
    private void showDefaultBackground() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_farmer_avatar);
        if (bitmap != null) {
            bitmap = BitmapUtils.blurBitmap(mActivity, bitmap, 20f);
            if (bitmap != null) {
                mIvBg.setImageBitmap(bitmap);
            }
        }
    }

    Bitmap bitmap=null;
    @OnClick(R.id.iv_farmer_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_farmer_close:
                // Closing goes through the activity's back handling.
                mActivity.onBackPressed();
                break;
        }
    }
}

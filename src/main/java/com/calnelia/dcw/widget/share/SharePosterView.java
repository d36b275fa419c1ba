/*
 * Builds a share poster view: it inflates a poster layout into itself, binds its children through
 * the generated binding, sizes the goods image and code image from the screen width, and hides the
 * time, kill and group views. Callers fill it with setPosterData and then call getBitmap, which
 * renders only the image-content layout into a bitmap through the base class capture.
 */
package com.calnelia.dcw.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.AutoFitTextView;
import com.calnelia.framework.utils.SysUtils;

public class SharePosterView extends ShareViewBaseLayout {
    @BindView(R.id.iv_userIcon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_shop_name)
    TextView  mTvShopName;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.layout_iv_goods)
    FrameLayout   mLayoutIvGoods;//商品图
    @BindView(R.id.tv_time)
    TextView          mTvTime;
    @BindView(R.id.tv_goods_name)
    TextView          mTvGoodsName;
    @BindView(R.id.iv_code)
    ImageView         mIvCode;
    @BindView(R.id.layout_code)
    LinearLayout mLayoutCode;
    @BindView(R.id.iv_price)
    AutoFitTextView   mIvPrice;
    @BindView(R.id.tv_kill)
    TextView          mTvKill;
    @BindView(R.id.tv_space)
    TextView          mTvSpace;
    @BindView(R.id.tv_group_numb)
    AutoFitTextView   mTvGroupNumb;
    @BindView(R.id.tv_group_left)
    AutoFitTextView   mTvGroupLeft;
    @BindView(R.id.layout_group)
    LinearLayout      mLayoutGroup;
    @BindView(R.id.layout_image_content)
    LinearLayout      mLayoutImageContent;
    Context context2;
    Bitmap bitmap=null;

    public SharePosterView(Context context) {
        super(context);
    }

    public SharePosterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLayout(Context context) {
        // This runs from the base constructor, before this class's field initializers. The bound
        // fields must keep having no initializers, or they would be reset to null after binding.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.dialog_share_poster, this));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] screenSize = SysUtils.getScreenSize(context);
        // 尺寸按屏幕宽度以375为基准等比缩放
        float width = screenSize[0];
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //商品图的和二维码
        int height = (int) (width * 215 / 375);
        para.width = height;
        para.height= height;
        mLayoutIvGoods.setLayoutParams(para);
        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The code image is also a square: 1080 * 57 / 375 = 164.16, so 164 px on the same screen.
        para2.height=para2.width= (int) (width * 57 / 375);
        mIvCode.setLayoutParams(para2);
        mTvTime.setVisibility(GONE);
        mTvKill.setVisibility(GONE);
        mLayoutGroup.setVisibility(GONE);
    }

    @Override
    public Bitmap getBitmap() {
        // The bound field is null after unbind, so in that case this returns null instead of
        // capturing.
        if (mLayoutImageContent != null) {
            return captureView(mLayoutImageContent);
        } else return null;
    }

    /**
     * 设置海报的商品名称、价格、规格、商品图和二维码
     */
    public void setPosterData(String name, String price, String space, Bitmap bitmap, Bitmap codeBitmap) {
        // Skips all updates once the bindings are cleared, since unbind nulls every bound field
        // together.
        if(mTvGoodsName!=null){
            mTvGoodsName.setText(name);
            // A null price leaves the old price text in place, while the name, spec and both
            // images are set even when null.
            if(price!=null)mIvPrice.setText(SysUtils.changStringsize(String.format("¥%s", price), 0.7f, "."));
            mTvSpace.setText(space);
            mIvGoods.setImageBitmap(bitmap);
            mIvCode.setImageBitmap(codeBitmap);
        }
    }
}

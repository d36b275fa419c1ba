/*
 * Binds VR entries to square thumbnail cells of the item_recommend_vr_gallery layout. The screen
 * width is read once, when the adapter is created. convert delegates to bindItem, which gives
 * every cell a width and a height of 14.67% of that screen width and loads the entry's image when
 * it has a path.
 */
package com.calnelia.dcw.view.main.doings.gallery;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;

public class GalleryItemAdapter extends BaseQuickAdapter<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean, BaseViewHolder> {

    private int screenWidth;

    public GalleryItemAdapter() {
        super(R.layout.item_recommend_vr_gallery);

        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrDTOListBean) {
        bindItem(baseViewHolder, vrDTOListBean);
    }

    protected void bindItem(BaseViewHolder holder, NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean vrDTOListBean) {
        // square item sized relative to the screen width
        int imageWidth = (int) (screenWidth * 0.1467);
        int imageHeight = imageWidth;
        // Example: on a 1080-pixel-wide screen, 1080 × 0.1467 = 158.436, which is truncated to
        // 158, so the cell is 158 × 158.
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        holder.itemView.setLayoutParams(linearLayoutParams);

        // A null entry or an empty path skips the image load, but the cell is still sized above.
        if (vrDTOListBean != null && !StringUtils.isEmpty(vrDTOListBean.vrImgPath)) {
            GlideHelper.getInstance().loadImage(mContext, vrDTOListBean.vrImgPath, (ImageView) holder.getView(R.id.iv_img));
        }
    }
}

/*
 * Supplies the gallery pages, one image view per vrImgPath, to a ViewPager. setImages replaces the
 * URL list and triggers a full rebuild. instantiateItem inflates each page, loads its image, tags
 * it with its position and adds it to the container. destroyItem removes it again.
 */
package com.calnelia.dcw.view.main.doings.pager_gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.NewHomeRecommendDetailBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private OnItemClickListener listener;
    private Context context;
    private List<String> imageUrls = new ArrayList<>();
    private int screenWidth;

    public ImagePagerAdapter(Context context) {
        this.context = context;
        screenWidth = SysUtils.getScreenSize(context)[0];
    }

    /**
     * Only the image path of each entry is kept, in list order, so page positions match the list
     * indices.
     */
    public void setImages(List<NewHomeRecommendDetailBean.VrVideoDictBean.VrDTOListBean> list) {
        imageUrls.clear();
        for (int i = 0; i < list.size(); i++) {
            String vrImgPath = list.get(i).vrImgPath;
            imageUrls.add(vrImgPath);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so new URLs and tags show at once.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_recommend_vr_gallery, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        GlideHelper.getInstance().loadImage(container.getContext(), imageUrls.get(position), imageView);
        // ClipViewPager reads this tag as the page index when hit-testing taps.
        view.setTag(position);
        view.setOnClickListener(v -> notifyItemClick(position, v));
        container.addView(view);
        return view;
    }

    /**
     * Without a registered listener, clicks are ignored.
     */
    private void notifyItemClick(int position, View v) {
        if (listener != null) {
            listener.onClick(position);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}

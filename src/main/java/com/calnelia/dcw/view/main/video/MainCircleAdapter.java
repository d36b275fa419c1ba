/*
 * Binds string items into circle-feed cards, sized so that two cards fill the screen width.
 */
package com.calnelia.dcw.view.main.video;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;

//朋友圈短视频
public class MainCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Fragment fragment;
    int itemWidth;
    private ConstraintLayout.LayoutParams imageLayoutParams;
    public MainCircleAdapter(Fragment f) {
        super(R.layout.item_main_circle);
        fragment = f;

        itemWidth= ScreenUtils.getScreenWidth(fragment.getContext());
        // The width is the screen width minus 12dp, halved, and the height follows a 360:520
        // ratio. On a 1080px screen at density 3 this gives (1080 - 36) / 2 = 522 wide and 522 *
        // 520 / 360 = 754 tall.
        itemWidth=(itemWidth- SysUtils.dip2px(fragment.getContext(),12))/2;
        imageLayoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemWidth*520/360);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindItem(baseViewHolder,item);
    }

    protected void bindItem(BaseViewHolder holder,String item) {
        // New layout params are set only when the view's width differs from itemWidth, so a
        // recycled card that is already sized is left alone.
        if(holder.getView(R.id.image).getLayoutParams().width !=itemWidth){
            imageLayoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemWidth*520/360);
            holder.getView(R.id.image).setLayoutParams(imageLayoutParams);
        }
        GlideHelper.getInstance().loadImage(fragment,"",(ImageView)holder.getView(R.id.image),R.mipmap.video_test);
        holder.setText(R.id.name,item);
        // The count text is the item with "100" in front of it.
        holder.setText(R.id.count,"100"+item);
        GlideHelper.getInstance().loadImage(fragment,"",(ImageView)holder.getView(R.id.icon),R.drawable.ic_unlogin);
    }
}

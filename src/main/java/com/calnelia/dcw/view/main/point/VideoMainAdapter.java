/*
 * Adapter that fills one cell for each ShortVideoDTOEntity: a cover picture sized from the screen,
 * an optional distance label, the uploader's avatar and description, a like icon and a formatted
 * like count. convert passes each item to bindItem, which reads views by id from helper, so the
 * layout id given to the constructor must contain each id used there. The tabType given at
 * construction decides whether the distance is shown. The fragment is passed to GlideHelper for
 * each image load.
 */
package com.calnelia.dcw.view.main.point;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.dcw.widget.CircleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class VideoMainAdapter extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {

    private Fragment fragment;
    private String tabType;


    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDTOEntity item) {
        bindItem(helper, item);
    }

    public VideoMainAdapter(int layoutId, Fragment fragment, String tabType){
        super(layoutId);
        this.fragment = fragment;
        this.tabType = tabType;
    }

    protected void bindItem(final BaseViewHolder helper, final ShortVideoDTOEntity item) {

        ImageView pictureIv = helper.getView(R.id.iv_picture);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureIv.getLayoutParams();
        // The height is 70% of the first value returned by getScreenSize and is truncated to an
        // int; for a value of 1080 the picture is 756 pixels tall. The cast above requires
        // iv_picture's layout params to be RelativeLayout.LayoutParams.
        layoutParams.height = (int) (SysUtils.getScreenSize(mContext)[0] * 0.7);
        pictureIv.setLayoutParams(layoutParams);

        TextView tvDistance = helper.getView(R.id.tv_distance);
        // The distance is shown only when tabType equals the literal "附近". Any other or empty
        // tabType hides the label.
        if(!TextUtils.isEmpty(tabType) && tabType.equals("附近")){
            tvDistance.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getDistance())){
                // Setting empty text clears a distance left by the item a reused cell showed
                // before.
                tvDistance.setText("");
            }else{
                // A leading "0" is read as a fraction and scaled by 1000. For example, "0.5"
                // becomes "500m", rounded to whole meters. A non-numeric value throws
                // NumberFormatException.
                if(item.getDistance().substring(0, 1).equals("0")){
                    Double distance = Double.valueOf(item.getDistance()) * 1000;
                    tvDistance.setText(Math.round(distance) + "m");
                }else{
                    // Any other value is shown as given with a Km suffix, so "2.3" becomes
                    // "2.3Km".
                    tvDistance.setText(item.getDistance()+"Km");
                }
            }
        }else{
            tvDistance.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getHeadImgUrl())){
            // The cover is loaded with the width and height from the adjusted layout params. An
            // empty URL falls back to a fixed drawable instead.
            GlideHelper.getInstance().loadImage(fragment, item.getHeadImgUrl(), pictureIv, R.mipmap.bg_video_default, layoutParams.width, layoutParams.height);
        }else{
            pictureIv.setImageResource(R.drawable.bg_crowd);
        }

        CircleImageView avatarIv = helper.getView(R.id.iv_avatar);
        if(!TextUtils.isEmpty(item.getUserHeadImg())){
            // ic_unlogin is passed to the loader and is also set directly when the avatar URL is
            // empty.
            GlideHelper.getInstance().loadImage(fragment, item.getUserHeadImg(), avatarIv, R.drawable.ic_unlogin);
        }else{
            avatarIv.setImageResource(R.drawable.ic_unlogin);
        }

        if(TextUtils.isEmpty(item.getUserDesc())){
            // Empty text is set explicitly so a reused cell does not keep the previous item's
            // description.
            helper.setText(R.id.tv_name, "");
        }else{
            helper.setText(R.id.tv_name, item.getUserDesc());
        }

        // With an empty flag the icon is shown as not liked.
        if(!TextUtils.isEmpty(item.getIsDianZan())){
            // Only "0" means not liked; any other non-empty value shows the selected icon.
            if(item.getIsDianZan().equals("0")){
                helper.setImageResource(R.id.iv_praise, R.mipmap.ic_heart_list);
            }else{
                helper.setImageResource(R.id.iv_praise, R.mipmap.ic_heart_list_select);
            }
        }else{
            helper.setImageResource(R.id.iv_praise, R.mipmap.ic_heart_list);
        }

        if(TextUtils.isEmpty(item.getLikeNum())){
            // An empty like count is shown as "0".
            helper.setText(R.id.tv_praise_num, "0");
        }else{
            // Only counts strictly above 10000 are shown in units of 10000. The division keeps the
            // fraction, so 25600 passes 2.56 to getTwoPoint. Non-numeric text throws.
            if(Long.valueOf(item.getLikeNum()) > 10000) {
                helper.setText(R.id.tv_praise_num, SysUtils.getTwoPoint((Long.valueOf(item.getLikeNum()) / 10000f)) + "W+");
            }else{
                // Counts up to and including 10000 are shown as the raw string, so "10000" stays
                // "10000".
                helper.setText(R.id.tv_praise_num, item.getLikeNum());
            }
        }

    }
}

/*
 * Binds short-video items into rows that each show a thumbnail one third of the screen wide, a
 * play count that is shortened above ten thousand, and a head label on the first row only.
 * setHeadFlag must be called before rows bind, because bindItem calls equals on the flag.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.video.ShortVideoDTOEntity;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class MusicFollowAdapter extends BaseQuickAdapter<ShortVideoDTOEntity, BaseViewHolder> {
    private String headFlag;

    public MusicFollowAdapter(Context context) {
        super(R.layout.item_music_follow);
        this.mContext = context;
    }

    protected void bindItem(BaseViewHolder helper, ShortVideoDTOEntity item) {
        TextView mTvIsHead = helper.getView(R.id.tv_is_head);
        // The label is shown only for layout position 0, and only when the flag is exactly "TRUE".
        if(helper.getLayoutPosition() == 0 && headFlag.equals("TRUE")){
            mTvIsHead.setVisibility(View.VISIBLE);
        }else{
            mTvIsHead.setVisibility(View.GONE);
        }

        ImageView mIvPic = helper.getView(R.id.iv_pic);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
        params.width = SysUtils.getScreenSize(mContext)[0] / 3;
        // Keeps a 250:361 width-to-height ratio: on a 1080-pixel-wide screen the width is 360 and
        // the height is 360*361/250 = 519 after integer division.
        params.height = params.width * 361 / 250;
        mIvPic.setLayoutParams(params);
        GlideHelper.getInstance().loadImage(mContext, item.getHeadImgUrl(), mIvPic, R.mipmap.bg_video_default);

        if(TextUtils.isEmpty(item.getBrowse())){
            helper.setText(R.id.tv_play_num, "0");
        }else{
            // Counts strictly above 10000 are divided by 10000.0 and suffixed with "W", so exactly
            // 10000 shows unchanged; a non-numeric string makes Long.valueOf throw.
            if(Long.valueOf(item.getBrowse()) > 10000){
                helper.setText(R.id.tv_play_num, SysUtils.getOnePoint(Long.valueOf(item.getBrowse()) / 10000.0) + "W");
            }else{
                helper.setText(R.id.tv_play_num, item.getBrowse());
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDTOEntity item) {
        bindItem(helper, item);
    }

    /**
     * Rebinds every row, because the first row's label depends on the flag.
     */
    public void setHeadFlag(String flag){
        this.headFlag = flag;
        notifyDataSetChanged();
    }
}

/*
 * Lists the user's music entries with a number, cover, name with singer, duration and collect
 * state, and marks at most one row as playing. setPlayingPosition chooses that row and rebinds all
 * rows. The playing row gets the play icon, the take button and a marquee title, and the other
 * rows get the pause icon, a hidden take button and an end-ellipsized title. Taps on take and
 * collect go to the base adapter's child-click listener.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.framework.utils.GlideHelper;

public class MusicListAdapter extends BaseQuickAdapter<MusicMineBean.ListEntity, BaseViewHolder> {
    /**
     * -1 matches no layout position, so at first no row is marked as playing.
     */
    private int playingPosition = -1;

    public MusicListAdapter(Activity context) {
        super(R.layout.item_music_mine);
        this.mContext = context;
    }

    protected void bindItem(BaseViewHolder helper, MusicMineBean.ListEntity listEntity) {
        // Numbers from 1: layout position 0 displays "1".
        helper.setText(R.id.tv_position, (helper.getLayoutPosition() + 1) + "");
        ImageView mIvPic = helper.getView(R.id.iv_pic);
        GlideHelper.getInstance().loadImage(mContext, listEntity.musicImg, mIvPic, R.mipmap.ic_music_default);
        helper.getView(R.id.iv_pause).setVisibility(View.VISIBLE);
        // Null name, singer and duration are replaced in the entity itself, so later readers of
        // the bean see the defaults; with both name and singer missing, the row reads "()".
        if(listEntity.musicName == null){
            listEntity.musicName = "";
        }
        if(listEntity.singer == null){
            listEntity.singer = "";
        }
        helper.setText(R.id.tv_music_name, listEntity.musicName + "(" + listEntity.singer + ")");
        if(listEntity.musicTimeLength == null){
            listEntity.musicTimeLength = "0:00";
        }
        helper.setText(R.id.tv_music_duration, listEntity.musicTimeLength );

        // Only the exact string "TRUE" counts as collected; null or any other value shows the
        // default icon.
        if(listEntity.isCollection != null && listEntity.isCollection.equals("TRUE")){
            helper.getView(R.id.iv_collect).setBackground(mContext.getResources().getDrawable(R.mipmap.ic_collect_select));
        }else{
            helper.getView(R.id.iv_collect).setBackground(mContext.getResources().getDrawable(R.mipmap.ic_collect_default));
        }

        // Registers these child ids so their taps reach the adapter's child-click listener along
        // with the row position.
        helper.addOnClickListener(R.id.tv_take);
        helper.addOnClickListener(R.id.iv_collect);

        ImageView ivPause = helper.getView(R.id.iv_pause);

        ivPause.setImageResource(playingPosition == helper.getLayoutPosition() ? R.mipmap.ic_play : R.mipmap.ic_pause);
        helper.getView(R.id.tv_take).setVisibility(playingPosition == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);

        TextView mTvMusicName = helper.getView(R.id.tv_music_name);
        if (playingPosition == helper.getLayoutPosition()){
            mTvMusicName.setFocusable(true);
            mTvMusicName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else{
            mTvMusicName.setFocusable(false);
            mTvMusicName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMineBean.ListEntity data) {
        bindItem(helper, data);
    }

    /**
     * Pass -1 to clear the mark; all rows rebind, so the row that was playing before is reset as
     * well.
     */
    public void setPlayingPosition(int position){
        this.playingPosition = position;
        notifyDataSetChanged();
    }
}

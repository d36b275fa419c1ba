/*
 * Binds MusicMineBean.ListEntity rows for a track list: cover image, 1-based position, title with
 * singer, duration, and a collect icon whose visibility depends on the tab. The row set through
 * setPlayingPosition is drawn as the playing row, with another icon, the take button and a
 * scrolling title. Taps on the collect icon and the take button go to the adapter's child-click
 * listener.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.framework.utils.GlideHelper;

public class MusicMineAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Tab label; only "收藏" shows the collect icon, and always in its selected state.
     */
    private String tabType;
    /**
     * Layout position drawn as playing; -1 matches no row.
     */
    private int playingPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MusicMineBean.ListEntity) item);
    }

    public MusicMineAdapter(Activity context, String tabType) {
        super(R.layout.item_music_mine);
        this.context = context;
        this.tabType = tabType;
    }

    protected void bindItem(BaseViewHolder helper, MusicMineBean.ListEntity item) {
        // Layout position 0 shows as "1".
        helper.setText(R.id.tv_position, helper.getLayoutPosition() + 1 + "");
        ImageView musicImg = helper.getView(R.id.iv_pic);
        GlideHelper.getInstance().loadImage(context, item.musicImg, musicImg, R.mipmap.ic_music_default);
        // A null name or duration is replaced in the item itself, so later reads of that bean see
        // "" or "0:00".
        if (item.musicName == null) {
            item.musicName = "";
        }
        // The singer is appended in parentheses only when present and free of "<": "Song" by
        // "Band" shows "Song(Band)".
        if (TextUtils.isEmpty(item.singer) || item.singer.contains("<")) {
            helper.setText(R.id.tv_music_name, item.musicName);
        } else {
            helper.setText(R.id.tv_music_name, item.musicName + "(" + item.singer + ")");
        }
        if (item.musicTimeLength == null) {
            item.musicTimeLength = "0:00";
        }
        helper.setText(R.id.tv_music_duration, item.musicTimeLength);

        if (tabType.equals("收藏")) {
            helper.getView(R.id.iv_collect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_collect).setBackground(context.getResources().getDrawable(R.mipmap.ic_collect_select));
        } else {
            helper.getView(R.id.iv_collect).setVisibility(View.GONE);
        }
        ImageView pauseImageView = (ImageView) helper.getView(R.id.iv_pause);

        //正在播放的一项显示播放图标和选用按钮
        pauseImageView.setImageResource(playingPosition == helper.getLayoutPosition() ? R.mipmap.ic_play :
                R.mipmap.ic_pause);
        helper.getView(R.id.tv_take).setVisibility(playingPosition == helper.getLayoutPosition() ? View
                .VISIBLE : View
                .GONE);

        // Registering both children sends taps on them to the child-click listener rather than the
        // row-click listener.
        helper.addOnClickListener(R.id.iv_collect).addOnClickListener(R.id.tv_take);

        //正在播放的一项歌名使用跑马灯效果
        final TextView textView = helper.getView(R.id.tv_music_name);
        if (playingPosition == helper.getLayoutPosition()) {
            textView.setFocusable(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            textView.setFocusable(false);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setPlayingPosition(int playingPosition) {
        // Rebinds every row, since both the old and the new playing row have to be redrawn.
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }

}

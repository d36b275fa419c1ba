/*
 * Binds background-music entries to rows and tracks the previewed row by its index in the data
 * list. Taps on the cover, the row container and the action icon all go to the adapter's child
 * click listener.
 */
package com.calnelia.dcw.view.main.video.edit.music;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.VideoBgMusicBean;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 选择背景音乐: 点封面或条目选歌, 点右侧按钮试听; 正在试听的一行同音乐页的各列表一样显示 ic_play (点它暂停), 其余行 ic_pause (点它播放)
 */
public class ChooseMusicAdapter extends BaseQuickAdapter<VideoBgMusicBean.MusicBean, BaseViewHolder> {
    /**
     * 正在试听的行, -1 表示没有
     */
    private int selectedPosition = -1;

    public ChooseMusicAdapter() {
        super(R.layout.item_choose_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBgMusicBean.MusicBean item) {
        GlideHelper.getInstance().loadImage(mContext, item.musicImg, helper.getView(R.id.iv_icon), R.mipmap.ic_music_default);
        helper.setText(R.id.tv_name, item.musicName);
        // Falls back to the artist field when singer is empty.
        helper.setText(R.id.tv_singer, TextUtils.isEmpty(item.singer) ? item.artist : item.singer);
        helper.setText(R.id.tv_duration, item.musicTimeLength);
        // Subtracting the header count turns the layout position into a data index; with one
        // header, the row at layout position 3 matches selectedPosition 2.
        helper.setImageResource(R.id.iv_action, selectedPosition == helper.getLayoutPosition() - getHeaderLayoutCount()
                ? R.mipmap.ic_play : R.mipmap.ic_pause);
        helper.addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.ll_container)
                .addOnClickListener(R.id.iv_action);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows so the row that was previewing reverts to ic_pause.
        notifyDataSetChanged();
    }
}

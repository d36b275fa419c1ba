/*
 * Binds each saved-music entry to a row showing cover, name with singer, duration, a checkbox and
 * a play-state icon. The playing row is tracked by position, and changing it rebinds every row.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.music.MusicMineBean;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 编辑我的音乐: 每行可勾选, 正在播放的一行显示播放图标
 */
public class MusicEditAdapter extends BaseQuickAdapter<MusicMineBean.ListEntity, BaseViewHolder> {
    private Activity activity;
    /**
     * 正在播放的行, -1 表示没有
     */
    private int playingPosition = -1;

    public MusicEditAdapter(Activity activity) {
        super(R.layout.item_music_edit);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMineBean.ListEntity item) {
        GlideHelper.getInstance().loadImage(activity, item.musicImg, helper.getView(R.id.iv_pic), R.mipmap.ic_music_default);
        String name = item.musicName == null ? "" : item.musicName;
        // Example: name "Song" and singer "Ann" give "Song(Ann)"; an empty singer shows the name
        // alone, and a null name shows as empty.
        helper.setText(R.id.tv_music_name, TextUtils.isEmpty(item.singer) ? name : name + "(" + item.singer + ")");
        helper.setText(R.id.tv_music_duration, item.musicTimeLength == null ? "0:00" : item.musicTimeLength);
        helper.setChecked(R.id.checkbox, item.isChecked);
        // The playing row gets ic_play and all others ic_pause.
        helper.setImageResource(R.id.iv_pause, playingPosition == helper.getLayoutPosition() ? R.mipmap.ic_play : R.mipmap.ic_pause);
        // Checkbox taps go to the adapter's child click listener; the checkbox is redrawn from
        // item.isChecked on every bind, so that handler must update the field to keep the tick.
        helper.addOnClickListener(R.id.checkbox);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        // Rebinds all rows so the row that was playing gets its icon reset too.
        notifyDataSetChanged();
    }
}

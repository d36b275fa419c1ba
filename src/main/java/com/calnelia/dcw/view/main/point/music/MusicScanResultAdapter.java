/*
 * Binds scanned music entries to rows of the item_music_scan_result layout, each with a check
 * icon, a default cover image, name with singer, duration and a cut button. Two independent
 * markers drive the look: checkedPosition picks the one row with the selected check icon, and
 * selectedPosition picks the row with the play icon and scrolling name. Each setter stores its
 * position and redraws all rows. Taps on the check icon and the cut button go to the adapter's
 * child-click listener.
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

public class MusicScanResultAdapter extends BaseQuickAdapter<MusicMineBean.ListEntity, BaseViewHolder> {



    private Context context;
    /**
     * -1 matches no row. The two positions are separate and may point to different rows.
     */
    private int selectedPosition = -1;
    private int checkedPosition = -1;

    public MusicScanResultAdapter(Activity context) {
        super(R.layout.item_music_scan_result);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MusicMineBean.ListEntity model) {
        bindItem(baseViewHolder,model);
    }

    protected void bindItem(final BaseViewHolder baseViewHolder, final MusicMineBean.ListEntity model) {
        final ImageView ivCheck = baseViewHolder.getView(R.id.iv_check);
        // Only the row at checkedPosition shows ic_music_select, and all others show the default
        // check icon.
        if(checkedPosition == baseViewHolder.getLayoutPosition()){
            ivCheck.setImageResource(R.drawable.ic_music_select);
        } else {
            ivCheck.setImageResource(R.drawable.ic_music_select_default);
        }

        final ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
        GlideHelper.getInstance().loadImage(context,"", imageView, R.mipmap.ic_music_default);
        baseViewHolder.getView(R.id.iv_pause).setVisibility(View.VISIBLE);


        if(model.musicName==null){
            model.musicName = "";
        }
        // For the name "Song" and singer "Ann" the row shows "Song(Ann)". An empty singer, or one
        // containing "<", leaves just the name.
        if(!TextUtils.isEmpty(model.singer)&&!model.singer.contains("<")){
            baseViewHolder.setText(R.id.tv_music_name, model.musicName + "(" + model.singer + ")");
        }else {
            baseViewHolder.setText(R.id.tv_music_name, model.musicName);
        }

        // A missing duration is stored back into the model as "0:00".
        if(model.musicTimeLength==null){
            model.musicTimeLength = "0:00";
        }
        baseViewHolder.setText(R.id.tv_music_duration,model.musicTimeLength);
        final TextView textView = baseViewHolder.getView(R.id.tv_cut);
        // The cut button shows for "a.mp3" or "a.MP3". It is hidden for "a.Mp3", "a.wav", or a
        // null or empty URL.
        if(!TextUtils.isEmpty(model.musicUrl)&&(model.musicUrl.endsWith("mp3")||model.musicUrl.endsWith("MP3"))){
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
        final ImageView ivPause = baseViewHolder.getView(R.id.iv_pause);
        // Only the row at selectedPosition gets ic_play, and the others get ic_pause.
        ivPause.setImageResource(selectedPosition ==baseViewHolder.getLayoutPosition() ? R.mipmap.ic_play : R.mipmap.ic_pause);

        baseViewHolder.addOnClickListener(R.id.iv_check)
                .addOnClickListener(R.id.tv_cut);

        TextView tvName = baseViewHolder.getView(R.id.tv_music_name);
        // A TextView marquee only scrolls when the view can take focus, so focus is switched on
        // together with MARQUEE and off again for END ellipsizing.
        if (selectedPosition ==baseViewHolder.getLayoutPosition()) {
            tvName.setFocusable(true);
            tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            tvName.setFocusable(false);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Redraws every row, since both the old and the new selected row change. Passing -1 clears the
     * selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, since both the old and the new checked row change. Passing -1 clears the
     * check.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }
}

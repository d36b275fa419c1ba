/*
 * Binds each saved music entry to a row of the item_music_mine_operate layout, showing its rank,
 * cover image, name with singer and duration. One row at a time can be marked as selected through
 * setSelectedPosition. The selected row gets the play icon, the visible take button and a
 * scrolling name, and every other row is drawn unselected. Clicks on the collect icon and on the
 * take button are passed on to whoever listens to the adapter's child clicks.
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

public class MusicMineOperateAdapter extends BaseQuickAdapter<MusicMineBean.ListEntity, BaseViewHolder> {

    private Context context;
    /**
     * A value of -1 matches no row because layout positions start at 0, so at first no row is
     * drawn as selected.
     */
    private int selectedPosition = -1;

    public MusicMineOperateAdapter(Activity context) {
        super(R.layout.item_music_mine_operate);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MusicMineBean.ListEntity model) {
        bindItem(baseViewHolder,model);
    }

    protected void bindItem(final BaseViewHolder baseViewHolder, final MusicMineBean.ListEntity model) {
        // Shows a 1-based rank taken from the row's current layout position, so position 0 shows
        // "1".
        baseViewHolder.setText(R.id.tv_position,""+(baseViewHolder.getLayoutPosition()+1));
        final ImageView imageView = baseViewHolder.getView(R.id.iv_pic);
        GlideHelper.getInstance().loadImage(context, model.musicImg, imageView, R.mipmap.ic_music_default);
        baseViewHolder.getView(R.id.iv_pause).setVisibility(View.VISIBLE);


        // The null name is replaced inside the model itself, so later binds and the concatenation
        // below never print "null".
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

        if(model.musicTimeLength==null){
            model.musicTimeLength = "0:00";
        }
        baseViewHolder.setText(R.id.tv_music_duration,model.musicTimeLength);
        final ImageView ivPause = baseViewHolder.getView(R.id.iv_pause);
        // Only the row whose position equals selectedPosition gets ic_play and a visible tv_take.
        // All other rows get ic_pause and a hidden tv_take.
        ivPause.setImageResource(selectedPosition ==baseViewHolder.getLayoutPosition() ? R.mipmap.ic_play : R.mipmap.ic_pause);
        baseViewHolder.getView(R.id.tv_take).setVisibility(selectedPosition ==baseViewHolder.getLayoutPosition()?View.VISIBLE:View.GONE);

        // Taps on these two views go to the adapter's child-click listener rather than being
        // handled here.
        baseViewHolder.addOnClickListener(R.id.iv_collect)
                .addOnClickListener(R.id.tv_take);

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
     * Redraws every row, because both the old and the new selected row change look. Passing -1
     * clears the selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}

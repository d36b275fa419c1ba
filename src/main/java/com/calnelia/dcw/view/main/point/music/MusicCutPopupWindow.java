/*
 * Popup for picking the part of a song to cut, with a two-thumb seek bar, the song's name and
 * singer, and a confirm button. The caller passes the confirm listener to the constructor, calls
 * setMusicInfo before showing, and reads getStartValue and getEndValue when confirm is clicked.
 * Dragging the seek bar updates both values and the shown cut length.
 */
package com.calnelia.dcw.view.main.point.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnelia.dcw.R;

public class MusicCutPopupWindow extends PopupWindow {

    private View contentView;
    private TextView sureButton;

    private MusicDoubleSeekBar rangeSeekBar;
    private TextView deltaRuleText;
    private TextView haveCutText;

    private TextView musicNameText;
    private TextView singerText;

    private Button actionButton;

    /**
     * Start of the chosen range in seconds, 0 until the seek bar reports a range.
     */
    private float startValue = 0;
    /**
     * End of the chosen range in seconds; setMusicInfo sets it to the full length.
     */
    private float endValue = 0;

    /********************* Getter & Setter ********************/
    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /******************* Getter & Setter EOF *******************/

    public void setMusicInfo(String name, String singer_name, long duration) {
        musicNameText.setText(name);
        singerText.setText(singer_name);

        // Milliseconds to whole seconds through a string, for example 185432 gives 185; a quotient
        // beyond the int range throws NumberFormatException.
        int d = Integer.parseInt(String.valueOf(duration / 1000));
        rangeSeekBar.setBigValue(d);
        rangeSeekBar.setBigRange(d);

        // With no drag, confirm yields the whole song, 0 to d.
        endValue = d;
    }

    public MusicCutPopupWindow(Context context, View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.music_cut_dialog, null);

        sureButton = (TextView) contentView.findViewById(R.id.popupWindow_music_cut_btn_sure);

        rangeSeekBar = (MusicDoubleSeekBar) contentView.findViewById(R.id.popupWindow_music_cut_doubleSlideSeekBar);
        deltaRuleText = (TextView) contentView.findViewById(R.id.popupWindow_music_cut_tv_delta_rule);
        haveCutText = (TextView) contentView.findViewById(R.id.tv_have_cut);

        musicNameText = (TextView) contentView.findViewById(R.id.popupWindow_music_cut_tv_musicName);
        singerText = (TextView) contentView.findViewById(R.id.tv_singer);


        //注意下面的链接是设置监听器
        rangeSeekBar.setOnRangeListener(new MusicDoubleSeekBar.OnRangeListener() {
            @Override
            public void onRange(float start, float end) {
                // Saved so the caller can read the range after confirm.
                startValue = start;
                endValue = end;
                deltaRuleText.setVisibility(View.VISIBLE);
                // Shows the length rounded to whole seconds, for example start 12.4 and end 30.0
                // show 18.
                deltaRuleText.setText("已截取" + String.format("%.0f", end - start) + "秒");
            }
        });
        // Confirm only runs the caller's listener; the popup does not close itself here.
        sureButton.setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(drawable);
    }
}

/*
 * Hosts a beauty panel whose three tabs share one seek bar: a tab tap stores its index in
 * currentClickPosition, highlights it and loads that tab's level from mSzSeekBarValue into the
 * bar. Dragging writes progress into the current slot, and only when the drag ends is the level
 * pushed to the TXBeautyManager passed to setBeautyManager, as its beauty, whiteness or ruddy
 * level. Reset asks for confirmation, then zeroes just the current slot and applies it. Taps on
 * the empty area go to an optional listener.
 */
package com.calnelia.dcw.live.zhibo.beauty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyPanel extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int BEAUTYPARAM_BEAUTY_STYLE_SMOOTH = 0; // 光滑
    public static final int BEAUTYPARAM_BEAUTY_STYLE_NATURAL = 1;// 自然
    public static final int BEAUTYPARAM_BEAUTY_STYLE_HAZY    = 2;  // 朦胧
    public static final int  BEAUTY_STYLE_MOPI = 0;
    public static final int  BEAUTY_STYLE_MEIBAI = 1;
    public static final int  BEAUTY_STYLE_NENFU = 2;
    
    /**
     * Starting levels, copied into mSzSeekBarValue only when the array is first built; being
     * static, they are shared by every panel, and later changes do not reach a panel that already
     * has its array.
     */
    public static int mMoPiLevel = 4;//初始化磨皮美颜特性
    public static int mWhiteLevel = 1;//初始化美白美颜特性
    public static int mNenFuLevel = 0;//初始化嫩肤美颜特性

    private OnClickBeautyPanelEmpty mOnClickBeautyPanelEmpty;

    View mViewEmpty;
    TextView mTvBeautyReset;
    TextView mTvBeautyMopi;
    TextView mTvBeautyMeibai;
    TextView mTvBeautyNenfu;
    private SeekBar mSeekBar;
    private TextView mSeekBarValue;
    /**
     * Index into mSzSeekBarValue of the tab the seek bar edits; 0 matches the smoothing tab that
     * initSeekBarValue marks selected.
     */
    private int currentClickPosition = 0;
    /**
     * Per-tab levels indexed by the BEAUTY_STYLE_ values; public and lazily created, so a null
     * here is refilled from the static defaults on the next progress change.
     */
    public int[]           mSzSeekBarValue = null;
    
    private Context mContext;
    private TXBeautyManager mTXBeautyManager;

    public BeautyPanel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;


        LayoutInflater.from(context).inflate(R.layout.layout_beauty_panel, this);
        // Must run before initSeekBarValue, which calls setSelected on mTvBeautyMopi and needs
        // that view already found.
        initView();
        initSeekBarValue();
    }

    private void initView() {
        mSeekBar = findViewById(R.id.seekbarThird);
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBarValue = findViewById(R.id.tvSeekbarValue);
        mTvBeautyReset = findViewById(R.id.tv_beauty_reset);
        mTvBeautyReset.setOnClickListener(this);
        mTvBeautyMopi = findViewById(R.id.tv_beauty_mopi);
        mTvBeautyMopi.setOnClickListener(this);
        mTvBeautyMeibai = findViewById(R.id.tv_beauty_meibai);
        mTvBeautyMeibai.setOnClickListener(this);
        mTvBeautyNenfu = findViewById(R.id.tv_beauty_nenfu);
        mTvBeautyNenfu.setOnClickListener(this);
        mViewEmpty = findViewById(R.id.view_empty);
        mViewEmpty.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_beauty_mopi:
                // The index is set before setSeekBarValue because setProgress can call back into
                // onProgressChanged, which stores the value in the slot at currentClickPosition;
                // that slot then receives its own value back unchanged.
                currentClickPosition = BEAUTY_STYLE_MOPI;
                setSelectedPosition(currentClickPosition);
                setSeekBarValue(currentClickPosition);
                break;
            case R.id.tv_beauty_meibai:
                currentClickPosition = BEAUTY_STYLE_MEIBAI;
                setSelectedPosition(currentClickPosition);
                setSeekBarValue(currentClickPosition);
                break;
            case R.id.tv_beauty_nenfu:
                currentClickPosition = BEAUTY_STYLE_NENFU;
                setSelectedPosition(currentClickPosition);
                setSeekBarValue(currentClickPosition);
                break;
            case R.id.tv_beauty_reset:
                reset();
                break;
            case R.id.view_empty:
                if (mOnClickBeautyPanelEmpty!=null){
                    mOnClickBeautyPanelEmpty.clickBeautyPanelEmpty();
                }
            default:
                break;
        }
    }

    private void setSelectedPosition(int position) {
        switch (position) {
            case BEAUTY_STYLE_MOPI:
                mTvBeautyMopi.setSelected(true);
                mTvBeautyMeibai.setSelected(false);
                mTvBeautyNenfu.setSelected(false);
                break;
            case BEAUTY_STYLE_MEIBAI:
                mTvBeautyMopi.setSelected(false);
                mTvBeautyMeibai.setSelected(true);
                mTvBeautyNenfu.setSelected(false);
                break;
            case BEAUTY_STYLE_NENFU:
                mTvBeautyMopi.setSelected(false);
                mTvBeautyMeibai.setSelected(false);
                mTvBeautyNenfu.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Updates only the label and the bar; the engine is untouched, so switching tabs never changes
     * the applied effect.
     */
    private void setSeekBarValue(int position) {
        mSeekBarValue.setText(String.valueOf(mSzSeekBarValue[position]));
        mSeekBar.setProgress(mSzSeekBarValue[position]);
    }

    /**
     * Callers check mTXBeautyManager for null first; a position outside 0 to 2 matches no case and
     * sends nothing. Example: position 1 holding 5 calls setWhitenessLevel(5).
     */
    private void setBeautyValue(int position) {
        switch (position) {
            case BEAUTY_STYLE_MEIBAI:
                mTXBeautyManager.setWhitenessLevel(mSzSeekBarValue[position]);
                break;
            case BEAUTY_STYLE_NENFU:
                mTXBeautyManager.setRuddyLevel(mSzSeekBarValue[position]);
                break;
            case BEAUTY_STYLE_MOPI:
                mTXBeautyManager.setBeautyLevel(mSzSeekBarValue[position]);
                break;
        }
    }

    
    private void reset() {
        final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(mContext);
        dialogHelper.show("确认清除历史调整，还原默认设置吗？", null, "确认", "取消");
        dialogHelper.setCancelableOnTouchOutside(false);
        dialogHelper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {

            @Override
            public void onCloseClick() {
                dialogHelper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // Only the selected tab's slot is zeroed; the other two keep their levels.
                mSzSeekBarValue[currentClickPosition] = 0;
                setSeekBarValue(currentClickPosition);
                if (mTXBeautyManager != null) {
                    setBeautyValue(currentClickPosition);
                }
                dialogHelper.dismiss();
            }
        });


    }

    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rebuilds the array from the static defaults if it is null, since the field is public and
        // may have been cleared.
        initSeekBarValue();
        mSzSeekBarValue[currentClickPosition] = progress;
        mSeekBarValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    /**
     * Sends the level once per drag, when the finger lifts, not on every progress step; with no
     * manager set the value stays only in the array.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(mTXBeautyManager != null){
            setBeautyValue(currentClickPosition);
        }
    }

    /**
     * Does nothing once the array exists, so the defaults apply only on the first call.
     */
    private void initSeekBarValue() {
        if(mSzSeekBarValue == null){
            mSzSeekBarValue = new int[3];
            mSzSeekBarValue[BEAUTY_STYLE_MOPI] = mMoPiLevel;
            mSzSeekBarValue[BEAUTY_STYLE_MEIBAI] = mWhiteLevel;
            mSzSeekBarValue[BEAUTY_STYLE_NENFU] = mNenFuLevel;
            mTvBeautyMopi.setSelected(true);
        }
    }

    /**
     * Levels chosen before this call are not sent until the next drag end or confirmed reset.
     */
    public void setBeautyManager(TXBeautyManager beautyManager){
        mTXBeautyManager = beautyManager;
    }

    public void setOnClickBeautyPanelEmpty(OnClickBeautyPanelEmpty onClickBeautyPanelEmpty) {
        mOnClickBeautyPanelEmpty = onClickBeautyPanelEmpty;
    }

    /**
     * Invoked only when a listener has been set.
     */
    public interface OnClickBeautyPanelEmpty{
        public void clickBeautyPanelEmpty();
    }
}

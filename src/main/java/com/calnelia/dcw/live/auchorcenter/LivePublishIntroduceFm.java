/*
 * Fragment screen where the user edits a live-stream introduction of up to 200 characters and
 * hands it back to the activity that opened it. initView injects the routed argument into
 * mIntorduce. initData then fills the editor with that text and registers the fragment as its text
 * watcher. After that, each edit updates mIntorduce and the character counter and trims any text
 * typed past the limit. Confirm returns the current text as the "intorduce" extra with RESULT_OK.
 * Cancel finishes without setting a result.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.framework.utils.KeyboardUtils;

/**
 * 开播页直播简介
 */
@Route(path = "/dcw/live/LivePublishIntroduceFm")
public class LivePublishIntroduceFm extends BaseNoLazyFragment
        implements TextWatcher {
    @BindView(R.id.tv_cancel)
    TextView          mTvCancel;
    @BindView(R.id.tv_qure)
    TextView          mTvQure;
    @BindView(R.id.layout_head)
    LinearLayout      mLayoutHead;
    @BindView(R.id.edit)
    EditText          mEdit;
    @BindView(R.id.tv_intorduceLenght)
    TextView          mTvIntorduceLenght;
    @BindView(R.id.tv_limit)
    TextView          mTvLimit;

    /**
     * Caret range read in afterTextChanged and used to find the character to remove when the limit
     * is exceeded.
     */
    private int selectionStart;

    private int selectionEnd;
    @Autowired(name = "intorduce")
    String mIntorduce;
    /**
     * Text as last seen by onTextChanged; its length is what gets compared against limitLength.
     */
    private CharSequence wordNum;
    /**
     * Maximum introduction length, shown next to the counter as "/200".
     */
    private int limitLength = 200;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_publish_introduce;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset()
                .titleBar(mLayoutHead)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before initData, which reads mIntorduce to fill the editor.
        ARouter.getInstance().inject(this);
        mTvLimit.setText("/" + limitLength);
    }

    @Override
    protected void initData() {
        super.initData();
        // The watcher is added before setText, so filling in the text also runs afterTextChanged
        // and sets the counter to the starting length.
        mEdit.addTextChangedListener(this);
        if (!TextUtils.isEmpty(mIntorduce)){
            mEdit.setText(mIntorduce);
            // Places the caret after the filled-in text, so typing continues at the end.
            mEdit.setSelection(mIntorduce.length());
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_qure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // No result is set, so the caller gets the default Activity.RESULT_CANCELED.
                getActivity().finish();
                break;
            case R.id.tv_qure:
                Intent intent = new Intent();
                try {
                    // mIntorduce already holds the editor's latest text, because afterTextChanged
                    // copies it on each change.
                    intent.putExtra("intorduce", mIntorduce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.wordNum = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // Keeps mIntorduce in step with the editor, so confirm returns what is on screen.
            mIntorduce = s.toString();
            mTvIntorduceLenght.setText(s.length() + "");
            selectionStart = mEdit.getSelectionStart();
            selectionEnd = mEdit.getSelectionEnd();
            // Drop the character just typed once the limit is exceeded
            if (wordNum.length() > limitLength) {
                // Removes the one character just before the caret. For example, typing a character
                // at index 4 of a 200-character text gives 201 characters with the caret at 5, so
                // indices 4 to 5 are deleted and the text goes back to 200.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                mEdit.setText(s);
                mEdit.setSelection(tempSelection);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed only when the activity is actually finishing, not on every pause.
        if (getActivity().isFinishing()) KeyboardUtils.closeInputMethod(getActivity());
    }
}

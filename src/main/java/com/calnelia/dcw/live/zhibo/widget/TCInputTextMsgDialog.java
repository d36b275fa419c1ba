/*
 * Bottom text-input dialog. The send button trims the text, rejects empty input with a toast,
 * passes the text and the barrage checkbox state to the registered listener, then clears the field
 * and closes. Every dismiss hides the soft keyboard first.
 */
package com.calnelia.dcw.live.zhibo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.calnelia.dcw.R;

/**
 * 直播间底部的文字输入框: 输入后发送, 可选以弹幕发送
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        /**
         * Receives trimmed, non-empty text; tanMuOpen is the checkbox state at the moment of
         * sending.
         */
        void onTextSend(String msg, boolean tanMuOpen);
    }

    /**
     * Public so that owners can set its hint directly.
     */
    public EditText messageTextView;
    private CheckBox barrageCheck;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // Views are looked up in the constructor right after setContentView, so they exist before
        // the first show.
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = findViewById(R.id.et_input_message);
        barrageCheck = findViewById(R.id.cb_barrage);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    private void send() {
        String msg = messageTextView.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener registered the text is still cleared and the dialog closed.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, barrageCheck.isChecked());
        }
        messageTextView.setText("");
        dismiss();
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token to hide the keyboard while that window still exists.
        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        super.dismiss();
    }
}

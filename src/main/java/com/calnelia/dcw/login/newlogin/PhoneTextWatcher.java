/*
 * Reformats an EditText into 3-4-4 digit groups after every edit. beforeTextChanged records when a
 * single separator space is deleted, and afterTextChanged strips all spaces, inserts one before
 * the 4th and 8th digits, and writes the text back, keeping the cursor the same distance from the
 * end.
 */
package com.calnelia.dcw.login.newlogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入格式化: 按 3-4-4 用空格分隔, 如 "138 1234 5678"; 取值时需去掉空格
 */
public class PhoneTextWatcher implements TextWatcher {
    private EditText editText;
    /**
     * -1 means no separator was just deleted.
     */
    private int removedSpaceAt = -1;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only deleting exactly one character that is a space sets the mark; typing or pasting
        // clears it.
        removedSpaceAt = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Example: deleting the space in "138 1234" at index 3 leaves "1381234"; cutting index 2
        // gives "131234", which is reformatted to "131 234".
        if (removedSpaceAt > 0 && removedSpaceAt <= text.length()) {
            // 删除分隔空格时一并删除其前面的数字
            text = text.substring(0, removedSpaceAt - 1) + text.substring(removedSpaceAt);
        }
        removedSpaceAt = -1;
        String digits = text.replaceAll(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(editable.toString())) {
            // 重新设置文字会再次回调, 此时文字已格式化, 不再改动
            int selectionFromEnd = editable.length() - editText.getSelectionEnd();
            editText.setText(formatted);
            // Clamped to 0..length in case the new text is shorter than that distance.
            editText.setSelection(Math.max(0, Math.min(formatted.length(), formatted.length() - selectionFromEnd)));
        }
    }
}

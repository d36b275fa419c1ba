/*
 * Reformats a phone-number EditText as the user types, grouping the digits 3-4-4 with spaces and
 * putting the cursor back near the edit point. Each text change rebuilds the string from scratch
 * and writes it back only when it differs from what is shown.
 */
package com.calnelia.dcw.login.newlogin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入手机号输入框监听
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private int lastLength;
    private EditText editText;
    private boolean ignoreChange;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s == null || s.length() == 0) {
            return;
        }
        // Spaces are dropped unless they are at index 3 or 8. A space is inserted before the 4th
        // and 9th kept characters, so "13812345678" becomes "138 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText calls this watcher again. The loop stops because the already-formatted text
        // rebuilds to itself and fails this check.
        if (!sb.toString().equals(s.toString())) {
            int index = start + 1;
            // Typing the 4th digit gives start=3, s="1381", sb="138 1". sb.charAt(3) is a space
            // and before==0, so index becomes 5, which puts the cursor after the new digit. When a
            // deletion lands on a space, the cursor steps back one instead.
            if (start <= sb.length() - 1 && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            editText.setText(sb.toString());
            if (index <= sb.toString().length())
                editText.setSelection(index);
        }

    }

    private void setTextAndCursor(StringBuffer sb) {
        editText.setText(sb.toString());
        editText.setSelection(sb.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

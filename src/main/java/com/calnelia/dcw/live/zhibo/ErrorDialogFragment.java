/*
 * Shows a non-cancelable alert whose text comes from the "errorMsg" argument. Its only button
 * closes the dialog and finishes the hosting activity, so the user cannot stay on the failed live
 * page.
 */
package com.calnelia.dcw.live.zhibo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 直播出错提示: 显示参数 "errorMsg", 确定后关闭直播页
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the message is null and the dialog shows no text.
        String errorMsg = getArguments() == null ? null : getArguments().getString("errorMsg");
        return new AlertDialog.Builder(getActivity())
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The hosting activity is finished only after the dialog is dismissed.
                        getActivity().finish();
                    }
                })
                .create();
    }
}

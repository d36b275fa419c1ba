/*
 * Builds a permission prompt from a custom layout wrapped in an AlertDialog, with a fixed title,
 * message and two button labels. Taps on the confirm and cancel views go to a PermissionCallback
 * set through setListener. Neither tap closes the dialog here, so the callback owner has to
 * dismiss it. The back key is consumed and touches outside the dialog do not cancel it, so the two
 * views are the only way the prompt responds.
 */
package com.calnelia.dcw.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcw.R;

public class PermissionDialogFragment extends DialogFragment {
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * This may stay null. Both click handlers check it at tap time and do nothing when it is
     * unset.
     */
    private PermissionCallback listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // AlertDialog then hosts the view through setView.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog, null);
        titleView = (TextView) rootView.findViewById(R.id.title);
        contentView = (TextView) rootView.findViewById(R.id.content);
        confirmView = (TextView) rootView.findViewById(R.id.confirm);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView)
                .setCancelable(false);

        titleView.setText("权限提醒");
        contentView.setText("示例网需要修改系统设置权限，否则无法正常运行，确定开启？");
        confirmView.setText("确定");
        cancelView.setText("退出");

        // Each handler reads the listener field when the tap happens, not when the dialog is
        // built, so a listener set after creation still receives the taps.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();

                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();

                }
            }
        });
        AlertDialog thisDialog = builder.create();
        thisDialog.setCanceledOnTouchOutside(false);
        thisDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both the down and up events, so back
                // never reaches the dialog's cancel handling. Every other key returns false and is
                // handled as usual.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return thisDialog;
    }

    /**
     * This only stores the reference, and it can be called before or after the dialog is created.
     * Passing null turns both buttons into no-ops.
     */
    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    /**
     * The host implements this interface to act on the two buttons. Dismissing the dialog is left
     * to the implementation.
     */
    public interface PermissionCallback {

        void onConfirm();

        void onCancel();
    }
}

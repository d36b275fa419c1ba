/*
 * Receives a dialog's confirm, cancel and dismiss events, one method for each.
 */
package com.calnelia.framework.callback;

/**
 * 描述:确认/取消弹窗的回调
 */
public interface DialogEventCallBack {

    void onConfirm();

    void onCancel();

    void onDismiss();
}

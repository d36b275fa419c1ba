package com.calnelia.framework.http;

import android.app.Dialog;

/**
 * 作用描述:
 * <p>
 * 自定义的加载弹窗, 供 LoadingSubscriber 使用
 */
public interface IProgressDialog {

    /**
     * 获得 Dialog
     */
    Dialog getDialog();
}

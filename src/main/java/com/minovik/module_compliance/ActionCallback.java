package com.minovik.module_compliance;

/**
 * 描述:权限申请的结果: onResult 收到各权限是否授予, 全部授予时 onAgree, 否则 onCancel
 */
public interface ActionCallback {
    void onResult(Object obj);

    void onAgree();

    void onCancel();
}

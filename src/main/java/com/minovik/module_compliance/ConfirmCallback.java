/*
 * Declares two outcomes without arguments; an implementer learns only which one was called.
 */
package com.minovik.module_compliance;

/**
 * 描述:平台授权弹窗的结果
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}

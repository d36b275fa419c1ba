package com.calnelia.framework.callback;

/**
 * 描述:隐私合规及确认/取消弹窗的回调, 可直接交给 TDialogUtils
 */
public interface ComplianceCallback extends DialogEventCallBack {
}

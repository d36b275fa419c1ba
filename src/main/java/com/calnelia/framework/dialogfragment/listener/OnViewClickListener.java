/*
 * Receives clicks on views registered with addOnClickListener, together with the shared view
 * holder and the dialog, for example so the dialog can be dismissed.
 */
package com.calnelia.framework.dialogfragment.listener;

import android.view.View;

import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;

/**
 * 描述:弹窗中 addOnClickListener 登记的控件被点击
 */
public interface OnViewClickListener {
    void onViewClick(DialogViewHolder viewHolder, View view, CommonDialogFragment dialog);
}

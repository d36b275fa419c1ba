/*
 * Called by CommonDialogFragment.bindView after the list is attached and before click ids are
 * wired.
 */
package com.calnelia.framework.dialogfragment.listener;

import com.calnelia.framework.dialogfragment.base.DialogViewHolder;

/**
 * 描述:弹窗布局创建后绑定数据
 */
public interface OnBindViewListener {
    void bindView(DialogViewHolder viewHolder);
}

package com.calnelia.dcw.view.strict.cart;

/**
 * 购物车编辑状态: NormalEdit 普通编辑, WaitSave 等待保存
 */
public enum CartEditMode {
    NormalEdit,
    WaitSave
}

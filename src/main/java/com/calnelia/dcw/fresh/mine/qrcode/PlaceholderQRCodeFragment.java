/*
 * A fragment that supplies no layout, returning 0 from setLayoutId.
 */
package com.calnelia.dcw.fresh.mine.qrcode;

import com.calnelia.dcw.base.BaseNoLazyFragment;

// 无布局的空白页面
public class PlaceholderQRCodeFragment extends BaseNoLazyFragment {
    @Override
    protected int setLayoutId() {
        return 0;
    }
}

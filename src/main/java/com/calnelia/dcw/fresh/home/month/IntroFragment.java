/*
 * A lazily loaded fragment that supplies the fm_fresh_week_card layout and reports its toolbar as
 * disabled.
 */
package com.calnelia.dcw.fresh.home.month;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;

public class IntroFragment extends BaseLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_week_card;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}

/*
 * Displays each SignInOtherActiveBean as an image row whose size is set from the screen width, and
 * makes the image clickable. Images are loaded through GlideHelper, with bg_crowd as the
 * placeholder.
 */
package com.calnelia.dcw.view.me.sign;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sign.SignInOtherActiveBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

class SignInOtherActiveAdapter extends BaseQuickAdapter<SignInOtherActiveBean, BaseViewHolder> {
    private Context context;

    public SignInOtherActiveAdapter(Context context) {
        super(R.layout.item_sign_in);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInOtherActiveBean item) {
        ImageView rcImageView = helper.getView(R.id.iv_pic);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rcImageView.getLayoutParams();
        // Half of the screen width after 36dp of margin, with a 2:1 aspect ratio: if 36dp is 108px
        // on a 1080px screen, the image is (1080-108)/2 = 486px wide and 243px high.
        layoutParams.width = (SysUtils.getScreenSize(context)[0] - SysUtils.dip2px(context, 36)) / 2;
        layoutParams.height = layoutParams.width / 2;
        rcImageView.setLayoutParams(layoutParams);
        GlideHelper.getInstance().loadImage(context, item.imgUrl, rcImageView, R.drawable.bg_crowd);
        // Taps on the image reach the adapter's item child click listener, which is set outside
        // this adapter.
        helper.addOnClickListener(R.id.iv_pic);
    }
}

/*
 * Binds each share option to a grid cell, showing its icon and its name.
 */
package com.calnelia.dcw.share;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.share.base.ShareBaseBean;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 分享选项适配器
 */
public class ShareFunctionAdapter<T extends ShareBaseBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;

    public ShareFunctionAdapter(Context context) {
        super(R.layout.dialog_share_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Null entries are left unbound.
        if (item == null) {
            return;
        }

        // A value of -1 marks an option without a drawable resource; its icon is then loaded from
        // functIconPath through GlideHelper, using the adapter's context.
        if (item.funcitonIconId != -1) {
            helper.setImageResource(R.id.iv_share_icon, item.funcitonIconId);
        } else {
            GlideHelper.getInstance().loadImage(context, item.functIconPath, (ImageView) helper.getView(R.id.iv_share_icon));
        }
        helper.setText(R.id.tv_share_name, item.funcitonName);
    }
}

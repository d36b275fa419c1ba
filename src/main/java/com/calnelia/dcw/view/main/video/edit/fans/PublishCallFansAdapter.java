/*
 * Binds one fan per row. The avatar loads from attentionHeadImg, with ic_unlogin given as the
 * default image. The nickname and introduction fill two text views.
 */
package com.calnelia.dcw.view.main.video.edit.fans;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.CallFansBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;

public class PublishCallFansAdapter extends BaseQuickAdapter<CallFansBean.CallFansItemBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CallFansBean.CallFansItemBean item) {
        bindFansItem( helper, item );
    }

    public PublishCallFansAdapter() {
        super( R.layout.item_publish_call_fans );
    }

    protected void bindFansItem(BaseViewHolder helper, CallFansBean.CallFansItemBean item) {
        GlideHelper.getInstance().loadImage( mContext, item.attentionHeadImg, (ImageView) helper.getView( R.id.iv_avatar ), R.drawable.ic_unlogin );
        helper.setText( R.id.tv_name, item.attentionNickName )
                .setText( R.id.tv_sign, StringUtils.isEmpty( item.attentionIntroduce ) ? "这个用户暂未有签名" : item.attentionIntroduce );

    }
}

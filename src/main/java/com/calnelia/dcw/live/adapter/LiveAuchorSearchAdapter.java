/*
 * Lists anchors from a search result, each row with a name, a circular avatar and a live badge. A
 * click opens the anchor's index page inside the shared single-fragment activity and passes the
 * profile fields as extras.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.LiveAuchorSearchBean;
import com.calnelia.framework.utils.GlideHelper;

public class LiveAuchorSearchAdapter extends BaseQuickAdapter<LiveAuchorSearchBean.RecordListBean, BaseViewHolder> {

    private Context mContext;
    public LiveAuchorSearchAdapter(Context context) {
        super(R.layout.fm_live_auchor_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder h, final LiveAuchorSearchBean.RecordListBean item) {
        // The badge shows only when status is exactly "LIVE"; a null or other status hides it.
        h.setText(R.id.userName, item.userName)
                .getView(R.id.live_im).setVisibility("LIVE".equals(item.status) ? View.VISIBLE : View.GONE);

        GlideHelper.getInstance().loadImageCircleNew(mContext, item.headImg, (ImageView) h.getView(R.id.icon), R.drawable.live_user_im);

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null fan count is sent as 0.
                long fansNum = 0;
                if (item.fansNum != null) {
                    fansNum = item.fansNum.longValue();
                }
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withBoolean("isMySelf", false)
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorIndexFm")
                        .withString("anchorUserId",  item.anchorId)
                        .withString("headImg", item.headImg)
                        .withString("userName", item.userName)
                        .withLong("fansNum", fansNum)
                        .withLong("totalLiveTime", item.totalLiveTime)
                        .withString("userId", item.userId)
                        .greenChannel().navigation();
            }
        });
    }
}

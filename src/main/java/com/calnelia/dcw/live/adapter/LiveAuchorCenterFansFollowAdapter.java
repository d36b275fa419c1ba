/*
 * Binds a followed-anchor row: a circular avatar sized from the screen width, the user name, and a
 * follow button with a rounded background. Follow taps reach the host as child clicks, while
 * tapping the row itself opens the anchor's home fragment through ARouter, passing the anchorId.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AttentionAnchorListInfo;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class LiveAuchorCenterFansFollowAdapter<T> extends BaseQuickAdapter<AttentionAnchorListInfo.RecordListEntity, BaseViewHolder> {


    private Context mContext;

    private int goodsWidth = 0, goodsHeight = 0;

    public LiveAuchorCenterFansFollowAdapter(Context context) {
        super(R.layout.fm_live_auchor_fans_follow_item);
        mContext = context;
        // Width is 0.13333334 of the screen size's first value and height is that times 53/50; for
        // 1080 px this gives 144 by 152 px.
        goodsWidth = (int) (SysUtils.getScreenSize(context)[0] * 0.13333334f);
        goodsHeight = (int) (SysUtils.getScreenSize(context)[0] * 0.13333334f * 53 / 50);

    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionAnchorListInfo.RecordListEntity item) {
        TextView tv_follow = helper.getView(R.id.tv_follow);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView user_icon = helper.getView(R.id.user_icon);

        //关注按钮背景
        tv_follow.setBackground(
                ImageUtil.getGradientDrawable(SysUtils.dip2px(mContext,17),
                        SysUtils.dip2px(mContext,1),
                        mContext.getResources().getColor(R.color.color_AB))
        );

        //头像尺寸
        if(goodsWidth>0){
            user_icon.getLayoutParams().width =goodsWidth;
            user_icon.getLayoutParams().height =goodsHeight;
        }

        GlideHelper.getInstance().loadImageCircleNew(mContext,item.headImg,user_icon,R.drawable.live_user_im);

        //指定控件上的文本内容
        tv_name.setText(item.userName);


        // Follow taps are reported through the adapter's child click listener so the host can
        // change the follow state.
        helper.addOnClickListener(R.id.tv_follow);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the single-fragment activity hosting the anchor index fragment for this
                // row's anchorId, marked as not the user's own page.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withBoolean("isMySelf",false).withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorIndexFm").withString("anchorUserId", item.anchorId).navigation();

            }
        });

    }

}

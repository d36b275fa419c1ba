/*
 * Renders live-room chat rows and an optional pinned notice header. Anchor messages (type "7") get
 * plain text with a prefix. Every other message gets a rank badge and nickname drawn into a
 * detached layout, which is turned into a bitmap and laid over the first two characters of the
 * text. setNotice swaps the header for a new notice each time it is called.
 */
package com.calnelia.dcw.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.TCSimpleUserInfo;
import com.calnelia.framework.utils.SysUtils;

import java.lang.ref.WeakReference;

public class LiveMsgAdapter extends BaseQuickAdapter<TCSimpleUserInfo, BaseViewHolder> {

    /**
     * Hold the text and view of the most recent notice built by setNotice.
     */
    String noticeStr = "";
    TextView headView;
    Context mContext;
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_ANCHOR = 2;
    public static final int TYPE_MSG = 3;

    private WeakReference weakReference;


    public LiveMsgAdapter(Context mContext) {
        super(R.layout.view_live_msg_item);
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, TCSimpleUserInfo item) {
        try {
            TextView textTv = helper.getView(R.id.live_tv_msg);
            //主播特殊处理
            if (!TextUtils.isEmpty(item.type) && item.type.equals("7")) {
                textTv.setBackgroundResource(R.drawable.shape_live_msg_anchor);
                textTv.setText("主播:" + item.msg);
            } else {
                textTv.setBackgroundResource(R.drawable.shape_live_msg_blak);

                // "XX" is a two-character placeholder that the image span covers (indices 0–2);
                // the space separates the badge from the message.
                SpannableStringBuilder builder = new SpannableStringBuilder("XX ");
                weakReference = new WeakReference(builder);
                weakReference = null;
                // Inflated with no parent, so it only exists to be snapshotted into a bitmap.
                View conent_msg_view = LayoutInflater.from(mContext).inflate(R.layout.view_live_rank_2, null);
                //rank info
                TextView textLevel = (TextView) conent_msg_view.findViewById(R.id.live_rank_name);
                TextView textnickName = (TextView) conent_msg_view.findViewById(R.id.live_rank_user_name);
                // Must run before the bitmap conversion below, because the bitmap captures the
                // view's contents at that moment.
                setRankAndUserNameInfo(textLevel, textnickName, item);

                //用户输入的内容
                builder.append(item.msg);
                Bitmap bitmap = SysUtils.convertViewToBitmap(conent_msg_view);
                MyImageSpan span = new MyImageSpan(mContext, bitmap);
                // EXCLUSIVE_EXCLUSIVE keeps later inserts at the edges from joining the span.
                builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTv.setText(builder);

            }
        } catch (Exception e) {
            // Errors are only printed, so the row keeps whatever it showed before.
            e.printStackTrace();
        }


    }

    /**
     * Maps level "0"–"3" to a label, a badge background and a nickname color. An empty or unknown
     * level keeps the "0" defaults. A non-empty levelName replaces only the label: level "2" with
     * levelName "VIP" shows "VIP" on the rank-2 background with the rank-2 color.
     */
    private void setRankAndUserNameInfo(TextView textLevel, TextView textnickName, TCSimpleUserInfo item) {
        String rankName = "游客";
        int bgResId = R.drawable.live_rank_0;
        int colorResId = R.color.color_rank0;

        if (!TextUtils.isEmpty(item.level)) {
            switch (item.level) {
                case "0":
                    rankName = "游客";
                    bgResId = R.drawable.live_rank_0;
                    colorResId = R.color.color_rank0;
                    break;
                case "1":
                    rankName = "萌新";
                    bgResId = R.drawable.live_rank_1;
                    colorResId = R.color.color_rank1;
                    break;
                case "2":
                    rankName = "铁粉";
                    bgResId = R.drawable.live_rank_2;
                    colorResId = R.color.color_rank2;
                    break;
                case "3":
                    rankName = "皇冠";
                    bgResId = R.drawable.live_rank_3;
                    colorResId = R.color.color_rank3;
                    break;
            }
        }

        rankName = TextUtils.isEmpty(item.levelName) ? rankName : item.levelName;

        textLevel.setText(rankName);
        textLevel.setBackgroundResource(bgResId);


        textnickName.setText(item.nickname);
        textnickName.setTextColor(mContext.getResources().getColor(colorResId));
    }


    /**
     * Any existing header is removed first, so at most one notice is shown. The notice text is
     * joined after the red HTML prefix and parsed as HTML too. Layout params are added because a
     * view inflated without a parent has none.
     */
    public void setNotice(String notice) {
        try {
            removeAllHeaderView();
            headView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_live_msg_item, null);
            noticeStr = "<font color='#FF0101'>公告 平台提醒 </font>" + notice;
            headView.setText(Html.fromHtml(noticeStr));
            if (headView.getLayoutParams() == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headView.setLayoutParams(layoutParams);
            }
            headView.setBackgroundResource(R.drawable.shape_live_msg_notice);
            headView.setTextColor(mContext.getResources().getColor(R.color.white));
            addHeaderView(headView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

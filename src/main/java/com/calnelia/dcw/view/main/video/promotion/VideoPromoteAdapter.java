/*
 * Binds promoted-video items into list rows: counts, a cover sized from the screen width, child
 * click targets and a description cut to three lines with a toggle. ellipsizeText measures the
 * description, writes both display forms into shared fields and marks the TextView selected when
 * it cut the text; fillItem copies those fields into locals first, because binding the next row
 * overwrites them.
 */
package com.calnelia.dcw.view.main.video.promotion;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.VideoPromoteBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class VideoPromoteAdapter extends BaseQuickAdapter <VideoPromoteBean.VideoPromoteItemBean,BaseViewHolder> {

    private SpannableString collapseText;
    private SpannableString expandText;
    private int maxLines=3;

    public VideoPromoteAdapter(){
        super(R.layout.item_video_promote);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPromoteBean.VideoPromoteItemBean item) {
        fillItem(helper,item);
    }

    protected void fillItem(final BaseViewHolder holder, VideoPromoteBean.VideoPromoteItemBean item){
        holder.setText(R.id.tv_title,item.title)
                .setText(R.id.tv_belong,item.userDesc)
                .setText(R.id.tv_play_num,item.browse)
                .setText(R.id.tv_share_num,item.likeNum)
                .setText(R.id.tv_reply_num,item.commentNum)
                .setText(R.id.tv_desc,item.descriptionStr);

        GlideHelper.getInstance().loadImage(mContext, item.headImgUrl, (ImageView) holder.getView(R.id.iv_img), R.drawable.bg_default_banner);
        //动态设置宽高属性
        int[] wh = SysUtils.getScreenSize(mContext);
        View imageView= holder.getView(R.id.iv_img);
        // Cover height is 42% of screen width; on a 1080 px wide screen that is 1080 * 0.42 =
        // 453.6, truncated to 453 px.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(wh[0],(int)(wh[0]*0.42)));

        // These child clicks go to the adapter's item-child click listener, not to handlers in
        // this class.
        holder.addOnClickListener(R.id.tv_detail)
                .addOnClickListener(R.id.iv_play)
                .addOnClickListener(R.id.ll_like)
                .addOnClickListener(R.id.ll_reply)
                .addOnClickListener(R.id.ll_play);

        holder.setImageResource(R.id.iv_zan,item.isDianZan.equals("1")?R.mipmap.ic_heart_list_select:R.drawable.icon_video_like);

        final TextView tvDesc=(TextView)holder.getView(R.id.tv_desc);
        ellipsizeText(tvDesc,maxLines,item.descriptionStr);
        final SpannableString collapse = collapseText;
        final SpannableString expand = expandText;
        // Selected means ellipsizeText cut the text, so only cut descriptions get a listener; each
        // click swaps between the full text with its trailing label and the cut text, and flips
        // the selected flag to match.
        if (tvDesc.isSelected()) tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.isSelected()){
                    tvDesc.setText(collapse);
                    tvDesc.setSelected(false);
                } else {
                    tvDesc.setText(expand);
                    tvDesc.setSelected(true);
                }
            }
        });
    }

    private void ellipsizeText(TextView textView, int maxLines, String text) {
        TextPaint textPaint = textView.getPaint();
        int mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Lines are measured against screen width minus 40 dp, not the TextView's own width, so
        // the row's horizontal margins must stay in step with this value.
        int width = mScreenWidth - dp2px(mContext, 40);
        float spacingMultiplier = 1f;//line spacing multiplier
        float spacingAddition = 0f;//the number of extra pixels to be added to the bottom of each line
        boolean includePadding = false;//set true if the height of this StaticLayout should include the padding
        StaticLayout staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAddition, includePadding);
        int lineCount = staticLayout.getLineCount();
        int typeLineCount = maxLines;

        if (lineCount > typeLineCount) {
            String express = "收起";
            String expressText = text + "    " + express;

            //设置"收起"的样式
            collapseText = new SpannableString(expressText);
            // The colour span covers only the last two characters, the label appended after four
            // spaces.
            collapseText.setSpan(new ForegroundColorSpan(Color.parseColor("#734bd8")), collapseText.length()-express.length(), collapseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String express2 = "...查看全部";
            // getLineStart(3) is where the fourth line begins; five characters before it are
            // dropped and the label appended, so with the fourth line starting at 60 the text
            // keeps characters 0 to 54. Math.max keeps the index from going negative.
            int end = staticLayout.getLineStart(typeLineCount);//超出行的起始位置
            //在截断处再去掉一个字符和四个字符，为"查看全部"腾出位置
            text = text.substring(0, Math.max(0, end - 1 - 4)) + express2;

            //设置"查看全部"的样式
            expandText = new SpannableString(text);
            // Only the last four characters are coloured, leaving the three dots in the normal
            // text colour.
            expandText.setSpan(new ForegroundColorSpan(Color.parseColor("#734bd8")), expandText.length()-4, expandText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置TextView的默认显示
            textView.setText(expandText);
            //标识为选择"展开"状态
            textView.setSelected(true);
        } else {
            textView.setText(text);
            textView.setSelected(false);
            // Clearing the listener stops a recycled row from keeping the toggle bound for a
            // longer description shown in it before.
            textView.setOnClickListener(null);
        }
    }

    /**
     * Rounds half up by adding 0.5 before truncating: 40 dp at density 2.5 gives 100.5, then 100.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}

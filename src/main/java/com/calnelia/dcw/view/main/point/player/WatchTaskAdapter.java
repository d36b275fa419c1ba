/*
 * Fills each row of a task list with an icon, a name, a progress line and a finished or unfinished
 * badge, all taken from a daily task action rule. convert casts each item to that rule type, and
 * renderTask picks a seconds-based progress text for EFFECTIVE_ONLINE_TIME actions and a
 * count-based one for all others.
 */
package com.calnelia.dcw.view.main.point.player;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.framework.utils.GlideHelper;

public class WatchTaskAdapter extends BaseQuickAdapter {

    public WatchTaskAdapter() {
        super(R.layout.item_short_watch_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // An item of any other type makes this cast throw ClassCastException.
        renderTask(helper, (SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity) item);
    }

    protected void renderTask(BaseViewHolder helper, SignDailyTask.DailyTaskRuleListEntity.DailyTaskActionRuleListEntity entity) {
        GlideHelper.getInstance().loadImage(mContext, entity.icon, (ImageView) helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_task_name, entity.actionName);

        TextView tv = helper.getView(R.id.tv_progress);

        // Caps progress at the requirement: completeNum 7 with requireNum 5 shows 5.
        int count = entity.completeNum > entity.requireNum ? entity.requireNum : entity.completeNum;
        // An empty seconds string counts as 0; a non-numeric one makes Double.valueOf throw
        // NumberFormatException.
        double seconds = TextUtils.isEmpty(entity.requireNumSec) ? 0 : Double.valueOf(entity.requireNumSec);
        double second = TextUtils.isEmpty(entity.completeNumSec) ? 0 : Double.valueOf(entity.completeNumSec);
        // Same cap for seconds: 45.5 done against 30 required becomes 30.0.
        second = second > seconds ? seconds : second;
        if (!TextUtils.isEmpty(entity.actionType) && entity.actionType.equals("EFFECTIVE_ONLINE_TIME")) {
            setSecondsProgressText(tv, entity.unit, String.valueOf(second), String.valueOf(seconds));
        } else {
            setCountProgressText(tv, entity.unit, String.valueOf(count), String.valueOf(entity.requireNum));
        }

        // Any nonzero isActionComplete counts as finished for both the text and the background.
        helper.setText(R.id.tv_status, entity.isActionComplete == 0 ? "未完成" : "已完成");
        helper.setBackgroundRes(R.id.tv_status, entity.isActionComplete == 0 ? R.drawable.bg_btn_signin_unfinish : R.drawable.bg_btn_signin_finish);
    }

    private void setCountProgressText(TextView textView, String unit, String count, String requireCount) {
        String text = TextUtils.isEmpty(unit) ? String.format("完成%s/%s次", count, requireCount) : String.format("完成%s/%s" + unit, count, requireCount);
        SpannableString sp = new SpannableString(text);
        // Colours only the done count, from just after the 成 character up to the slash; for 3 of 5
        // with no unit the text is 完成3/5次 and the span covers 3.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F7A676")), text.indexOf("成") + 1, text.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    private void setSecondsProgressText(TextView textView, String unit, String seconds, String requireSeconds) {
        // Drops the fraction by cutting at the dot rather than rounding, so 29.9 shows as 29 and
        // 30.0 as 30.
        seconds = !TextUtils.isEmpty(seconds) && seconds.contains(".") ? seconds.substring(0, seconds.indexOf(".")) : seconds;
        requireSeconds = !TextUtils.isEmpty(requireSeconds) && requireSeconds.contains(".") ? requireSeconds.substring(0, requireSeconds.indexOf(".")) : requireSeconds;
        String text = String.format("完成%s/%s秒", seconds, requireSeconds);
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F7A676")), text.indexOf("成") + 1, text.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }
}

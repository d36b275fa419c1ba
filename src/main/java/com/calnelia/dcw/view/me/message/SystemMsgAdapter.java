/*
 * Lists system message records in a RecyclerView, styles each row by its read flag and opens the
 * message through MessageJumpHelper on tap. Tapping an unread row also sends a request; on success
 * the record's flag is set to "1" in the adapter data and the whole list is redrawn. Each row's
 * description is rewrapped after layout by a one-shot global layout listener. That listener
 * measures the text against the view's inner width and inserts line breaks character by character.
 */
package com.calnelia.dcw.view.me.message;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.dcw.bean.message.SystemMsg;
import com.calnelia.dcw.push.MessageJumpHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;

public class SystemMsgAdapter extends BaseQuickAdapter {

    private Context context;
    private AccountLoader repository;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The casts rely on createBaseViewHolder below making every holder a SystemMsgHolder and
        // on the data holding only RecordListBean items.
        bindItem((SystemMsgHolder) helper, (SystemMsg.RecordListBean) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new SystemMsgHolder(view);
    }

    public SystemMsgAdapter(Context context) {
        // Every row uses the item_system_msg layout.
        super(R.layout.item_system_msg);
        this.context = context;
        repository = new AccountLoader();
    }

    protected void bindItem(final SystemMsgHolder holder, final SystemMsg.RecordListBean item) {
        // Only the text "1" counts as read; null or any other value gets the unread prefix and the
        // darker title.
        if ("1".equals(item.isRead)) {
            holder.name.setTextColor(this.context.getResources().getColor(R.color.text_four));
            holder.desc.setTextColor(this.context.getResources().getColor(R.color.text_second));
            holder.name.setText(item.title);
        } else {
            holder.name.setTextColor(this.context.getResources().getColor(R.color.text_black));
            holder.desc.setTextColor(this.context.getResources().getColor(R.color.text_four));
            holder.name.setText("[未读] " + item.title);
        }
        holder.desc.setText(item.content);
        // Each holder keeps one listener and adds it again on every bind, because the listener
        // removes itself after it runs, so the new text is wrapped after the next layout.
        if (holder.layoutListener == null) {
            holder.layoutListener = new WrapTextListener(holder.desc);
            holder.desc.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
        } else {
            holder.desc.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener);
        }
        // date comes as epoch millis or as a formatted date-time text, which is shown as it is.
        holder.time.setText(TextUtils.isEmpty(item.date) || !TextUtils.isDigitsOnly(item.date)
                ? item.date : DateHelper.formatDetailTimeData(item.date));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageJumpHelper.getInstance().handleMessage(item);
                // Read rows and rows with an empty flag only navigate; the request is sent only
                // for a non-empty flag other than "1".
                if (TextUtils.isEmpty(item.isRead) || item.isRead.equals("1")) {
                } else {
                    markAsRead(item.id);
                }
            }
        });

    }

    public void markAsRead(final String messageId) {
        // The removeRecord call is the request this adapter uses to mark a message read.
        RxHelper.toSubscribe(repository.removeRecord(messageId),
                new LoadingSubscriber(context) {
                    @Override
                    protected void _onNext(Object value) {
                        EventBus2.post(new EventMessages.CouponSuccessEvent());
                        // The row is looked up by its id. The whole list is redrawn so the
                        // row loses its unread styling.
                        for (Object data : SystemMsgAdapter.this.getData()) {
                            SystemMsg.RecordListBean item = (SystemMsg.RecordListBean) data;
                            if (TextUtils.equals(messageId, item.id)) {
                                item.isRead = "1";
                                break;
                            }
                        }
                        SystemMsgAdapter.this.notifyDataSetChanged();
                    }
                }, false);
    }

    /**
     * Runs wrapText once the description has been laid out and its width is known.
     */
    private class WrapTextListener implements ViewTreeObserver.OnGlobalLayoutListener {

        TextView textView;

        public WrapTextListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onGlobalLayout() {
            // Removing itself makes the listener run once per add; bindItem adds it again for the
            // next item.
            if (Build.VERSION.SDK_INT >= 16) {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            String wrapText = wrapText(textView);//根据宽度添加换行符
            if (!TextUtils.isEmpty(wrapText)) {
                textView.setText(wrapText);
            }
        }

    }

    /**
     * 根据宽度添加换行符
     */
    private String wrapText(TextView textView) {

        String source = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        // The text is wrapped to the width left for glyphs, not to the full view width.
        float realWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // Carriage returns are dropped and each existing line is wrapped on its own; split
        // discards trailing empty strings.
        String[] split = source.replaceAll("\r", "").split("\n");

        StringBuilder resultBuilder = new StringBuilder();
        for (String str : split) {
            float measureText = textPaint.measureText(str);
            //先判断整段的宽度与容器宽度的关系
            if (measureText <= realWidth) {
                resultBuilder.append(str);
            } else {
                //如果整段宽度大于容器宽度，则需要逐个字判断
                float lineWidth = 0;//每行的宽度
                // Greedy fill per character. Example with width 100 and chars 30 wide: the sums
                // 30, 60 and 90 are appended; at 120 a newline is written, the width resets, and i
                // steps back so the same char starts the next line.
                for (int i = 0; i != str.length(); ++i) {
                    char ch = str.charAt(i);
                    float charWidth = textPaint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // The lineWidth == charWidth check lets a lone char wider than the line still
                    // be placed, so the loop cannot retry it forever.
                    if (lineWidth <= realWidth || lineWidth == charWidth) {
                        resultBuilder.append(ch);
                    } else {
                        resultBuilder.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }

            // A newline ends every source line, including the last one.
            resultBuilder.append("\n");
        }
        // The final newline is dropped unless the source itself ended with one; for empty text the
        // result is an empty string.
        if (!source.endsWith("\n")) {
            resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        }
        return resultBuilder.toString();
    }

    /**
     * createBaseViewHolder produces this holder type, and ButterKnife.bind fills its fields in the
     * constructor.
     */
    public class SystemMsgHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.desc)
        TextView desc;
        @Nullable
        @BindView(R.id.time)
        TextView time;

        /**
         * Created lazily in bindItem and reused for every item this holder shows.
         */
        WrapTextListener layoutListener;

        public SystemMsgHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }
}

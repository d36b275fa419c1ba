/*
 * Supplies a single vertically scrolling notice row. setNotices copies each notice's name into
 * texts and keeps the list, so a click on line i opens notices[i].url in the web route. Binding
 * feeds texts to the shared textView field and starts scrolling. That field is set when a holder
 * is created and is also used by startScroll and stopScroll, which do nothing before then.
 */
package com.calnelia.dcw.view.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.widget.VerticalTextView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<Notice> notices = new ArrayList<>();
    private ArrayList<String> texts = new ArrayList<>();
    /**
     * This field is shared by the holder, bind and the scroll methods. It stays null until the
     * first holder is created, which is why startScroll and stopScroll check it.
     */
    VerticalTextView textView;

    public NoticeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    public NoticeViewHolder createNoticeHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_msg, parent, false));
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {

        public NoticeViewHolder(View itemView) {
            super(itemView);
            textView = (VerticalTextView) itemView.findViewById(R.id.msg_content);
            textView.setTextStyle(12, 0, context.getResources().getColor(R.color.text_second));
            textView.setTextStillTime(3000);
            textView.setAnimTime(300);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeHolder((NoticeViewHolder) holder, position);
    }

    public void bindNoticeHolder(NoticeViewHolder holder, int position) {
        // The placeholder is added to texts itself, so it stays until a non-empty setNotices
        // clears texts. notices is not changed.
        if (texts.size()<=0){
            texts.add("暂无公告");
        }
        textView.startScroll();
        textView.setTextList(texts);

        textView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check stops lines without a matching notice from opening anything.
                // For example, with only the placeholder shown and notices empty, position 0 is
                // not less than 0, so nothing happens.
                if (notices!=null && position < notices.size()){
                    ARouter
                            .getInstance()
                            .build("/core/WebActivity")
                            .withString("url",notices.get(position).url)
                            .greenChannel()
                            .navigation();
                }
            }
        });
    }


    public void setNotices(List<Notice> notices) {
        // An empty list is ignored, which keeps the old texts and notices and skips the refresh. A
        // null list throws here.
        if (notices.size()>0){
            this.texts.clear();
            for (Notice notice : notices) {
                texts.add(notice.noticeName);
            }
            // The caller's list is kept by reference, and click handling reads it.
            this.notices = notices;
            // If no holder exists yet, this does nothing, and scrolling then starts at bind.
            startScroll();
            notifyDataSetChanged();
        }
    }

    public void startScroll() {
        if (textView != null) {
            textView.startScroll();
        }
    }

    public void stopScroll() {
        if (textView != null) {
            textView.stopScroll();
        }
    }
}

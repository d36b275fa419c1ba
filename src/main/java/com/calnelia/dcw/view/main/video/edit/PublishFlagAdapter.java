/*
 * Renders publish flags as text labels, each row showing the PublishFlagBean's tagName on a theme
 * background when its isCheck is true and on a gray one otherwise. checkedPosition is only stored
 * and returned for callers; it starts at -1, and setting it does not redraw any row.
 */
package com.calnelia.dcw.view.main.video.edit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.main.PublishFlagBean;

public class PublishFlagAdapter extends BaseQuickAdapter {
    private int checkedPosition = -1;

    public PublishFlagAdapter() {
        super(R.layout.fm_publish_flag);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a PublishFlagBean; any other type fails this cast with
        // ClassCastException.
        bindFlagView(helper, (PublishFlagBean) item);
    }

    protected void bindFlagView(BaseViewHolder holder, PublishFlagBean flagBean) {
        TextView textView = holder.getView(R.id.tv_flag);
        textView.setBackground(mContext.getResources().getDrawable(flagBean.isCheck?R.drawable.tv_theme_flag_bg:R.drawable.tv_gray_flag_bg));
        textView.setText(flagBean.tagName);
    }
}

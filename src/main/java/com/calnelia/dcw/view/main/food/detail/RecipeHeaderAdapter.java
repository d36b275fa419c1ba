/*
 * Shows one header row for a section of the recipe page inside a vlayout DelegateAdapter, with a
 * title chosen by headerType and a count line. The owner creates it with one of the type strings
 * and later calls setCount, which redraws the row. bindHeader reads both fields each time the row
 * is bound.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.StringUtils;

public class RecipeHeaderAdapter extends DelegateAdapter.Adapter {

    /**
     * The single header row; no code in this class changes the value.
     */
    private int itemCount = 1;
    private String headerType;
    private Context context;
    /**
     * These final fields are set from literals, which makes them constants, and that is what lets
     * the switch in bindHeader use them as case labels.
     */
    public final String commentType = "comment";
    public final String cookType = "cook";
    public final String ingredientType = "ingredient";
    private String count;


    public RecipeHeaderAdapter(Context context, String headerType) {
        this.context = context;
        this.headerType = headerType;
    }


    public String getCount() {
        return count;
    }

    /**
     * The count is kept as text rather than a number, and the whole adapter is refreshed so the
     * count line shows it.
     */
    public void setCount(String count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The holder binds its views in its own constructor, so this layout must contain tv_title
        // and tv_num.
        return new RecipeHeaderAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recipe_head, parent, false));
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;

            // A null headerType makes this switch throw NullPointerException; an unmatched string
            // leaves the title unchanged.
            switch (headerType) {
                case commentType:
                    holder1.tvTitle.setText("评论");
                    break;

                case cookType:
                    holder1.tvTitle.setText("烹饪步骤");
                    break;

                case ingredientType:
                    holder1.tvTitle.setText("主要食材");
                    break;
            }

            // A null or empty count shows as 0, so before setCount the line reads 共0件; with count
            // "5" it reads 共5件.
            holder1.tvNum.setText(String.format("共%s件", StringUtils.isEmpty(count) ? "0" : count));


        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder having made the holder; bindHeader ignores any
        // holder that is not this ViewHolder.
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

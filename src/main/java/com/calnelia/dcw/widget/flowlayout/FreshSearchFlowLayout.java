/*
 * Lays out child views left to right in rows that wrap, and builds the clickable text chips that
 * fill it. onMeasure and onLayout walk the children with the same wrap test, so the measured
 * height matches the rows placed later, and a change to one test must be copied into the other.
 * Rows are separated by verticalSpacing and chips by horizontalSpacing, both in raw pixels. Chips
 * added by addSearchItem or addHistoryItem report their trimmed text to the single
 * OnItemClickListener when tapped.
 */
package com.calnelia.dcw.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.framework.utils.SysUtils;

import java.util.HashMap;

public class FreshSearchFlowLayout extends ViewGroup {

    /**
     * Raw pixel values, not dp, because measure and layout add them to pixel positions without
     * converting them.
     */
    private static final float DEFAULT_HORIZONTAL_SPACING = 40;
    private static final float DEFAULT_VERTICAL_SPACING = 20;

    /**
     * items间的垂直间距。
     */
    private float verticalSpacing;

    /**
     * items间的水平间距。
     */
    private float horizontalSpacing;

    private HashMap<String, TextView> textViews;

    private ShopBuySpecAndStockVoListBean specAndStockBean;

    private Context context;

    public FreshSearchFlowLayout(Context context) {
        super(context);
        init(context);
    }

    public FreshSearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FreshSearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The new value applies at the next measure and layout pass, because this setter does not
     * request one.
     */
    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * Each constructor runs this before any setter can be called, so later setter calls override
     * these defaults. Calling it again resets both spacings and replaces the map.
     */
    public void init(Context context) {
        this.context = context;
        textViews = new HashMap<>();
        // 默认间距
        verticalSpacing = DEFAULT_VERTICAL_SPACING;
        horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired size of 0, resolveSize gives the spec size only for an EXACTLY spec, so
        // the row width depends on a fixed or match_parent width.
        int widthSize = resolveSize(0, widthMeasureSpec);

        // 每一行的高度
        int rowHeight = 0;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 当前行的顶部位置
        int rowTop = paddingTop;
        int maxRowWidth = paddingLeft;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; ++i) {
            final View childView = getChildAt(i);
            final LayoutParams lp = childView.getLayoutParams();

            // 调用子view的measure函数进行自我测量
            int usableWidth = paddingLeft + paddingRight;
            // Each child is measured against the parent spec minus the padding, so a match_parent
            // child spans the inner width rather than the whole view.
            childView.measure(getChildMeasureSpec(widthMeasureSpec, usableWidth, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));

            // get child width and height from child measure result.
            int childMeasuredWidth = childView.getMeasuredWidth();
            int childMeasuredHeight = childView.getMeasuredHeight();
            // Only the first child sets the starting row height. Each later row takes the height
            // of the child that starts it, so a taller child further along a row does not enlarge
            // the step to the next row.
            if (i == 0) {
                // 每一行的高度以第一个child的高度为标准
                rowHeight = childMeasuredHeight;
            }
            // The test adds this view's left padding a second time, plus the child's own right
            // padding, so a row keeps space at its right edge. Layout uses the same test, and the
            // worked example is given there.
            if ((maxRowWidth + childMeasuredWidth + paddingLeft + childView.getPaddingRight()) > widthSize) {
                // The += on an int narrows the float sum, so any fraction of the spacing is
                // dropped.
                rowTop += verticalSpacing + rowHeight;
                rowHeight = childMeasuredHeight;

                maxRowWidth = paddingLeft;
            }
            maxRowWidth += childMeasuredWidth + horizontalSpacing;
        }
        // Height is the top of the last row plus that row's height and the bottom padding. With no
        // children, rowHeight stays 0, so the height is paddingTop plus paddingBottom.
        setMeasuredDimension(widthSize, resolveSize(rowTop + rowHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int widthSize = getMeasuredWidth();

        // 上一个child的上（相对于ViewGroup）
        int lastChildTop;
        // 上一个child的下（相对于ViewGroup）
        int lastChildBottom;
        // 上一个child的左
        int lastChildLeft;
        // 上一个child的右
        int lastChildRight;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int rowHeight = 0;

        lastChildLeft = paddingLeft;
        lastChildTop = paddingTop;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            // A GONE child is given no bounds and does not move the next child's position.
            if (childView.getVisibility() == GONE) {
                continue;
            }

            // 获得测量阶段保存的childview的宽度和高度
            final int childMeasuredWidth = childView.getMeasuredWidth();
            final int childMeasuredHeight = childView.getMeasuredHeight();

            if (i == 0) {
                // 每一行的高度以第一个child的高度为标准
                rowHeight = childMeasuredHeight;
            }
            // 此处 paddingLeft:paddingLeft, 使每一行都空出pagging的区域
            if ((lastChildLeft + childMeasuredWidth + paddingLeft + childView.getPaddingRight()) > widthSize) {
                lastChildTop += verticalSpacing + rowHeight;
                lastChildLeft = paddingLeft;

                rowHeight = childMeasuredHeight;
            }

            // 设置child相对于view group的绝对位置，注意view group 的pagging会影响到child的绝对位置
            lastChildRight = lastChildLeft + childMeasuredWidth;
            lastChildBottom = lastChildTop + childMeasuredHeight;
            // Bounds are relative to this view, so padding comes in only through the starting left
            // and top values.
            childView.layout(lastChildLeft, lastChildTop, lastChildRight, lastChildBottom);

            // 更新child left
            lastChildLeft += childMeasuredWidth + horizontalSpacing;
        }
    }

    /**
     * Appends a search chip with 20dp horizontal and 6dp vertical padding as the last child;
     * addView then triggers a new layout. The view and its padding use the passed context, while
     * the text colour is read through the context saved in init.
     */
    public void addSearchItem(Context context, String item) {
        final TextView tv = new TextView(context);
        tv.setPadding(
                SysUtils.dip2px(context, 20),
                SysUtils.dip2px(context, 6),
                SysUtils.dip2px(context, 20),
                SysUtils.dip2px(context, 6));
        tv.setText(item);
        tv.setTextColor(this.context.getResources().getColor(R.color.color_text31));
        tv.setBackgroundResource(R.drawable.bg_fresh_item_search_style);

        // The text is read when the chip is clicked, so a later setText on the chip is what gets
        // reported.
        tv.setOnClickListener((v) -> {
            onSearchItemClick(tv, v);
        });

        addView(tv);
    }

    /**
     * With no listener set, the click is ignored. The listener is looked up on every click, so one
     * set after the chips were added still receives clicks.
     */
    private void onSearchItemClick(TextView textView, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(textView.getText().toString().trim());
        }
    }

    /**
     * Same as addSearchItem, but with smaller 8dp by 5dp padding, a fixed text colour and the
     * history background. It shares the same listener.
     */
    public void addHistoryItem(Context context, String item) {
        final TextView tv = new TextView(context);
        tv.setPadding(
                SysUtils.dip2px(context, 8),
                SysUtils.dip2px(context, 5),
                SysUtils.dip2px(context, 8),
                SysUtils.dip2px(context, 5));
        tv.setText(item);
        tv.setTextColor(Color.parseColor("#565657"));
        tv.setBackgroundResource(R.drawable.shape_presale_search_histry_bg);

        tv.setOnClickListener((v) -> {
            onHistoryItemClick(tv, v);
        });

        addView(tv);
    }

    private void onHistoryItemClick(TextView textView, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(textView.getText().toString().trim());
        }
    }

    public void removeAllItems() {
        removeAllViews();
    }

    /**
     * The argument is the tapped chip's displayed text with whitespace trimmed.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

/*
 * Lays out tag TextViews left to right, wraps to a new row when the next tag would pass the right
 * padding, and tracks the selected tag. addTag colors the first tag as selected and records every
 * tag by spec id. It also attaches a listener that recolors the recorded tags and reports the
 * chosen spec. onMeasure and onLayout apply the same wrap test, so the placed rows match the
 * measured height. The spacing setters default to zero and request no layout, so call them before
 * measuring.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 */
public class SpellTagFlowLayout extends ViewGroup {

    private float horizontalSpacing;
    private float verticalSpacing;
    private Context context;
    /**
     * Keyed by buy spec id. A second tag with the same id replaces the first entry, so the earlier
     * view stays laid out but is no longer recolored.
     */
    HashMap<String, TextView> tagViews; // 存储布局中 标签的View


    /**
     * Holds the last clicked tag's spec, or the first added tag's spec until a click; it is null
     * before any tag is added.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;

    public SpellTagFlowLayout(Context context) {
        super(context);
        init(context);
    }

    public SpellTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpellTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        tagViews = new HashMap<>();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize(0, spec) returns the spec size only for an EXACTLY spec and 0 otherwise, so
        // this layout needs match_parent or a fixed width.
        int sizeWidth = resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // 得到内部元素
        int childCount = getChildCount();
        // 当前行已占用到的横坐标
        int lineWidth = paddingLeft;
        // 当前行的顶部位置
        int height = paddingTop;
        // 当前行的高度
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // 测量子View的宽高
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));

            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth();
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight();

            // A row's height is the height of its first child; later children in the same row do
            // not change it.
            if (i == 0) {
                lineHeight = childHeight;
            }
            // 换行
            if (lineWidth + childWidth + paddingRight + child.getPaddingRight() > sizeWidth) {
                height = (int) (height + (verticalSpacing + lineHeight));
                lineHeight = childHeight;
                lineWidth = paddingLeft;
            }
            lineWidth = (int) (lineWidth + (childWidth + horizontalSpacing));
        }

        // The last row is not closed in the loop, so its height is added here; with no children
        // only the padding counts.
        setMeasuredDimension(sizeWidth, resolveSize(height + lineHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int paddingLeft = getPaddingLeft();
        int top = getPaddingTop();
        int childCount = getChildCount();
        int lineHeight = 0;
        int left = paddingLeft;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (i == 0) {
                lineHeight = childHeight;
            }
            // 换行
            if (left + childWidth + getPaddingRight() + child.getPaddingRight() > width) {
                top = (int) (top + (verticalSpacing + lineHeight));
                left = paddingLeft;
                lineHeight = childHeight;
            }
            // 为子View布局
            child.layout(left, top, left + childWidth, childHeight + top);

            left = (int) (left + (childWidth + horizontalSpacing));

        }

    }

    /**
     * 添加标签
     */
    public void addTag(TextView childTv, final ShopBuySpecAndStockVoListBean spec) {
        tagViews.put(spec.getBuySpecId(), childTv);

        // addView runs last, so the count is zero only while no tag or other child has been added
        // yet.
        if (getChildCount() == 0) {
            selectedSpec = spec;
            // 第一个规格默认选中
            childTv.setTextColor(context.getResources().getColor(R.color.white));
            childTv.setBackgroundResource(R.drawable.rounded_rectangle_background_blue);
        } else {
            childTv.setTextColor(context.getResources().getColor(R.color.text_color_3));
            childTv.setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
        }

        childTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSpec = spec;
                // Recolors every recorded tag and highlights only the one whose key equals this
                // spec's id.
                for (Map.Entry entry : tagViews.entrySet()) {
                    Object key = entry.getKey();
                    if (key.equals(spec.getBuySpecId())) {
                        ((TextView) entry.getValue()).setTextColor(context.getResources().getColor(R.color.white));
                        ((TextView) entry.getValue()).setBackgroundResource(R.drawable.rounded_rectangle_background_blue);
                    } else {
                        ((TextView) entry.getValue()).setTextColor(context.getResources().getColor(R.color.text_color_3));
                        ((TextView) entry.getValue()).setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                    }
                }

                // 切换规格
                if (itemClickListener != null) {
                    itemClickListener.onSpecSelected(selectedSpec);
                }
            }
        });
        addView(childTv);
    }

    private OnItemClickListener itemClickListener;

    /**
     * 规格选择
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 规格选择监听
     */
    public interface OnItemClickListener {
        void onSpecSelected(ShopBuySpecAndStockVoListBean specItem);
    }
}

/*
 * Lays out spec tags left to right, wrapping to a new line when a tag would pass the right
 * padding, and lets the user pick one tag at a time. Measurement and layout use the same
 * arithmetic, so the heights from onMeasure match the positions set in onLayout. addTag registers
 * each TextView by buy-spec id, styles it, and attaches a click handler. That handler restyles
 * every registered tag and reports the chosen spec to the OnItemClickListener.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;

import java.util.HashMap;
import java.util.Map;

public class TagFlowLayout extends ViewGroup {
    /**
     * Defaults in pixels; being floats, the running positions are truncated back to int after each
     * addition.
     */
    private static final float DEFAULT_HORIZONTAL_SPACING=40f;
    private static final float DEFAULT_VERTICAL_SPACING=20f;
    private float horizontalSpacing;
    private float verticalSpacing;
    /**
     * Keyed by buySpecId: a repeated id replaces the earlier map entry, while both views stay on
     * as children.
     */
    private HashMap<String,TextView> tagViews;
    private Context context;
    /**
     * Starts as the first tag added and changes on each click; nothing outside the click callback
     * reads it.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;
    private OnItemClickListener onItemClickListener;
    public TagFlowLayout(Context context) {
        super(context);
        init(context);
    }

    public interface OnItemClickListener {
        void onItemClick(ShopBuySpecAndStockVoListBean listBean);
    }

    public TagFlowLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    public TagFlowLayout(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context);
    }
    /**
     * Neither setter requests a layout, so new spacing shows only on the next measure pass.
     */
    public void setHorizontalSpacing(float horizontalSpacing){
        this.horizontalSpacing=horizontalSpacing;
    }
    public void setVerticalSpacing(float verticalSpacing){
        this.verticalSpacing=verticalSpacing;
    }

    public void init(Context context) {
        this.context = context;
        tagViews = new HashMap<>();
        verticalSpacing = DEFAULT_VERTICAL_SPACING;
        horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Under EXACTLY this gives the spec's size; under AT_MOST or UNSPECIFIED, resolveSize
        // returns the requested 0.
        int sizeWidth = resolveSize(0, widthMeasureSpec);
        int currentWidth = getPaddingLeft();
        int currentHeight = getPaddingTop();
        int maxHeightInThisLine=0;

        final int childCount = getChildCount();
        // Measures every child, including GONE ones, each against the parent spec less this view's
        // padding.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            final LayoutParams childLp = child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec,
                            getPaddingLeft()+ getPaddingRight(), childLp.width),
                    getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop()+ getPaddingBottom(), childLp.height));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Line height is seeded by the first child and reset on each wrap, so it is the height
            // of each line's first child.
            if(i==0){
                maxHeightInThisLine=childHeight;
            }

            // wrap to the next line when the child no longer fits
            if(currentWidth + childWidth +
                    getPaddingRight() + child.getPaddingRight() > sizeWidth){
                // Example: width 300, padding 10, two 100-wide children place at x=10 and x=150,
                // leaving currentWidth at 290. A third 100-wide child needs 290+100+10=400>300, so
                // it moves down by 20 plus the line height and restarts at x=10.
                currentHeight = (int) (currentHeight + (verticalSpacing + maxHeightInThisLine));
                maxHeightInThisLine=childHeight;
                currentWidth = getPaddingLeft();
            }

            // Spacing is added after every child, including the last on a line, but the wrap test
            // above does not count it.
            currentWidth = (int) (currentWidth + (childWidth + horizontalSpacing));
        }

        // Total height is the top of the last line plus that line's height and the bottom padding,
        // clamped by the height spec.
        setMeasuredDimension(sizeWidth, resolveSize(currentHeight + maxHeightInThisLine + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width onMeasure settled on, so the wrap points match the measured height.
        int width = getMeasuredWidth();
        int currentWidth = getPaddingLeft();
        int currentHeight = getPaddingTop();
        final int childCount = getChildCount();
        int mMaxChildHeigth = 0;
        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            // GONE children take no space here, whereas onMeasure still counts them.
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();//获得子View 的宽高
                int childHeight = child.getMeasuredHeight();
                if(i==0){
                    mMaxChildHeigth=childHeight;
                }
                if (currentWidth + childWidth  +
                        getPaddingRight() + child.getPaddingRight() > width) {//如果 子View 的器内边距在本行 宽度不够就换行
                    currentHeight = (int) (currentHeight + (verticalSpacing + mMaxChildHeigth));
                    currentWidth = getPaddingLeft();
                    mMaxChildHeigth = childHeight;
                }
                // Each child gets its measured size at the running position; children are
                // top-aligned within a line.
                child.layout(currentWidth, currentHeight,
                        currentWidth + childWidth, currentHeight + childHeight);
                currentWidth = (int) (currentWidth + (childWidth + horizontalSpacing));
            }
        }
    }

    public void addTag(final TextView textView, final ShopBuySpecAndStockVoListBean listBean,final boolean isFresh){
        // Registered before addView, so getChildCount below still excludes this tag, and only the
        // very first tag added becomes the default selection.
        tagViews.put(listBean.getBuySpecId(),textView);
        if(getChildCount()==0){
            selectedSpec=listBean;
            // isFresh only chooses which highlight style the selected tag gets; unselected tags
            // always use the plain style.
            if(isFresh){
                textView.setTextColor(context.getResources().getColor(R.color.color_wheelview));
                textView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);

            }else{
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.rounded_rectangle_background_blue);
            }

        }else{
            textView.setTextColor(context.getResources().getColor(R.color.text_color_3));
            textView.setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
        }
        // On click, the tag whose key matches this spec is highlighted and every other registered
        // tag is reset, so exactly one appears selected.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSpec=listBean;

                for(Map.Entry<String,TextView> entry:tagViews.entrySet()){
                    if(entry.getKey().equals(listBean.getBuySpecId())){
                        // The fresh style is applied to the captured textView rather than to
                        // entry.getValue(); the two are the same view unless an id was registered
                        // twice.
                        if(isFresh){
                            textView.setTextColor(context.getResources().getColor(R.color.color_wheelview));
                            textView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                        }else{
                            entry.getValue().setTextColor(context.getResources().getColor(R.color.white));
                            entry.getValue().setBackgroundResource(R.drawable.rounded_rectangle_background_blue);
                        }


                    }else{
                        entry.getValue().setTextColor(context.getResources().getColor(R.color.text_color_3));
                        entry.getValue().setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                    }
                }
                // Fires after restyling, so the listener sees the new visual state.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(selectedSpec);
                }
            }
        });
        addView(textView);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener  =onItemClickListener;
    }

}

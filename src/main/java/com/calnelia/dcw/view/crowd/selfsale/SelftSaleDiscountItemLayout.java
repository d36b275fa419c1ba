/*
 * Shows one discount as a horizontal row: the gift text and its condition, plus an optional enter
 * label whose visibility callers control. All three constructors run initView, so the three text
 * views are found before any setter can be called.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.R;

public class SelftSaleDiscountItemLayout extends LinearLayout {
    private View contentView;
    private TextView giftText,conditionText,enterText;

    public SelftSaleDiscountItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public SelftSaleDiscountItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelftSaleDiscountItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // With this as the root, inflate attaches the layout's children to this row and returns
        // the row itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.fm_selft_sale_discount_titem,this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(HORIZONTAL);
        setLayoutParams(layoutParams);
        giftText = (TextView) contentView.findViewById(R.id.discount_gift);
        conditionText = (TextView) contentView.findViewById(R.id.discount_gift_condition);
        enterText = (TextView) contentView.findViewById(R.id.discount_gift_enter);
    }

    public void setGiftInfo(String gift,String condition){
        giftText.setText(gift);
        conditionText.setText(condition);
    }

    /**
     * visi goes straight to setVisibility, so callers pass VISIBLE, INVISIBLE or GONE; the null
     * check skips the call when the layout has no discount_gift_enter view.
     */
    public void setViewVisi(int visi){
        if(enterText != null){
            enterText.setVisibility(visi);
        }
    }
}

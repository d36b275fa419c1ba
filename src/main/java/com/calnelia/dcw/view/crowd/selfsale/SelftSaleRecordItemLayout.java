/*
 * A horizontal row that inflates a sell-record layout into itself and shows one record's sell way,
 * price, quantity and amount. Every constructor calls initViews, which looks up the four text
 * views once, so bindRecord only has to fill in text.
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

public class SelftSaleRecordItemLayout extends LinearLayout{

    private TextView            sellWayView;
    private TextView            sellPriceView;
    private TextView            sellNumbView;
    private TextView            sellAmountView;

    private View itemView;

    public SelftSaleRecordItemLayout(Context context) {
        super(context);
        initViews(context);
    }

    public SelftSaleRecordItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SelftSaleRecordItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Inflating with this as the root attaches the layout's views to this LinearLayout. The
        // returned view is therefore this layout itself, and the lookups below search its
        // children.
        itemView = LayoutInflater.from(context).inflate(
                R.layout.fm_selft_sale_sell_record,this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setOrientation(HORIZONTAL);
        setLayoutParams(params);
        setBackground(getResources().getDrawable(R.drawable.shape_selft_sale_record_line));
        sellWayView = (TextView) itemView.findViewById(R.id.sell_way);
        sellPriceView = (TextView) itemView.findViewById(R.id.sell_price);
        sellNumbView = (TextView) itemView.findViewById(R.id.sell_numb);
        sellAmountView = (TextView) itemView.findViewById(R.id.sell_amount);
    }

    /**
     * Only the two known sell-way codes change the first column. A null price, count or amount
     * leaves its view unchanged, so a reused row keeps its earlier text in those cases. Doubles
     * print in Java's default format: a price of 12.5 shows as ¥12.5, and 12.0 shows as ¥12.0.
     */
    public void bindRecord(String sellWay,Double price,Integer num,
                           Double amount){
        if("GROUP_BUY".equals(sellWay)){
            sellWayView.setText("开团售卖");
        }else if("REPO".equals(sellWay)){
            sellWayView.setText("渠道收购");
        }

        if(price!=null) {
            sellPriceView.setText("¥" + price);
        }

        if(num!=null) {
            sellNumbView.setText(num + "份");
        }

        if(amount!=null) {
            sellAmountView.setText("¥" + amount);
        }
    }
}

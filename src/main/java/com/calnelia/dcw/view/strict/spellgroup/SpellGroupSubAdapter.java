/*
 * Binds each item of a list into a product card sized to a third of the screen width after 32dp is
 * subtracted, with a square image and a group-size label placed at a fixed fraction of that width.
 * The String item is not read, and the name is always the same fixed text.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

class SpellGroupSubAdapter extends BaseQuickAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    public SpellGroupSubAdapter(Context context) {
        super(R.layout.item_spellgroup_main_hot_sub);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, String getData) {
        int[] sizes = SysUtils.getScreenSize(context);
        // Example: with a screen width of 1080 and dip2px(32) returning 96, each card is (1080 −
        // 96) / 3 = 328 wide.
        int width = (sizes[0] - SysUtils.dip2px(context, 32)) / 3;

        CardView cardView = (CardView) helper.getView(R.id.card_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        layoutParams.width = width;
        cardView.setLayoutParams(layoutParams);

        ImageView iconView = (ImageView) helper.getView(R.id.iv_pic);
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        iconParams.width = width;
        iconParams.height = width;
        iconView.setLayoutParams(iconParams);

        TextView numView = (TextView) helper.getView(R.id.tv_num_group);
        RelativeLayout.LayoutParams numParams = (RelativeLayout.LayoutParams) numView.getLayoutParams();
        // Example: width 328 gives a top margin of (int)264.7 = 264.
        numParams.topMargin = (int) (width * 0.8070175438596491);
        numView.setLayoutParams(numParams);

        helper.setText(R.id.tv_name, "迷你赣南脐橙");
    }


}

/*
 * Shows a one-row empty-state placeholder inside a vlayout DelegateAdapter list, laid out by a
 * SingleLayoutHelper. The row's text and button depend on the searched flag and keyword, which
 * setSearchState stores before forcing a rebind. In search mode the button asks the
 * RefreshListener to reload; otherwise it routes through ARouter to the home activity.
 */
package com.calnelia.dcw.view.crowd.shopsell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.framework.utils.SysUtils;

public class EmptyShopSellAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * May be null; a click in search mode then does nothing.
     */
    private RefreshListener listener;

    public interface RefreshListener {

        void onRefresh2();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a BaseViewHolder from
        // createEmptyViewHolder.
        bindEmptyView((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    public EmptyShopSellAdapter(Context context, RefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    public BaseViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shop_sell_item_empty, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The state starts out as "not searched", so the pre-order prompt shows until setSearchState
     * is called.
     */
    boolean searched = false;
    String keyword = "";

    public void bindEmptyView(BaseViewHolder helper, int position) {
        // The rounded background is rebuilt on every bind from values of 4 dp and 0.5 dp converted
        // to pixels, plus a line color.
        helper.getView(R.id.tv_gotobuy).setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(context, 4), SysUtils.dip2px(context, 0.5f), context.getResources().getColor(R.color.bg_circle_ver_line)));
        if (searched) {
            // The keyword is inserted as-is, so a null keyword formats as "null".
            helper.setText(R.id.tv_tip, String.format("未搜索到“%s”相关商品", keyword));
            helper.setText(R.id.tv_gotobuy, "立即刷新");
        } else {
            helper.setText(R.id.tv_tip, "暂无可售卖的预售商品，立即预购");
            helper.setText(R.id.tv_gotobuy, "前往预购");
        }
        // searched is read when the click happens, not when the row is bound.
        helper.getView(R.id.tv_gotobuy).setOnClickListener(v -> onGotoBuyClick(v));
    }

    private void onGotoBuyClick(View view) {
        if (searched) {
            if (listener != null) {
                listener.onRefresh2();
            }
        } else {
            // Passes the int extra "position" = 3 to the home activity.
            ARouter.getInstance().build("/core/HomeActivity").withInt("position", 3).navigation();
        }
    }

    public void setSearchState(boolean searched, String keyword) {
        this.searched = searched;
        this.keyword = keyword;
        // Rebinds the single row so both the tip and the button text follow the new state.
        notifyDataSetChanged();
    }

    /**
     * 空状态实现
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}

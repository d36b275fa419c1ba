/*
 * Draws one section heading row in a vlayout list, with a title, a more link and one of two
 * indicator views. moreType picks the indicator and also decides where a tap on the more link
 * goes. updateTexts swaps the title and link text and rebinds, while moreType keeps the value
 * given at construction.
 */
package com.calnelia.dcw.view.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;

public class MainTitleAdapter extends DelegateAdapter.Adapter<MainTitleAdapter.MainTitleHolder> {

    private Activity activity;
    private LayoutHelper layoutHelper;
    private String title;
    private String moreText;
    private String moreType;

    public MainTitleAdapter(Activity activity, LayoutHelper layoutHelper, String title, String moreText, String moreType) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.title = title;
        this.moreText = moreText;
        this.moreType = moreType;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainTitleHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_main_title, viewGroup, false);
        return new MainTitleHolder(view);
    }

    /**
     * Only moreType 0 and 1 change the indicators. For 2 or any other value, both keep whatever
     * visibility the layout or an earlier bind gave them.
     */
    public void bindHolder(MainTitleHolder holder, int position) {
        holder.title.setText(title);
        holder.more.setText(moreText);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction(moreType);
            }
        });
        if ("0".equals(moreType)) {
            holder.mSmall.setVisibility(View.VISIBLE);
            holder.mBig.setVisibility(View.GONE);
        } else if ("1".equals(moreType)) {
            holder.mSmall.setVisibility(View.GONE);
            holder.mBig.setVisibility(View.VISIBLE);
        }
    }

    /**
     * type must not be null, because a switch on a null String throws. Types 0 and 2 use the green
     * channel and type 1 does not, so only type 1's navigation passes through ARouter
     * interceptors. Unknown types do nothing.
     */
    public void openAction(String type) {
        switch (type) {
            case "0":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/strict/discount/DiscountZoneFragment")
                        .greenChannel().navigation();
                break;
            case "1":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/integral/IntegralStoreFragment")
                        .navigation();
                break;
            case "2":
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/main/VrListFragment")
                        .greenChannel().navigation();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always one heading row, whatever the texts are.
        return 1;
    }

    /**
     * Rebinding applies the new texts; moreType, and with it the link target, stays unchanged.
     */
    public void updateTexts(String title, String more) {
        this.title = title;
        this.moreText = more;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MainTitleHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public MainTitleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    class MainTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.discount_more)
        TextView more;
        @BindView(R.id.big_inter)
        View mBig;
        @BindView(R.id.small_inter)
        View mSmall;

        public MainTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

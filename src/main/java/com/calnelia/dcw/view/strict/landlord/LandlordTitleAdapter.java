/*
 * Supplies a one-row section header to the vlayout DelegateAdapter. It returns the layout helper
 * it was given from onCreateLayoutHelper, and it picks the header text from a type string fixed at
 * construction.
 */
package com.calnelia.dcw.view.strict.landlord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.BaseViewHolder2;

// 房东首页 房东标题
public class LandlordTitleAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private String type;

    public LandlordTitleAdapter(Context context, LayoutHelper layoutHelper,String type){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.type=type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper(){
        // Returns the helper passed in, so the caller decides how the header is laid out.
        return layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHolder((LandlordTitleHolder) holder, position);
    }



    @Override
    public int getItemCount() {
        // Always exactly one row, so the header shows even when its section has no items; the
        // fragment therefore adds this adapter only once it has data.
        return 1;
    }

    public LandlordTitleHolder createHolder(ViewGroup parent, int viewType) {
        return new LandlordTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lanlord_title, parent, false));
    }

    /**
     * position is ignored because there is only one row; "landlord" shows the pre-sale title,
     * "product" shows the quality-products title, and any other type leaves the text as it is in
     * the view.
     */
    public void bindHolder(LandlordTitleHolder holder, int position) {
           if("landlord".equals(type)){
               holder.mName.setText("DC预售");
           }else if("product".equals(type)){
               holder.mName.setText("优质产品");
           }
    }

    public class LandlordTitleHolder extends BaseViewHolder2 {

        @BindView(R.id.name)
        TextView mName;
        public LandlordTitleHolder(View itemView){ super(itemView); }
    }
}

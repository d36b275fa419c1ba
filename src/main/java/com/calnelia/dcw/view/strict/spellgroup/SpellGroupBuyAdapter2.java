/*
 * Shows one header section in a vlayout list: a banner image with title and slogan above a nested
 * vertical list run by SpellGroupMainGroupBuySubAdapter. The section has two modes chosen by the
 * last setter called. setSortData puts it in sort mode, where the header comes from a
 * SpellCommidySortBean. setBuyData puts it in group-buy mode, where the header comes from the
 * first record of a SpellGroupBuyBean. Both setters hand their item list and the two role flags to
 * the shared sub-adapter. onBindViewHolder reads the mode and the stored bean later, so a setter
 * must run before the section is bound for its header to show.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellCommidySortBean;
import com.calnelia.dcw.bean.spell.SpellGroupBean;
import com.calnelia.dcw.bean.spell.SpellGroupBuyBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupBuyAdapter2 extends DelegateAdapter.Adapter {
    //默认是排序
    private List<SpellGroupBean> groupList = new ArrayList<>();
    SpellCommidySortBean sortBean = new SpellCommidySortBean();
    SpellGroupBuyBean buyBean = new SpellGroupBuyBean();

    /**
     * Picks the header source and banner height in bindViewHolder. setSortData sets it to true and
     * setBuyData sets it to false.
     */
    boolean sortMode = true;

    /**
     * Created once in the constructor and kept for the adapter's lifetime. The same instance is
     * reattached to the nested RecyclerView on every bind.
     */
    SpellGroupMainGroupBuySubAdapter subAdapter;
    /**
     * Caches the one inflated holder, so createGroupBuyHolder inflates the layout at most once.
     */
    GroupBuyViewHolder holder;
    private LayoutHelper layoutHelper;
    private Context context;
    OnBusinessTypeClickListener listener;


    public SpellGroupBuyAdapter2(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        if (subAdapter == null) {
            subAdapter = new SpellGroupMainGroupBuySubAdapter(context);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupBuyHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GroupBuyViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // The whole section is a single item, which is why one cached holder is enough.
        return 1;
    }

    public GroupBuyViewHolder createGroupBuyHolder(ViewGroup parent, int viewType) {
        // Inflates only on the first call; later calls return the same holder whatever parent or
        // viewType is passed.
        if (holder == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.fm_spell_group_sub, parent, false);
            holder = new GroupBuyViewHolder(view);
        }
        return holder;
    }

    public void bindViewHolder(GroupBuyViewHolder holder, int position) {
        //控制图片

        int[] size = SysUtils.getScreenSize(context);
        // The banner spans the first element of getScreenSize. Its height is a fixed fraction of
        // that width, which depends on the mode.
        int imgWidth = size[0];

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bgImage.getLayoutParams();
        params.width = imgWidth;
        if (sortMode) {
            // Example: with a width of 1000 the banner is (int)(1000 × 0.475) = 475 tall.
            params.height = (int) (imgWidth * 0.475);
            holder.bgImage.setLayoutParams(params);

            //控制图片上面的箭头
            holder.checkMoreView.setVisibility(View.GONE);
            if (sortBean != null) {
                holder.titleView.setText(sortBean.typeName);
                holder.descView.setText(sortBean.slogan);
                GlideHelper.getInstance().loadImage(context, sortBean.img, holder.bgImage, R.mipmap.ic_hot);

            }


        } else {
            // Example: with a width of 1000 this gives (int)541.67 = 541, so group-buy banners are
            // taller than sort banners.
            params.height = (int) (imgWidth * 0.5416666666666666);
            holder.bgImage.setLayoutParams(params);
            bindBuyHolder(holder);
        }

        // A fresh LinearLayoutManager is created on every bind, and the shared sub-adapter is
        // attached again after it.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(subAdapter);

    }

    /**
     * Only recordList[0] is used for the header. With a null bean, an empty list or a null first
     * record, the header text and image are left as they were and only the arrow is hidden.
     */
    private void bindBuyHolder(final GroupBuyViewHolder holder) {
        if (buyBean != null && buyBean.recordList != null && buyBean.recordList.size() > 0) {
            if (buyBean.recordList.get(0) != null) {
                final SpellGroupBuyBean.SpellGroupSubBean subBean = buyBean.recordList.get(0);
                GlideHelper.getInstance().loadImage(context, subBean.img, holder.bgImage, R.mipmap.ic_hot);
                holder.titleView.setText(subBean.name);
                holder.descView.setText(subBean.slogan);

                // The arrow is shown only when the record carries a non-empty businessType, since
                // that value is what the click passes on.
                if (!TextUtils.isEmpty(subBean.businessType)) {
                    holder.checkMoreView.setVisibility(View.VISIBLE);
                    holder.checkMoreView.setVisibility(View.VISIBLE);
                    holder.checkMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is read at click time, so a setListener call made after
                            // binding still takes effect.
                            if (listener != null) {
                                if (subBean != null) {
                                    listener.onBusinessTypeClick(subBean.businessType);
                                }
                            }
                        }
                    });
                } else {
                    holder.checkMoreView.setVisibility(View.GONE);
                }

            } else {
                holder.checkMoreView.setVisibility(View.GONE);
            }


        } else {
            holder.checkMoreView.setVisibility(View.GONE);
        }

    }

    public void setListener(OnBusinessTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the first record's contents to the sub-adapter without touching buyBean, sortMode or
     * groupList, so the header stays unchanged. When contents is null or empty, nothing is
     * changed, not even the flags.
     */
    public void addBuyContents(SpellGroupBuyBean mBuyBean) {
        if (mBuyBean != null && mBuyBean.recordList != null && mBuyBean.recordList.size() > 0) {
            if (mBuyBean.recordList.get(0) != null) {
                boolean isNewcomer = false;
                boolean isPromoted = false;
                if (mBuyBean.recordList.get(0).userRoleList != null && mBuyBean.recordList.get(0).userRoleList.size() > 0) {
                    // Scans the first record's roles. "GROUP_NEW" sets isNewcomer and "Visitor"
                    // sets isPromoted. For example, ["Visitor", "GROUP_NEW"] sets both, while an
                    // empty or null list leaves both false.
                    for (int i = 0; i < mBuyBean.recordList.get(0).userRoleList.size(); i++) {
                        if (mBuyBean.recordList.get(0).userRoleList.get(i).equals("GROUP_NEW")) {
                            isNewcomer = true;
                        } else if (mBuyBean.recordList.get(0).userRoleList.get(i).equals("Visitor")) {
                            isPromoted = true;

                        }
                    }
                }

                if (mBuyBean.recordList.get(0).contents != null && mBuyBean.recordList.get(0).contents.size() > 0) {

                    subAdapter.addData(mBuyBean.recordList.get(0).contents);
                    subAdapter.updateFlags(isNewcomer, isPromoted);
                }
            }
        }

    }

    /**
     * Switches to group-buy mode and replaces the sub-adapter's data with the first record's
     * contents. With no usable record, the sub-adapter gets the just-cleared empty list and both
     * flags false.
     */
    public void setBuyData(SpellGroupBuyBean mBuyBean) {
        buyBean = mBuyBean;
        boolean isNewcomer = false;
        boolean isPromoted = false;
        sortMode = false;
        groupList.clear();
        // Role scan as in addBuyContents. Unlike there, null-but-present contents still replace
        // the data, with the empty list.
        if (mBuyBean != null && mBuyBean.recordList != null && mBuyBean.recordList.size() > 0) {
            if (mBuyBean.recordList.get(0) != null) {
                if (mBuyBean.recordList.get(0).userRoleList != null && mBuyBean.recordList.get(0).userRoleList.size() > 0) {
                    for (int i = 0; i < mBuyBean.recordList.get(0).userRoleList.size(); i++) {
                        if (mBuyBean.recordList.get(0).userRoleList.get(i).equals("GROUP_NEW")) {
                            isNewcomer = true;
                        } else if (mBuyBean.recordList.get(0).userRoleList.get(i).equals("Visitor")) {
                            isPromoted = true;
                        }
                    }
                }

                if (mBuyBean.recordList.get(0).contents != null) {
                    groupList = mBuyBean.recordList.get(0).contents;
                }
            }
        }
        // Nothing here notifies this adapter itself, so the header shows the new mode and bean
        // only when the section is next bound.
        subAdapter.setNewData(groupList);
        subAdapter.updateFlags(isNewcomer, isPromoted);
    }


    /**
     * Switches to sort mode. Unlike setBuyData, the caller supplies the role flags, and the
     * sub-adapter receives sortBean.commoditys as it is.
     */
    public void setSortData(SpellCommidySortBean data, boolean isNewcomer, boolean isPromoted) {
        sortMode = true;
        sortBean = data;
        groupList.clear();
        if (sortBean != null) {
            groupList = sortBean.commoditys;
        }
        subAdapter.setNewData(groupList);
        subAdapter.updateFlags(isNewcomer, isPromoted);
    }

    /**
     * Looks up the section's views once per inflation. bindViewHolder and bindBuyHolder then write
     * to these fields directly.
     */
    public static class GroupBuyViewHolder extends BaseViewHolder2 {
        RecyclerView recyclerView;
        TextView titleView;
        TextView descView;
        TextView checkMoreView;
        CustomRoundAngleImageView bgImage;

        public GroupBuyViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            checkMoreView = (TextView) itemView.findViewById(R.id.tv_check_more);
            bgImage = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_bg);
        }
    }


    /**
     * Package-private callback that receives the businessType of the first buy record when its
     * arrow is clicked.
     */
    interface OnBusinessTypeClickListener {
        void onBusinessTypeClick(String businessType);
    }


}

/*
 * Shows a crowd project's update list and publisher profile from a CrowdDetail passed as the
 * "detail" argument. initView reads that object once and points dynamicList at its update list. It
 * then wires a RemarkAdapter, which reads dynamicList directly, and fills the publisher header
 * views. The adapter and holder are inner classes, so they share the fragment's list and
 * resources.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.location)
    TextView mLocation;

    @BindView(R.id.phone_num)
    TextView mPhone;

    @BindView(R.id.card)
    TextView mCard;

    @BindView(R.id.detail)
    TextView mDetail;

    @BindView(R.id.none)
    TextView mNone;

    private RemarkAdapter adapter;

    private CrowdDetail detail;

    /**
     * Starts as an empty list, so the adapter reports zero rows when the detail or its update list
     * is missing.
     */
    private List<CrowdDetail.AppDynamicDTOList> dynamicList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // If the argument is missing, detail stays null; the list then stays empty and the header
        // views keep their layout defaults.
        detail = (CrowdDetail) getArguments().getSerializable("detail");
        if (detail != null && detail.appDynamicDTOList != null) {
            dynamicList = detail.appDynamicDTOList;
        }
        adapter = new RemarkAdapter();
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so this list does not hand its scrolling to an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        // The empty-state label mNone is shown only when a detail exists but has no updates.
        // Without a detail, its visibility is whatever the layout sets.
        if (detail != null) {
            if (dynamicList.size() == 0) {
                mNone.setVisibility(View.VISIBLE);
            } else {
                mNone.setVisibility(View.GONE);
            }
            CrowdDetail.AppPublisherDTOBean appPublisherDTO = detail.appPublisherDTO;
            if (appPublisherDTO != null) {
                // A null or empty head-image URL shows the ic_unlogin drawable instead of starting
                // an image load.
                if (TextUtils.isEmpty(appPublisherDTO.shopHeadImg)) {
                    mIcon.setImageResource(R.drawable.ic_unlogin);
                } else {
                    GlideHelper.getInstance().loadImage(getActivity(), appPublisherDTO.shopHeadImg, mIcon);
                }
                if (TextUtils.isEmpty(appPublisherDTO.shopName)) {
                    // A null or empty shop name shows the placeholder 暂无 ("none yet"). Place and
                    // introduction below are set as given, without such a fallback.
                    mName.setText("暂无");
                } else {
                    mName.setText(appPublisherDTO.shopName);
                }
                mLocation.setText(appPublisherDTO.place);
                mDetail.setText(appPublisherDTO.shopIntroduction);
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_dynamic;
    }


    /**
     * Row count and items come straight from the fragment's dynamicList. Every row uses the same
     * layout, so viewType is ignored.
     */
    public class RemarkAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RemarkHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public RemarkHolder createHolder(ViewGroup parent, int viewType) {
            return new RemarkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dynamic_item, parent, false));
        }

        public void bindHolder(RemarkHolder holder, final int position) {
            if (holder == null) {
                return;
            }
            final CrowdDetail.AppDynamicDTOList dynamic = getItem(position);
            // Formats the dynamic_remark string resource with the update's title first and its
            // detail second, so the format's placeholders must follow that order.
            holder.content.setText(String.format(getResources().getString(R.string.dynamic_remark), dynamic.title, dynamic.detail));
        }

        @Override
        public int getItemCount() {
            return dynamicList.size();
        }

        public CrowdDetail.AppDynamicDTOList getItem(int position) {
            return dynamicList.get(position);
        }
    }

    /**
     * content is an optional binding, so a row layout lacking the content id leaves it null rather
     * than throwing.
     */
    public class RemarkHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.content)
        TextView content;

        public RemarkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists a project's investment records from the CrowdDetail passed as "detail", under a header row
 * whose labels depend on the "isLandTurnAround" argument. initView sets the labels, points
 * investList at the detail's investment list and attaches an InvestAdapter that reads that list
 * directly. Each row shows a 1-based serial, a partly masked user name, the share count, the
 * amount and a formatted creation time.
 */
package com.calnelia.dcw.view.crowd.project.detail;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.widget.mcoy.DynamicScrollView;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.serial)
    TextView mSerial;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.copies)
    TextView mCopies;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.invest_container)
    DynamicScrollView mInvestContainer;

    private InvestAdapter adapter;

    private CrowdDetail detail;

    private List<CrowdDetail.AppInvestDTOListBean> investList = new ArrayList<>();

    /**
     * Holds the raw argument. Only the exact value LAND_TRANSFER selects the plain labels; null or
     * any other value selects the pre-order ones.
     */
    String landTurnAroundType = "";

    @Override
    protected void initView() {
        detail = (CrowdDetail) getArguments().getSerializable("detail");
        landTurnAroundType = getArguments().getString("isLandTurnAround");

        // The comparison is case-sensitive, so "land_transfer" falls through to the pre-order
        // labels 预购份数, 预购金额 and 预购时间.
        if (landTurnAroundType != null && landTurnAroundType.equals("LAND_TRANSFER")) {
            mCopies.setText("份数");
            mMoney.setText("金额");
            mTime.setText("时间");
        } else {
            mCopies.setText("预购份数");
            mMoney.setText("预购金额");
            mTime.setText("预购时间");
        }

        // If the detail or its list is null, investList stays the empty list it was created with,
        // and the adapter shows no rows.
        if (detail != null && detail.appInvestDTOList != null) {
            investList = detail.appInvestDTOList;
        }
        adapter = new InvestAdapter();
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), RecyclerView.VERTICAL));
    }

    @Override
    protected void initData() {
        super.initData();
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
        return R.layout.fm_invest;
    }

    public class InvestAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((InvestHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public InvestHolder createHolder(ViewGroup parent, int viewType) {
            return new InvestHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_invest_item, parent, false));
        }

        public void bindHolder(InvestHolder holder, final int position) {
            CrowdDetail.AppInvestDTOListBean appInvestDTO = investList.get(position);
            // position + 1 gives a 1-based serial, so the first row shows 1.
            holder.serial.setText(SysUtils.goToString(position + 1));
            // Mask the middle of the investor's user name
            if (appInvestDTO.userName != null && appInvestDTO.userName.length() > 8) {
                // For the 10-character name "abcdefghij", this keeps the first four and last four
                // characters, giving "abcd****ghij". Every name longer than 8 characters gets
                // exactly four stars, whatever its length.
                String name = appInvestDTO.userName.substring(0, 4) + "****" + appInvestDTO.userName.substring(appInvestDTO.userName.length() - 4, appInvestDTO.userName.length());
                holder.name.setText(name);
            } else if (appInvestDTO.userName != null && appInvestDTO.userName.length() > 2) {
                // Names of 3 to 8 characters keep only their first and last characters, so "abcde"
                // becomes "a****e".
                String name = appInvestDTO.userName.substring(0, 1) + "****" + appInvestDTO.userName.substring(appInvestDTO.userName.length() - 1, appInvestDTO.userName.length());
                holder.name.setText(name);
            } else if (TextUtils.isEmpty(appInvestDTO.userName)) {
                // Reached only for null or empty names, which show 未知用户 ("unknown user"). Names of
                // 1 or 2 characters skip this and are shown unmasked by the else branch.
                holder.name.setText("未知用户");
            } else {
                holder.name.setText(appInvestDTO.userName);
            }
            holder.copies.setText(SysUtils.goToString(appInvestDTO.totalNumber));
            holder.money.setText(SysUtils.goToString(appInvestDTO.totalMoney));
            holder.time.setText(DateHelper.formatDetailTimeData(appInvestDTO.createTime));
        }

        @Override
        public int getItemCount() {
            // The row count always follows investList, which initView has already swapped to the
            // detail's list.
            return investList.size();
        }

    }

    /**
     * All five cells are optional bindings, so a row layout missing one of these ids leaves that
     * field null.
     */
    public class InvestHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.serial)
        TextView serial;

        @Nullable
        @BindView(R.id.name)
        TextView name;

        @Nullable
        @BindView(R.id.copies)
        TextView copies;

        @Nullable
        @BindView(R.id.money)
        TextView money;

        @Nullable
        @BindView(R.id.time)
        TextView time;

        public InvestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

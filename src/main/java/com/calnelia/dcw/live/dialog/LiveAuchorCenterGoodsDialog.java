/*
 * Shows an anchor's goods as a bottom sheet with two tabs: the goods window, queried with a null
 * scene and empty name, and the add-goods list, queried with scene "addCommodity" and the search
 * text. Each query goes through the presenter in pages of 10, and its result comes back to
 * getAnchorBringGoodsSuccess, which either replaces the list (page 1) or appends to it. Row
 * buttons send add, remove, push or coupon requests, and the success callbacks update the list and
 * the window count in place. That flow shares state across callbacks in pageNum,
 * mCurrentWindowType, clickType, mCurrentClickPosition and the string count mGoodsWindowTotalNum.
 * On dismiss the count is handed back to the host activity.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.live.AnchorBringGoodsBean;
import com.calnelia.dcw.bean.live.AudienceBringGoodsCouponBean;
import com.calnelia.dcw.live.adapter.LiveAuchorCenterGoodsAdapter;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorBringGoodsConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAnchorBringGoodsPresenter;
import com.calnelia.dcw.live.zhibo.anchor.LiveAnchorActivity;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.dialogfragment.BaseDialogFragment;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.base.SimpleRecyclerAdapter;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the presenter's view, the list's load-more and child-click listener, the search box's
 * editor listener and the pull-to-refresh listener, so every one of these callbacks lands here and
 * reads or writes the same fields.
 */
public class LiveAuchorCenterGoodsDialog extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, LiveAnchorBringGoodsConstract.ILiveAnchorBringGoodsView, OnRefreshListener {


    @BindView(R.id.goods_window)
    TextView mGoodsWindow;
    @BindView(R.id.goods_window_line)
    View mGoodsWindowLine;
    @BindView(R.id.goods_add)
    TextView mGoodsAdd;
    @BindView(R.id.goods_add_line)
    View mGoodsAddLine;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.layout_edit)
    FrameLayout mLayoutEdit;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Host activity kept from onAttach; used for toasts, for the adapter, and to call back into
     * LiveAnchorActivity on push and dismiss.
     */
    private Activity mContext;
    /**
     * Holds either "type_window_Goods" or "type_add_goods"; the result handler and onRefresh
     * branch on it to pick the empty text and the query.
     */
    private String mCurrentWindowType = "type_window_Goods";

    private LiveAuchorCenterGoodsAdapter mLiveAuchorCenterGoodsAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * One-based page index; reset to 1 on every tab switch, refresh or search, and incremented
     * only by load-more.
     */
    private int pageNum = 1;
    private int numPerPage = 10;
    private Unbinder mUnbinder;
    LiveAnchorBringGoodsPresenter mLiveAnchorBringGoodsPresenter;
    /**
     * Action of the last row click ("ADD", "PUSH", "REMOVE" or empty), read later by
     * clickWindowEventSuccess to decide what the success means.
     */
    String clickType = "";
    /**
     * Row index of the last child click; the success handlers apply their change to the item at
     * this index.
     */
    int mCurrentClickPosition = 0;
    /**
     * Taken from the "jumpGoodsWindowFrom" argument and handed to the adapter together with the
     * tab type.
     */
    String jumpFromWhere = "";
    /**
     * Window item count kept as a decimal string; set from the page-1 total of the window tab and
     * then moved by one on each add or remove success.
     */
    String mGoodsWindowTotalNum = "";
    /**
     * Row chosen by the last push click, passed to the host activity once the push succeeds.
     */
    AnchorBringGoodsBean.RecordListEntity mHotPushGoods;
    //商品查询条件： mScene 场景类型 addCommodity：新增商品列表 ； mCommodityName 商品名称
    private String mScene;
    private String mCommodityName;
    View mEmptyView;
    /**
     * Coupon list dialog, kept so a second coupon result while it is showing closes it instead of
     * stacking another.
     */
    private CommonDialogFragment mTListDialog;


    /**
     * Stores the activity because mContext is used before and after views exist, including in
     * onDismiss.
     */
    @Override
    public void onAttach(Activity mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    /**
     * Uses the transparent bottom-sheet style when a context is available; otherwise falls back to
     * the default dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_auchorcenter_goods, container, false);
        // Fixes the sheet height at 57% of the screen; a 1920 px tall screen gives (int) 1094.4 =
        // 1094 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.57)));
        mUnbinder = ButterKnife.bind(this, view);

        // The argument is optional; without it jumpFromWhere stays an empty string.
        if (getArguments() != null && getArguments().containsKey("jumpGoodsWindowFrom")) {
            jumpFromWhere = getArguments().getString("jumpGoodsWindowFrom");
        }

        // Created once per fragment instance, so a recreated view reuses the same presenter.
        if (mLiveAnchorBringGoodsPresenter == null) {
            mLiveAnchorBringGoodsPresenter = new LiveAnchorBringGoodsPresenter(this);
        }
        // Must run after ButterKnife.bind, because initView touches the bound RecyclerView,
        // refresh layout and search box.
        initView();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First data load: selecting the window tab resets the query to page 1 and fires the
        // request, so the sheet always opens on the goods window.
        setWindowGoodsType();


    }

    /**
     * Sends the current query fields; the answer arrives asynchronously in
     * getAnchorBringGoodsSuccess, which reads pageNum to tell a first page from a later one.
     */
    private void initData() {
        if (mLiveAnchorBringGoodsPresenter != null) {
            mLiveAnchorBringGoodsPresenter.getAnchorBringGoods(mCommodityName, mScene, pageNum, numPerPage);
        }
    }


    /**
     * Advances the page before requesting, so the response handler sees pageNum > 1 and appends
     * instead of replacing.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        initData();
    }

    @OnClick({R.id.goods_window, R.id.goods_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_window:
                setWindowGoodsType();
                break;
            case R.id.goods_add:
                setAddGoodsType();
                break;
        }
    }


    /**
     * Creates the adapter and wires the list, refresh layout and search box to this fragment as
     * listener.
     */
    private void initView() {
        if (mLiveAuchorCenterGoodsAdapter == null) {
            mLiveAuchorCenterGoodsAdapter = new LiveAuchorCenterGoodsAdapter(mContext);
        }

        // Wiring happens only while the list has no adapter, so decorations and listeners are not
        // added a second time.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, SysUtils.dip2px(getContext(), 10), 0, SysUtils.dip2px(getContext(), 12)));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), OrientationHelper.VERTICAL));
            mRecyclerView.setAdapter(mLiveAuchorCenterGoodsAdapter);
            // Load-more is switched off on the adapter and on SmartRefreshLayout before the
            // load-more listener is registered; pull-to-refresh stays on.
            mLiveAuchorCenterGoodsAdapter.setEnableLoadMore(false);
            mSmartRefresh.setEnableLoadMore(false);
            mSmartRefresh.setEnableRefresh(true);
            mSmartRefresh.setOnRefreshListener(this);
            mLiveAuchorCenterGoodsAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mLiveAuchorCenterGoodsAdapter.setOnItemChildClickListener(this);
            mEditSearch.setOnEditorActionListener(this);
        }
    }


    /**
     * 商品橱窗的页面
     */
    private void setWindowGoodsType() {
        mCurrentWindowType = "type_window_Goods";
        mGoodsWindow.setSelected(true);
        mGoodsWindowLine.setVisibility(View.VISIBLE);
        mGoodsAdd.setSelected(false);
        mGoodsAddLine.setVisibility(View.GONE);
        mEditSearch.setText("");
        mEditSearch.setVisibility(View.GONE);
        // Window query: null scene and empty name; the search box is cleared and hidden because
        // this tab does not filter.
        mScene = null;
        mCommodityName = "";
        pageNum = 1;
        // The adapter gets the tab type before the list is emptied so rows drawn from the new data
        // use the new tab's layout.
        mLiveAuchorCenterGoodsAdapter.setWindowType(mCurrentWindowType, jumpFromWhere);
        if (mLiveAuchorCenterGoodsAdapter != null) {
            // Empties the list so rows from the other tab do not show while page 1 of this tab is
            // loading.
            mLiveAuchorCenterGoodsAdapter.setNewData(null);
        }
        initData();
    }


    /**
     * 添加商品的页面
     */
    private void setAddGoodsType() {
        mCurrentWindowType = "type_add_goods";
        mGoodsWindow.setSelected(false);
        mGoodsWindowLine.setVisibility(View.GONE);
        mGoodsAdd.setSelected(true);
        mGoodsAddLine.setVisibility(View.VISIBLE);
        mEditSearch.setVisibility(View.VISIBLE);
        // Add-goods query keeps whatever text is already in the search box, untrimmed, unlike the
        // trimmed value onEditorAction uses.
        mScene = "addCommodity";
        mCommodityName = mEditSearch.getText().toString();
        pageNum = 1;
        mLiveAuchorCenterGoodsAdapter.setWindowType(mCurrentWindowType, jumpFromWhere);

        if (mLiveAuchorCenterGoodsAdapter != null) {
            mLiveAuchorCenterGoodsAdapter.setNewData(null);
        }
        initData();
    }


    @Override
    public void getAnchorBringGoodsSuccess(AnchorBringGoodsBean bean) {
        // Ends the adapter's loading state before the null check, so a null response still clears
        // it.
        mLiveAuchorCenterGoodsAdapter.loadMoreComplete();

        if (bean == null) {
            return;
        }
        List<AnchorBringGoodsBean.RecordListEntity> recordList = bean.recordList;

        // Page 1 replaces the whole list or, when empty, hides the list and shows a text that
        // depends on the tab and whether a search term was typed.
        if (pageNum == 1) {
            if (recordList == null || recordList.size() == 0) {
                mTvDesc.setVisibility(View.VISIBLE);
                mSmartRefresh.setVisibility(View.GONE);
                if (mCurrentWindowType.equals("type_window_Goods")) {
                    mTvDesc.setText("橱窗里还没有商品哦,快添加吧~");
                } else if (mCurrentWindowType.equals("type_add_goods")) {
                    // An empty search box means the add list itself is empty; a typed term means
                    // the search found nothing.
                    if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                        mTvDesc.setText("抱歉,新增商品列表里暂无商品哦~");
                    } else {
                        mTvDesc.setText("抱歉,暂无此类商品哦~");
                    }
                }

            } else {
                mTvDesc.setVisibility(View.GONE);
                mSmartRefresh.setVisibility(View.VISIBLE);
                mLiveAuchorCenterGoodsAdapter.setNewData(recordList);
            }
            // Only the window tab reports the window total; a blank totalCount is shown as "0",
            // for example the label "商品橱窗 0".
            if (mCurrentWindowType.equals("type_window_Goods")) {
                if (TextUtils.isEmpty(bean.totalCount)) {
                    mGoodsWindowTotalNum = "0";
                } else {
                    mGoodsWindowTotalNum = bean.totalCount;
                }

                mGoodsWindow.setText("商品橱窗 " + mGoodsWindowTotalNum);
            }
            // Runs for both tabs, so in the add tab the adapter gets the count last set by the
            // window tab or by add and remove successes.
            mLiveAuchorCenterGoodsAdapter.setGoodWindowTotalNum(mGoodsWindowTotalNum);

        } else {
            // Later pages append; an empty or null page adds nothing.
            if (recordList != null && recordList.size() > 0) {
                mLiveAuchorCenterGoodsAdapter.addData(recordList);
            }
        }
        // A short page marks the end: with numPerPage 10, a page of 7 calls loadMoreEnd, a page of
        // 10 does not; a null list skips this check.
        if (recordList != null && recordList.size() < numPerPage) {
            mLiveAuchorCenterGoodsAdapter.loadMoreEnd();
        }
    }

    /**
     * Rebuilds page 1 of the current tab's query without clearing the list; setNewData or the
     * empty text then replaces what was shown.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        if (mCurrentWindowType.equals("type_window_Goods")) {
            mScene = null;
            mCommodityName = "";
        } else {
            mScene = "addCommodity";
            mCommodityName = mEditSearch.getText().toString();
        }
        // Lets SmartRefreshLayout close its header after a fixed 1000 ms delay instead of waiting
        // for the response.
        refreshLayout.finishRefresh(1000);
        initData();
    }


    /**
     * mask透明
     */
    @Override
    public void onStart() {
        super.onStart();
        // Sets a 0.3 dim and the window gravity each time the dialog starts.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.3F;
        attributes.gravity = 80;
        window.setAttributes(attributes);
        // Forces the sheet to the expanded state so it opens at its full height rather than the
        // behaviour's default state.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) this.getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone; nulling the field makes a
        // repeated call a no-op.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Records the row and its buyMainId, then sends one add, push or remove request; coupon clicks
     * go through clickCoupon instead.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the null checks, so even an ignored click moves the index used by the next
        // success handler.
        mCurrentClickPosition = position;
        if ((adapter == null) || (adapter.getData() == null) || (adapter.getData().get(position) == null)) {
            return;
        }
        AnchorBringGoodsBean.RecordListEntity recordListEntity = (AnchorBringGoodsBean.RecordListEntity) adapter.getData().get(position);
        String buyMainId = "";
        // Stays empty when the row has no liveSellGoodsDTO, which blocks the request below.
        if (recordListEntity.liveSellGoodsDTO != null) {
            buyMainId = recordListEntity.liveSellGoodsDTO.buyMainId;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                clickType = "ADD";
                break;
            case R.id.tv_coupon:
                // Clearing clickType keeps a coupon click from also sending a window event and
                // from showing a stale success toast.
                clickType = "";
                clickCoupon(recordListEntity);
                break;
            case R.id.tv_set_push:
                clickType = "PUSH";
                // Remembered now because the push success callback only receives no arguments and
                // needs the chosen row.
                mHotPushGoods = recordListEntity;
                break;
            case R.id.tv_remove:
                clickType = "REMOVE";
                break;
        }

        // A request goes out only with both an action and a buyMainId; for example a push on a row
        // with no DTO sends nothing.
        if (!TextUtils.isEmpty(clickType) && !TextUtils.isEmpty(buyMainId)) {
            if (mLiveAnchorBringGoodsPresenter != null) {
                mLiveAnchorBringGoodsPresenter.clickWindowEvent(clickType, buyMainId);
            }
        }

    }


    /**
     * Turns the pending clickType into a toast and a local list update; with an empty clickType
     * nothing happens.
     */
    @Override
    public void clickWindowEventSuccess() {
        String textTip = "";
        switch (clickType) {
            case "ADD":
                textTip = "添加商品成功!";
                handleAddGoodsSuccess();
                break;
            case "REMOVE":
                textTip = "移除商品成功!";
                handleRemoveGoodsSuccess();
                break;
            case "PUSH":
                textTip = "设为主推商品成功!";
                handlePushGoodsSuccess();
                break;
        }

        if (!TextUtils.isEmpty(textTip)) {
            Toast.makeText(mContext, textTip, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fills the coupon dialog from the presenter's coupon list and shows it, or closes it if it is
     * already up.
     */
    @Override
    public void getAnchorBringGoodsCouponSuccess(List<AudienceBringGoodsCouponBean> coupons) {

        SimpleRecyclerAdapter simpleRecyclerAdapter = new SimpleRecyclerAdapter<AudienceBringGoodsCouponBean>(R.layout.dialog_live_goods_coupon_item, coupons) {
            @Override
            protected void onBind(DialogViewHolder holder, int position, int viewType, AudienceBringGoodsCouponBean item) {
                holder.setText(R.id.coupon_price, item.denomination + "");
                if (item.useCondition != null) {
                    // A useCondition of 0 labels a direct-reduction coupon; any other value reads
                    // as a spend threshold, for example 100 gives "满100可用"; null leaves the name
                    // unchanged.
                    if (item.useCondition == 0) {
                        holder.setText(R.id.coupon_name, "商品直减券");
                    } else {
                        holder.setText(R.id.coupon_name, "满" + item.useCondition + "可用");
                    }
                }
                holder.setVisibility(R.id.iv_coupon_status, View.VISIBLE);
                // Received coupons get the received background and tag; others the default pair,
                // so recycled rows never keep the wrong images.
                if (item.isHaveReceived) {
                    holder.setBackgroundRes(R.id.fl_coupon, R.drawable.live_goods_coupon_receive);
                    holder.setBackgroundRes(R.id.iv_coupon_status, R.drawable.live_goods_coupon_receive_tag);
                } else {
                    holder.setBackgroundRes(R.id.fl_coupon, R.drawable.live_goods_coupon);
                    holder.setBackgroundRes(R.id.iv_coupon_status, R.drawable.live_goods_coupon_tag);
                }
                holder.setText(R.id.coupon_limit_goods, item.name);
                // The range is formatted only when a start time exists; the end time is formatted
                // as given.
                if (item.receiveStartTime != null) {
                    holder.setText(R.id.coupon_time, DateHelper.formatDataToYMDHMPoint(item.receiveStartTime) + "-" + DateHelper.formatDataToYMDHMPoint(item.receiveEndTime));
                }
            }
        };

        // Rebuilt with the current response's adapter whenever it is not showing: 90% width, 50%
        // height, centred, and its single button dismisses it.
        if (mTListDialog == null || !mTListDialog.isAdded()) {
            mTListDialog = new CommonDialogFragment.Builder(getFragmentManager())
                    .setListLayoutRes(R.layout.dialog_live_goods_coupon, 1)
                    .setScreenWidthAspect(getActivity(), 0.9f)
                    .setScreenHeightAspect(getActivity(), 0.5f)
                    .setDimAmount(0.3f)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setAdapter(simpleRecyclerAdapter)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            holder.setText(R.id.receive_coupon, "我知道了");
                        }
                    })
                    .addOnClickListener(new int[]{R.id.receive_coupon})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment fragment) {
                            fragment.dismiss();
                        }
                    })
                    .create();
        }
        // A fresh dialog is not yet added, so the first result shows it; a result arriving while
        // it is added closes it.
        if (mTListDialog.isAdded()) {
            mTListDialog.dismiss();
        } else {
            mTListDialog.show();
        }
    }


    /**
     * Raises the window count by one and marks the clicked row as chosen, redrawing only that row.
     */
    private void handleAddGoodsSuccess() {
        if (TextUtils.isEmpty(mGoodsWindowTotalNum)) {
            mGoodsWindowTotalNum = "1";
        } else {
            // Expects a numeric string: "3" becomes "4"; Integer.valueOf throws on any non-numeric
            // value.
            mGoodsWindowTotalNum = (Integer.valueOf(mGoodsWindowTotalNum) + 1) + "";
        }
        mGoodsWindow.setText("商品橱窗 " + mGoodsWindowTotalNum);
        // Guarded so a list that changed size since the click skips the row update but keeps the
        // count change.
        if (mLiveAuchorCenterGoodsAdapter != null && mLiveAuchorCenterGoodsAdapter.getData() != null && mLiveAuchorCenterGoodsAdapter.getData().size() > mCurrentClickPosition && mLiveAuchorCenterGoodsAdapter.getData().get(mCurrentClickPosition) != null) {
            ((AnchorBringGoodsBean.RecordListEntity) mLiveAuchorCenterGoodsAdapter.getData().get(mCurrentClickPosition)).liveSellGoodsDTO.isChecked = true;
            mLiveAuchorCenterGoodsAdapter.notifyItemChanged(mCurrentClickPosition);
        }
    }


    /**
     * Lowers the window count by one, never below zero, and drops the clicked row from the list.
     */
    private void handleRemoveGoodsSuccess() {
        // A blank or sub-1 count becomes "0": "0" stays "0", "5" becomes "4".
        if (TextUtils.isEmpty(mGoodsWindowTotalNum) || Integer.valueOf(mGoodsWindowTotalNum) < 1) {
            mGoodsWindowTotalNum = "0";
        } else {
            mGoodsWindowTotalNum = (Integer.valueOf(mGoodsWindowTotalNum) - 1) + "";
        }
        mGoodsWindow.setText("商品橱窗 " + mGoodsWindowTotalNum);
        if (mLiveAuchorCenterGoodsAdapter != null && mLiveAuchorCenterGoodsAdapter.getData() != null && mLiveAuchorCenterGoodsAdapter.getData().size() >= mCurrentClickPosition + 1) {
            // Removing by index shifts later rows up, so the whole list is redrawn rather than one
            // item.
            mLiveAuchorCenterGoodsAdapter.getData().remove(mCurrentClickPosition);
            mLiveAuchorCenterGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the single main-push flag to the clicked row and reports that row to the host
     * activity.
     */
    private void handlePushGoodsSuccess() {
        if (mLiveAuchorCenterGoodsAdapter != null && mLiveAuchorCenterGoodsAdapter.getData() != null && mLiveAuchorCenterGoodsAdapter.getData().size() >= mCurrentClickPosition + 1) {
            for (int i = 0; i < mLiveAuchorCenterGoodsAdapter.getData().size(); i++) {
                AnchorBringGoodsBean.RecordListEntity item = (AnchorBringGoodsBean.RecordListEntity) mLiveAuchorCenterGoodsAdapter.getData().get(i);
                if (item == null || item.liveSellGoodsDTO == null) {
                    continue;
                }
                // Exactly the clicked row ends with push true; for a click at 2 in a list of 4,
                // rows 0, 1 and 3 are set false; rows with no DTO are skipped.
                if (i == mCurrentClickPosition) {
                    item.liveSellGoodsDTO.push = true;
                } else {
                    item.liveSellGoodsDTO.push = false;
                }
            }
            mLiveAuchorCenterGoodsAdapter.notifyDataSetChanged();
        }

        // The host is told only when it is a LiveAnchorActivity and the remembered row has a DTO.
        if (mContext != null && mContext instanceof LiveAnchorActivity && mHotPushGoods.liveSellGoodsDTO != null) {
            ((LiveAnchorActivity) mContext).setHotPushGoods(mHotPushGoods.liveSellGoodsDTO);
        }
    }


    /**
     * 点击领取优惠券
     */
    private void clickCoupon(AnchorBringGoodsBean.RecordListEntity recordListEntity) {
        // Asks the presenter for the row's coupons by buyMainId; the answer comes back in
        // getAnchorBringGoodsCouponSuccess.
        if (mLiveAnchorBringGoodsPresenter != null && recordListEntity.liveSellGoodsDTO != null) {
            mLiveAnchorBringGoodsPresenter.getAnchorBringGoodsCoupon(recordListEntity.liveSellGoodsDTO.buyMainId);
        }
    }


    /**
     * Handles the keyboard search action by reloading page 1 with the trimmed text; mScene is left
     * as the current tab set it.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed here, so "  tea " searches for "tea"; other paths send the raw text.
            mCommodityName = mEditSearch.getText().toString().trim();
            pageNum = 1;
            mLiveAuchorCenterGoodsAdapter.setNewData(null);
            initData();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the dialog has a focused view with a window token
            // to hide from.
            if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Returning true consumes the search action; any other action falls through to default
            // handling.
            return true;
        }
        return false;
    }

    /**
     * Passes the latest window count string to the host activity after the sheet closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mContext != null && mContext instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) mContext).updateGoodsWindowNum(mGoodsWindowTotalNum);
        }
    }


    /**
     * Adds the fragment itself instead of using the default show; any exception from the
     * transaction is logged under "TDialog" and the sheet simply does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction mFragmentTransaction = manager.beginTransaction();
            mFragmentTransaction.add(this, tag);
            // Allows committing after the activity saved its state, where a plain commit would
            // throw IllegalStateException.
            mFragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }

    }


}

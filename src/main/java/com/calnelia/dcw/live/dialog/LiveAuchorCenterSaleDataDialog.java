/*
 * Shows a sales-data list in a bottom sheet that takes 57% of the screen height. onCreateDialog
 * supplies a styled BottomSheetDialog, and onCreateView inflates and sizes the content, then binds
 * the views. onStart does most of the work: it dims the window, forces the sheet fully open,
 * builds the list once, reads the record id from the arguments, and turns off refresh and
 * load-more. onDestroyView releases the view bindings. The error and empty-state adapters are
 * created together with the list adapter, but only the list adapter is attached to the
 * RecyclerView.
 */
package com.calnelia.dcw.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.live.adapter.LiveAuchorcenterSaleDataAdapter;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveAuchorCenterSaleDataDialog extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Created in initRecyclerView and set as the RecyclerView's adapter.
     */
    private LiveAuchorcenterSaleDataAdapter mLiveAuchorcenterSaleDataAdapter;
    private CrowdErrorAdapter mCrowdErrorAdapter;
    private EmptyDataAdapter mEmptyDataAdapter;

    /**
     * Returned by ButterKnife.bind in onCreateView and cleared in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Filled from the "liveRecordId" argument in onStart; stays null when the argument is absent.
     */
    private String liveRecordId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The styled dialog needs a context, so without one the default dialog is returned.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentCommentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_auchorcenter_data, container, false);
        int[] widthAndHeight = SysUtils.getScreenSize(getContext());
        // The height uses the second entry of the screen size. For example, 2000 px × 0.57 gives a
        // sheet 1140 px tall, and the width fills the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (widthAndHeight[1] * 0.57)));
        // Binding happens here, so mRecyclerView and mSmartRefresh are set before onStart reads
        // them.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because the dialog exists by the time onStart runs.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.3f;
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
        // design_bottom_sheet is the container the support BottomSheetDialog wraps the content in.
        // Setting it to expanded opens the sheet at full height instead of its peek height.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // onStart runs on every return to the foreground, so the list is set up only while its
        // view has no adapter yet; the argument read repeats each time.
        if (mRecyclerView.getAdapter() == null) {
            initRecyclerView();
        }
        if (getArguments()!=null) {
            if (getArguments().containsKey("liveRecordId")) {
                liveRecordId = getArguments().getString("liveRecordId");
            }
        }
        // With both gestures off, the SmartRefreshLayout only wraps the list.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setEnableRefresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws on a second unbind, so it is called only while mUnbinder is set, and
        // then nulled.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets a vertical layout manager, a spacing decoration built from 20 dp and 5 dp values, and
     * the sale-data adapter. It also prepares the error and empty-state adapters, each with its
     * own SingleLayoutHelper.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, SysUtils.dip2px(getContext(), 20), 0, SysUtils.dip2px(getContext(), 5)));
        mLiveAuchorcenterSaleDataAdapter = new LiveAuchorcenterSaleDataAdapter(getContext());
        mRecyclerView.setAdapter(mLiveAuchorcenterSaleDataAdapter);
        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
        // The empty state gets a message, an empty second text, and a drawable.
        mEmptyDataAdapter.setEmptyContent("暂无销售记录", "", R.drawable.live_quesheng);
        mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
            @Override
            public void onRefreshClick() {

            }
        });
    }


}

/*
 * Shows a dialog with a user's spending and saving totals above a paged list of records. On view
 * creation it binds the layout, styles the window and calls initViews, which starts the totals
 * request through loadCalculator; loadCalculator then requests page 1 of the records. Record pages
 * load through loadRecords: the adapter's load-more callback raises page before each request, and
 * a failed later page lowers it again. The Loading view is the list's empty view and shows the
 * loading, failure, retry and no-data states. Every request joins one CompositeSubscription, which
 * onDestroy cancels before it releases the view bindings.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.address.StoreLoader;
import com.calnelia.dcw.bean.fresh.goods.FreshCalculatorRecordsBean;
import com.calnelia.dcw.bean.fresh.goods.FreshReturnRecordsContentList;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import rx.subscriptions.CompositeSubscription;

public class FreshSpellSaveCalculatorDialog extends DialogFragment {
    public static final String TAG = "FreshSpellSaveCalculatorDialog";
    
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.tv_consume_money)
    TextView mTvConsumeMoney;
    @BindView(R.id.tv_save_money)
    TextView mTvSaveMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.ll_caculator)
    RelativeLayout mLlCaculator;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.ll_consume)
    LinearLayout mLlConsume;
    @BindView(R.id.ll_save_caculator)
    LinearLayout mLlSaveCaculator;
    @BindView(R.id.tv_save_desc)
    TextView mTvSaveDesc;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.view)
    View mView;
    Activity activity;
    /**
     * Created lazily in loadCalculator; loadRecords uses it without a null check, so
     * loadCalculator has to run before any records request.
     */
    StoreLoader model;
    int screenWidth = 0  ;
    FreshSpellSaveAdapter adapter;
    Loading loading;
    /**
     * Page numbers start at 1. onRefresh and loadCalculator reset page to 1, the load-more
     * callback raises it before a request, and a failed later page lowers it back. pageSize also
     * decides when paging stops, because a page with fewer items ends load-more.
     */
    int page = 1, pageSize = 10;
    /**
     * Passed unchanged as the third argument of every records request.
     */
    String type = "2";
    /**
     * The requests still running; cancelled in onDestroy, so no answer reaches the unbound views.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The image loader, the Loading view, the subscribers and the dp conversions all take this
        // stored activity.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this call comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fresh_spell_save_calculator, container);
        // The Unbinder is kept so that onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        screenWidth = SysUtils.getScreenSize(getActivity())[0];
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside the dialog also dismisses it, alongside the two click targets handled
        // in onViewClicked.
        getDialog().setCanceledOnTouchOutside(true);
        initViews();
        return view;
    }

    private void initViews() {
        // Sets the enter and exit animation style through the window's attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // Starts the totals request and, through it, page 1 of the records.
        loadCalculator();
        loading = new Loading(activity);
        adapter = new FreshSpellSaveAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The second argument ties load-more to this RecyclerView. Each callback raises page
        // first, so the request asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadRecords();
            }
        }, mRecyclerView);
        if (loading == null) {
            loading = new Loading(activity);
        }
        loading.showLoading();
        // The Loading view is the adapter's empty view, so it shows only while the list has no
        // items: a spinner first, then the failure or no-data state set by the record callbacks.
        adapter.setEmptyView(loading);
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // A retry from the Loading view starts over at page 1.
                page = 1;
                loadRecords();
                loading.showLoading();
            }

            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void loadCalculator() {
        if (model == null) {
            model = new StoreLoader();
        }
        // The result is checked by type. Anything that is not a FreshCalculatorRecordsBean is
        // ignored, and the totals keep their layout text.
        subscriptions.add(RxHelper.toSubscribe(model.getCalculatorRecords(), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                if (object != null && object instanceof FreshCalculatorRecordsBean) {
                    FreshCalculatorRecordsBean bean = (FreshCalculatorRecordsBean) object;
                    if (bean != null) {
                        showCalculator(bean);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }
        },false));
        // The records request starts right after the totals request is subscribed, without waiting
        // for its answer. Page is reset to 1 first.
        page = 1;
        loadRecords();
    }

    private void showCalculator(FreshCalculatorRecordsBean bean) {
        // Each amount is formatted by SysUtils.calculateProfit and given a ¥ prefix. A null amount
        // leaves its text view unchanged.
        if (bean.total != null) {
            mTvConsumeMoney.setText("¥" + SysUtils.calculateProfit(bean.total));
        }
        if (bean.economy != null) {
            mTvSaveMoney.setText("¥" + SysUtils.calculateProfit(bean.economy));
        }
        // The ic_unlogin_boy drawable is passed to the image loader as the default avatar.
        GlideHelper.getInstance().loadImageCircle(activity, bean.headImg, mIvAvatar, R.drawable.ic_unlogin_boy);
        // A null or empty user name shows a fixed greeting instead.
        if (!TextUtils.isEmpty(bean.userName)){
            mTvTop.setText(bean.userName);
        }else {
            mTvTop.setText("Hi,实力土豪!");
        }
    }

    private void loadRecords() {
        // Requests the current page with pageSize items and type. The callbacks below update the
        // adapter's load-more state and the Loading view.
        subscriptions.add(RxHelper.toSubscribe(model.getGroupCounterRecords(page,pageSize,type), new LoadingSubscriber(activity) {
            @Override
            protected void _onNext(Object object) {
                // The load-more progress is cleared on every answer, before the type check, so a
                // result of an unexpected type still ends the spinner.
                adapter.loadMoreComplete();
                if (object != null && object instanceof FreshReturnRecordsContentList) {
                    FreshReturnRecordsContentList recordsList = (FreshReturnRecordsContentList) object;
                    if (recordsList != null) {
                        showRecords(recordsList);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // Switches the Loading view to its default failure state, which is visible only
                // while the list is empty.
                loading.showDefaultFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure on a later page marks load-more failed and keeps the page.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        },false));
    }

    private void showRecords(FreshReturnRecordsContentList recordsList) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            if (recordsList.recordList == null || recordsList.recordList.size() == 0) {
                // With no records on page 1, the no-data layout is centred in its RelativeLayout
                // parent and its image is sized to 90 dp square, converted to pixels by dip2px.
                loading.showNoData(R.drawable.ic_no_order,"暂无记录");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loading.noDataLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                loading.noDataLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) loading.noDataImage.getLayoutParams();
                layoutParams1.width = SysUtils.dip2px(activity,90);
                layoutParams1.height = SysUtils.dip2px(activity,90);
                loading.noDataImage.setLayoutParams(layoutParams1);
            }else {
                loading.showSuccess();
                adapter.setNewData(recordsList.recordList);
            }
        }else {
            loading.showSuccess();
            adapter.addData(recordsList.recordList);
        }
        // A short page ends paging. For example, 7 items with pageSize 10 calls loadMoreEnd. An
        // empty page also ends paging.
        if (recordsList != null && recordsList.recordList != null && recordsList.recordList.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // With commitAllowingStateLoss, the dialog can be added even after the host has saved its
        // state, where commit would throw. Any other exception from the transaction is logged
        // under the TDialog tag, and the dialog is then not shown.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("TDialog", e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        // The unbinder is still null if onCreateView never ran, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    Unbinder unbinder;

    @OnClick({R.id.tv_continue, R.id.view})
    public void onViewClicked(View view) {
        // The continue text and the view with id view both just dismiss the dialog.
        switch (view.getId()) {
            case R.id.tv_continue:
            case R.id.view:
                dismiss();
                break;
        }
    }
}

/*
 * Lets the user pick a month-card spec, a quantity and a store, then creates the card order. The
 * spec bean comes from the launching intent under "data", and its card list fills a flow-laid-out
 * adapter. Tapping a card, the minus and plus buttons, and typing into the count field each
 * recompute the total as count times the selected card's price. The store comes back from a
 * separate picker screen started for result, and submitOrder checks for it before asking the
 * presenter to create the order. On success the pay screen opens with the returned bean, and a
 * main-thread payment-result event decides whether to go to the order list or show a toast.
 */
package com.calnelia.dcw.fresh.home.month;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.widget.recyler.FlowLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 规格选择
 */
@Route(path = "/fresh/home/month/FreshAddSpecActivity")
public class FreshAddSpecActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        MonthCardContract.FreshMonthCardView {
    /**
     * Views are assigned by FreshAddSpecActivity_ViewBinding through these fields, so they must
     * not be private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_choose_store)
    ImageView ivChooseStore;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * The adapter holds the selected position. Every total, submitOrder and chooseStore read the
     * card from spec.freshCardList at that index.
     */
    private FreshSpecAdapter adapter;

    /**
     * Holds the quantity last parsed from etCount. submitOrder sends this cached value and does
     * not parse the text again.
     */
    private int count;
    /**
     * Set only in onActivityResult from the picked store, so it stays 0 until a store has been
     * chosen.
     */
    private long storeId;
    private MonthCardContract.MonthCardPresenter presenter;
    /**
     * Comes from the intent in loadIntentData and can be replaced later by queryInfoSuccess.
     */
    FreshMonthCardSpecBean spec;
    OrderStoreBean store;

    private boolean canSubmit = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ARouter fill any autowired fields from the intent extras before the views are set
        // up.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fresh_month_popup_layout;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // spec must be loaded before the recycler and watcher are set up, and initData's
        // updateSpecPrice reads it afterwards.
        loadIntentData();
        initRecyclerView();
        initCountWatcher();

        initPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        updateSpecPrice();
    }

    private void loadIntentData() {
        if (getIntent().hasExtra("data"))
            spec = (FreshMonthCardSpecBean) getIntent().getSerializableExtra("data");
        // onBackPressed does not return from initView, so the later steps still run with a null
        // spec, and every user of spec checks for null.
        if (spec == null)
            onBackPressed();
    }

    private void initRecyclerView() {
        if (adapter == null)
            adapter = new FreshSpecAdapter();
        FlowLayoutManager manager = new FlowLayoutManager();
        // Adds a 5 dp gap between the card chips laid out by FlowLayoutManager.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(5.0F)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Always shows the first card, not the adapter's selected one. Example: count text "2" and
     * price 39.9 give a total of DFUtils.multiply(2, 39.9), formatted after "¥". The parse here is
     * not inside a try, so etCount must hold a number when this runs.
     */
    private void updateSpecPrice() {
        if (spec == null)
            return;
        // Runs before the empty-list check, so a null or empty list still replaces the chips
        // shown.
        adapter.setNewData(spec.freshCardList);
        if (spec.freshCardList == null || spec.freshCardList.size() == 0)
            return;
        FreshMonthCardSpecBean.FreshCardListBean card = spec.freshCardList.get(0);
        tvItemPrice.setText(String.format("¥%s", DFUtils.decimalFormat(card.price)));
        count = Integer.valueOf(etCount.getText().toString());
        tvDesc.setText(card.illustration);

        tvTotalPrice.setText(String.format("¥%s", DFUtils.decimalFormat(DFUtils.multiply(count, card.price))));
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new MonthCardPresenterImpl(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (spec == null || spec.freshCardList == null) {
            return;
        }
        if (view.getId() == R.id.tv_month_card) {
            this.adapter.setSelectedPosition(position);
            FreshMonthCardSpecBean.FreshCardListBean card = spec.freshCardList.get(position);
            tvItemPrice.setText(String.format("¥%s", DFUtils.decimalFormat(card.price)));
            tvDesc.setText(card.illustration);

            // If the count text does not parse, the exception is swallowed: the price and
            // description change, but the old total stays.
            try {
                count = Integer.valueOf(etCount.getText().toString());
                tvTotalPrice.setText(String.format("¥%s", DFUtils.decimalFormat(DFUtils.multiply(count,
                        spec.freshCardList.get(this.adapter.getSelectedPosition()).price))));
            } catch (Exception e) {

            }
        }
    }

    /**
     * ll_store and tv_store both open the same store picker.
     */
    @OnClick({R.id.tv_reduce, R.id.tv_increase, R.id.btn_buy, R.id.iv_close, R.id.tv_store, R.id.ll_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                decreaseCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.btn_buy:
                submitOrder();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_store:
            case R.id.tv_store:
                chooseStore();
                break;
            default:
                break;
        }
    }

    /**
     * Lowers the count but never below 1, so "3" becomes 2 and "1" stays 1. Writing the count back
     * into etCount also fires the count watcher, which recomputes the total a second time.
     */
    private void decreaseCount() {
        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtils.showNormalShort(this, "购买数量不可为空");
            return;
        }
        try {
            count = Integer.valueOf(etCount.getText().toString());
            if (count > 1) {
                count--;
            }
            // With no cards, the lowered value stays only in count, and etCount keeps its old
            // text.
            if (spec == null || spec.freshCardList == null || spec.freshCardList.size() == 0){
                return;
            }
            etCount.setText("" + count);
            tvTotalPrice.setText(String.format("¥%s", DFUtils.decimalFormat(DFUtils.multiply(count,
                    spec.freshCardList.get(adapter.getSelectedPosition()).price))));
            // The reduce button uses fresh_cart_reduce_bg at exactly 1 and fresh_cart_reduce_bg2
            // above 1.
            tvReduce.setBackgroundDrawable(count == 1 ? getResources().getDrawable(R.drawable.fresh_cart_reduce_bg) :
                    getResources().getDrawable(R.drawable.fresh_cart_reduce_bg2));

        } catch (Exception e) {

        }
    }

    /**
     * Raises the count by one up to a cap of 100, so 99 becomes 100 and 100 stays 100. Unlike
     * decreaseCount, the parse is not inside a try.
     */
    private void increaseCount() {
        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtils.showNormalShort(this, "购买数量不可为空");
            return;
        }
        count = Integer.valueOf(etCount.getText().toString());
        if (count < 100)
            count += 1;
        if (spec == null || spec.freshCardList == null || spec.freshCardList.size() == 0)
            return;
        etCount.setText("" + count);
        tvTotalPrice.setText(String.format("¥%s", DFUtils.decimalFormat(DFUtils.multiply(count,
                spec.freshCardList.get(adapter.getSelectedPosition()).price))));
        tvReduce.setBackgroundDrawable(count == 1 ? getResources().getDrawable(R.drawable.fresh_cart_reduce_bg) :
                getResources().getDrawable(R.drawable.fresh_cart_reduce_bg2));
    }

    /**
     * Every edit parses the field again. A value below 1 is replaced with "1", which fires this
     * watcher again, and the second run computes the total for 1. Typed values have no upper cap;
     * only the plus button stops at 100. Empty or non-numeric text, or a missing spec, ends in the
     * catch and keeps the previous total.
     */
    private void initCountWatcher() {
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    count = Integer.valueOf(etCount.getText().toString());
                    if (count < 1) {
                        ToastUtils.showNormalShort(FreshAddSpecActivity.this, "购买数量不能小于1");
                        etCount.setText("1");
                        return;
                    }
                    tvTotalPrice.setText(String.format("¥%s", DFUtils.decimalFormat(DFUtils.multiply(count,
                            spec.freshCardList.get(adapter.getSelectedPosition()).price))));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Checks run in this order: cards present, selected card non-null, tvStore text non-empty,
     * count text non-empty. Only then does it send the card id, the cached count, a fixed
     * payment-method string and storeId to the presenter.
     */
    private void submitOrder() {
        if (spec == null || spec.freshCardList == null || spec.freshCardList.size() == 0 || adapter == null)
            return;
        FreshMonthCardSpecBean.FreshCardListBean card = spec.freshCardList.get(adapter.getSelectedPosition());
        if (card == null)
            return;
        if (TextUtils.isEmpty(tvStore.getText().toString())){
            ToastUtils.showToastCenter(this,"请选择门店", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(etCount.getText().toString())) {
            ToastUtils.showNormalShort(this, "购买数量不可为空");
            return;
        }
        presenter.requestCreateCardOrder(card.id, count,
                "alipay", storeId);
    }

    @Override
    public void queryInfoSuccess(FreshMonthCardSpecBean spec) {
        this.spec = spec;
        updateSpecPrice();
    }

    @Override
    public void queryInfoFailure() {

    }

    /**
     * Opens the pay screen with the order bean and closes this picker, so going back from payment
     * does not return here.
     */
    @Override
    public void createCardOrderSuccess(FreshMonthPayBean bean) {
        canSubmit = true;
        ARouter.getInstance().build("/fresh/home/month/FreshMonthPayActivity")
                .withSerializable("data", bean)
                .navigation();
        finish();
    }

    @Override
    public void getExpCardSuccess() {

    }

    @Override
    public void getExpCardFailure() {

    }

    @Override
    public void toLogin() {

    }

    @Override
    public void toFreshAddress() {

    }

    /**
     * Runs on the main thread. Status "9000" posts OrderCompleteEvent, opens the order list and
     * closes this screen; "6001" shows a cancel toast; any other status shows a failure toast.
     * resultStatus must be non-null, or equals throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPay(EventMessages.AliPayResultEvent event) {
        canSubmit = true;
        if (event.resultStatus.equals("9000")) {
            EventBus2.post(new EventMessages.OrderCompleteEvent());
            ARouter.getInstance().build("/me/order/OrderListActivity2").navigation();
            finish();
        } else if (event.resultStatus.equals("6001")) {
            toast("已取消支付");
        } else {
            toast("支付失败");
        }
    }

    /**
     * Starts the store-binding fragment for result with request code 1030. It passes the selected
     * card's id as a string, or an empty id when there are no cards or reading the id fails.
     */
    private void chooseStore() {
        if (adapter == null || spec == null || spec.freshCardList == null || spec.freshCardList.size() == 0) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment")
                    .withString("freshCardId", "")
                    .navigation(getActivity(), 1030);
        } else {
            try {
                int id = spec.freshCardList.get(adapter.getSelectedPosition()).id;
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment")
                        .withString("freshCardId", String.valueOf(id))
                        .navigation(getActivity(), 1030);
            } catch (Exception e) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment")
                        .withString("freshCardId", "")
                        .navigation(getActivity(), 1030);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1030 with result 1031 from the picker is handled. The "store" extra must be
        // present, because its name and id are read without a null check.
        if (requestCode == 1030 && resultCode == 1031) {
            if (data == null) return;
            store = (OrderStoreBean) data.getSerializableExtra("store");
            String name = store.name;
            storeId = store.id;
            tvStore.setText(name);
        }
    }

    /**
     * Supplies this screen as the host Activity; chooseStore uses it to start the picker for a
     * result.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}

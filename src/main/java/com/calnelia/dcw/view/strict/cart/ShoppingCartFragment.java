/*
 * Shows the strict-selection shopping cart as a single list in which each shop's header row is
 * followed by that shop's goods rows, and lets the user check rows, change quantity or spec,
 * delete goods, or check out. The presenter loads carts and calls back into showCart, which
 * flattens the shops into cartItems and records which header owns each row in positionToHeader.
 * Check handlers, select-all, totals and checkout all read that mapping together with the
 * adapter's checked map and counts map, all keyed by row position. The edit button's text sets
 * editMode, which decides whether the bottom button settles the order or deletes the checked
 * goods.
 */
package com.calnelia.dcw.view.strict.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppShoppingCartDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends BaseNoLazyFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ShoppingCartAdapter.ItemDeleteListener, ShoppingCartContract.ShoppingCartView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cb_all)
    ImageView cbAll;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Flattened rows handed to the adapter, with headers and goods mixed; a row's index here is
     * the position key used by every map below.
     */
    private List<AppShoppingCartDTO.ShoppingCartDto> cartItems = new LinkedList<>();
    private LinkedList<AppShoppingCartDTO> shopCarts = new LinkedList<>();


    /**
     * Maps every row position to the position of its shop header, so a header maps to itself.
     * Header entries are told apart from goods entries by key equal to value.
     */
    private Map<Integer, Integer> positionToHeader = new LinkedHashMap<>();
    /**
     * Kept in step with the edit button's label: NormalEdit while it reads the manage string,
     * WaitSave otherwise.
     */
    public CartEditMode editMode = CartEditMode.NormalEdit;
    /**
     * Set by goToConfirmOrder and read later by navigateToStrictOrder when the presenter answers.
     */
    private PreOrderVo preOrderVo;
    //空布局view
    private View emptyView;

    private ShoppingCartAdapter adapter;
    private ShoppingCartContract.ShoppingCartPresenter presenter;


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shopping_cart;
    }

    @Override
    protected void initView() {
        // Views are set up before the presenter is created, because presenter callbacks touch the
        // adapter and bound views.
        super.initView();
        mTvEdit.setText("管理");
        initRecyclerView();
        initEmptyView();

        initPresenter();
    }


    /**
     * initData calls presenter.loadShoppingCart without a null check, so this must have run first
     * in initView.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new ShoppingCartPresenterImpl(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadShoppingCart(getActivity());
    }

    @Override
    public void showCart(LinkedList<AppShoppingCartDTO> carts) {
        // Every reload starts from no checked rows, because the old positions no longer match the
        // new list.
        cartItems.clear();
        positionToHeader.clear();
        adapter.getCheckedMap().clear();
        mTvEdit.setOnClickListener(this);
        mTvEdit.setClickable(null != carts && carts.size() != 0);
        bottom.setVisibility(null != carts && carts.size() != 0 ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(View.VISIBLE);
        // editMode is worked out again from the label, so a reload keeps the current mode rather
        // than resetting it.
        editMode = mTvEdit.getText().toString().equals(getString(R.string.manage)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
        if (null == carts) {
            return;
        }
        this.shopCarts = carts;
        int goodsIndex = 0;
        int shopIndex = 0;
        // Header position is goodsIndex + shopIndex taken before shopIndex grows. Example: shop A
        // with 2 goods and shop B with 1 gives A's header at 0, its goods at 1 and 2, B's header
        // at 3 and its good at 4. These match the cartItems indices because a row is added exactly
        // when a position is recorded; null shops or goods add neither.
        for (int i = 0; i < shopCarts.size(); i++) {
            AppShoppingCartDTO cartDTO = shopCarts.get(i);
            if (null != cartDTO) {
                AppShoppingCartDTO.ShoppingCartDto dto = new AppShoppingCartDTO.ShoppingCartDto(true, cartDTO.getShopName(), cartDTO.mentionPrice, cartDTO.startingPrice);
                int headerPos = goodsIndex + shopIndex;
                positionToHeader.put(headerPos, headerPos);
                shopIndex++;
                cartItems.add(dto);
                if (cartDTO.getAppShoppingCarDTOList() != null) {
                    List<AppShoppingCartDTO.AppShoppingCarDTOListBean> beens = cartDTO.getAppShoppingCarDTOList();
                    for (int j = 0; j < beens.size(); j++) {
                        if (null != beens.get(j)) {
                            positionToHeader.put(goodsIndex + shopIndex, headerPos);
                            goodsIndex++;
                            AppShoppingCartDTO.AppShoppingCarDTOListBean bean = beens.get(j);
                            // isLast marks only the final goods row of each shop.
                            if (j == beens.size() - 1) {
                                bean.isLast = true;
                            } else {
                                bean.isLast = false;
                            }
                            cartItems.add(new AppShoppingCartDTO.ShoppingCartDto(bean));
                        }
                    }
                }
            }
        }
        // The label counts goods rows, not quantities; updateGoodsNum later replaces it with a sum
        // of quantities.
        mTvTotalNum.setText("总共" + goodsIndex + "件宝贝");
        adapter.setNewData(cartItems);
    }

    @Override
    public void showEmptyState() {
        // Decides from the rows still held, so an earlier cart stays usable after a failed load.
        mTvEdit.setClickable(null != cartItems && cartItems.size() != 0);
        bottom.setVisibility(null != cartItems && cartItems.size() != 0 ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(null == cartItems || cartItems.size() == 0 ? View.GONE : View.VISIBLE);
        adapter.loadMoreFail();
    }

    /**
     * Resets checks, counts and data before reloading through initData, so the total drawn on the
     * next line comes from empty counts and is zero.
     */
    @Override
    public void onGoodsDeleted() {
        adapter.getCheckedMap().clear();
        adapter.counts.clear();
        adapter.notifyDataSetChanged();
        ToastUtils.showNormalShort(getActivity(), "删除成功");
        adapter.getData().clear();
        cbAll.setSelected(false);
        tvSumPrice.setText("¥" + getTotalPrice());
        initData();
    }

    @Override
    public void navigateToOrder(AppOrderDTO appOrderDTO) {
        // Goes to ConfirmOrderActivity only when the receive types are given and lack "MENTION"; a
        // null list or one containing "MENTION" goes to ConfirmOrderActivity2.
        ARouter.getInstance().build(appOrderDTO.receiveTypeList != null && !appOrderDTO.receiveTypeList.contains("MENTION") ? "/strict/order/ConfirmOrderActivity" : "/strict/order/ConfirmOrderActivity2")
                .withString("mainOrderId", appOrderDTO.getMainOrderId()).navigation();
    }

    /**
     * Empties both the adapter data and cartItems, then hides the bottom bar and the edit button
     * because no rows remain.
     */
    @Override
    public void onCartCleared() {
        if (adapter != null) {
            if (adapter.getData() != null) {
                adapter.getData().clear();
            }
        }
        cartItems.clear();
        adapter.notifyDataSetChanged();
        cbAll.setSelected(false);
        mTvEdit.setClickable(null != cartItems && cartItems.size() != 0);
        bottom.setVisibility(null != cartItems && cartItems.size() != 0 ? View.VISIBLE : View.GONE);
        mTvEdit.setVisibility(null == cartItems || cartItems.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void navigateToStrictOrder(StrictConfirmOrderBean confirmOrderBean) {
        // Needs the preOrderVo built by goToConfirmOrder; if it is null the call does nothing. The
        // route is picked by the same "MENTION" rule as navigateToOrder.
        if (preOrderVo != null) {
            ARouter.getInstance().build(confirmOrderBean.receiveTyps != null && !confirmOrderBean.receiveTyps.contains("MENTION") ? "/strict/order/ConfirmOrderActivity" : "/strict/order/ConfirmOrderActivity2")
                    .withSerializable("preordervo", preOrderVo).withSerializable("order_info", confirmOrderBean).navigation();
        }
    }

    private void initRecyclerView() {
        if (adapter == null) {
            // The adapter gets a reference to cartItems, which showCart fills in place.
            adapter = new ShoppingCartAdapter(this, R.layout.item_shopping_cart, R.layout.item_shopping_cart_header, cartItems);
        }
        adapter.setOnItemChildClickListener(this);
        adapter.setDeleteListener(this);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getContext()));
        recyclerView.setAdapter(adapter);
        CartItemDecoration decoration = new CartItemDecoration(recyclerView);
        // Rows get 10dp of spacing, converted to pixels for this screen.
        decoration.setSpacing(SysUtils.dip2px(mActivity, 10.0F));
        recyclerView.addItemDecoration(decoration);
    }

    private void initEmptyView() {
        emptyView = View.inflate(getActivity(), R.layout.shopping_cart_empty_layout, null);
        TextView strollTv = emptyView.findViewById(R.id.tv_stroll);
        strollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });
        // Relies on initRecyclerView having made the adapter already; otherwise the empty view
        // would never be attached.
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // bean is read before the switch, so for header rows it is whatever the header dto
        // carries; only the spec, delete and count cases use it.
        AppShoppingCartDTO.AppShoppingCarDTOListBean bean = ((AppShoppingCartDTO.ShoppingCartDto) adapter.getData().get(position)).bean;
        switch (view.getId()) {
            //item check box
            case R.id.item_check: {
                CheckBox checkBox = (CheckBox) view;
                boolean isChecked = checkBox.isChecked();
                // Goods row: stores its own check, then works out the header check. Checking a row
                // checks the header only if every other row under the same header has an entry
                // that is true; a row with no entry counts as unchecked. Unchecking any row always
                // unchecks the header.
                if (positionToHeader.containsKey(position)) {
                    int headerPos = positionToHeader.get(position);
                    this.adapter.getCheckedMap().put(position, isChecked);
                    this.adapter.notifyItemChanged(position);
                    if (isChecked) {
                        Map<Integer, Boolean> checkedMap = this.adapter.getCheckedMap();
                        boolean temp = true;
                        for (Map.Entry<Integer, Integer> entry : positionToHeader.entrySet()) {
                            // The header's own entry is skipped so that its old value does not
                            // block the result.
                            if (entry.getKey() != headerPos && entry.getValue() == headerPos) {
                                if (!checkedMap.containsKey(entry.getKey())) {
                                    temp = false;
                                    break;
                                } else {
                                    temp = checkedMap.get(entry.getKey()) && temp;
                                }
                            }
                        }
                        if (temp) {
                            this.adapter.getCheckedMap().put(headerPos, temp);
                            this.adapter.notifyItemChanged(headerPos);
                        }
                    } else {
                        this.adapter.getCheckedMap().put(headerPos, isChecked);
                        this.adapter.notifyItemChanged(headerPos);
                    }
                }

                updateSelectAllState();
                refreshBottomBar();
                break;
            }
            //选择商品规格
            case R.id.tv_spec: {
                // Opened with request code 1111; onActivityResult takes the chosen spec and count
                // back for this position.
                ARouter.getInstance().build("/strict/commodity/detail/cart/ShoppingCartChooseSpecDialog")
                        .withString("buyMainId", String.valueOf(bean.getBuyMainId()))
                        .withInt("position", position).greenChannel().navigation(getActivity(), 1111);
                break;
            }
            //header check box
            case R.id.title_check: {
                CheckBox checkBox = (CheckBox) view;
                boolean isChecked = checkBox.isChecked();

                // A header maps to itself, so the loop sets the header and all of its goods rows
                // to the header's new state.
                if (positionToHeader.containsKey(position)) {
                    this.adapter.getCheckedMap().put(position, isChecked);
                    int headerPos = positionToHeader.get(position);
                    for (Map.Entry<Integer, Integer> entry : positionToHeader.entrySet()) {
                        if (entry.getValue() == headerPos) {
                            this.adapter.getCheckedMap().put(entry.getKey(), isChecked);
                            this.adapter.notifyItemChanged(entry.getKey());
                        }
                    }

                }

                updateSelectAllState();
                refreshBottomBar();
                break;
            }
            case R.id.ll_delete: {
                // A single id is sent to deleteGoods only after the user confirms; the left button
                // does nothing.
                List<Integer> shoppingCartIds = new ArrayList<>();
                shoppingCartIds.add(bean.getShoppingCarId());
                TipDialog2 dialog = new TipDialog2(getActivity(), "确定删除该商品吗?");
                dialog.show();
                dialog.setListener(new TipDialog2.TipDialogListener() {

                    @Override
                    public void clickRight() {
                        //删除当前商品
                        presenter.deleteGoods(getActivity(), shoppingCartIds);
                    }

                    @Override
                    public void clickLeft() {

                    }
                });
                break;
            }
            case R.id.et_count: {
                // The count dialog gets the row position and current count; its result comes back
                // through updateGoodsNum.
                ShoppingCartChooseBuyNumDialog dialog = new ShoppingCartChooseBuyNumDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("count", bean.getCounts());
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), ShoppingCartChooseBuyNumDialog.TAG);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择商品规格结果回调
        if (requestCode == 1111 && resultCode == 2222) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                int position = data.getIntExtra("position", 0);
                AppShoppingCartDTO.AppShoppingCarDTOListBean bean = adapter.getData().get(position).bean;
                // count comes as a string extra and is parsed before it is stored on the bean.
                bean.setCounts(Integer.valueOf(data.getStringExtra("count")));
                if (data.getSerializableExtra("bean") instanceof ShopBuySpecAndStockVoListBean) {
                    ShopBuySpecAndStockVoListBean specBean = (ShopBuySpecAndStockVoListBean) data.getSerializableExtra("bean");
                    if (null != specBean) {
                        // Spec id and price change only when the picked spec supplies them, while
                        // the tag name is always replaced.
                        if (!TextUtils.isEmpty(specBean.getBuySpecId())) {
                            bean.setBuySpecId(Integer.valueOf(specBean.getBuySpecId()));
                        }
                        bean.setTagName(specBean.getSpecName());
                        if (!TextUtils.isEmpty(specBean.getPrice())) {
                            bean.setRealPrice(Double.valueOf(specBean.getPrice()));
                        }
                    }
                }
                // The "chooseSpec" payload allows a partial rebind of the row instead of a full
                // redraw.
                adapter.notifyItemChanged(position, "chooseSpec");
            }
            refreshBottomBar();
        }
    }

    //接收商品数量更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNum(EventMessages.GoodsNumChangeEvent event) {
        if (adapter != null) {
            // Keeps the bean and the adapter's counts map in step, since totals and checkout read
            // them from different places.
            adapter.getData().get(event.position).bean.setCounts(event.count);
            adapter.counts.put(event.position, event.count);
            // Sums quantities of all rows in counts, whether checked or not. Example: counts {1:2,
            // 2:3, 4:1} shows 6.
            int sumGoodsNum = 0;
            for (Map.Entry<Integer, Integer> entry : adapter.counts.entrySet()) {
                sumGoodsNum += entry.getValue();
            }
            mTvTotalNum.setText("总共" + sumGoodsNum + "件宝贝");
            refreshBottomBar();
            adapter.notifyItemChanged(event.position, "");
        }
    }

    /**
     * 是否全部选中
     */
    private void updateSelectAllState() {
        // Only header entries are looked at, and all of them must be checked true. A header with
        // no entry stops the loop as false, so an empty cart also ends up true.
        boolean checkTemp = true;
        for (Map.Entry<Integer, Integer> entry : positionToHeader.entrySet()) {
            if (entry.getKey().equals(entry.getValue())) {
                if (adapter.getCheckedMap().containsKey(entry.getKey())) {
                    checkTemp = checkTemp && adapter.getCheckedMap().get(entry.getKey());
                } else {
                    checkTemp = false;
                    break;
                }
            }
        }

        cbAll.setSelected(checkTemp);
    }

    @OnClick({R.id.tv_all, R.id.cb_all, R.id.tv_account, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.cb_all:
                toggleSelectAll();
                break;
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.tv_account:
                // The same bottom button deletes the checked goods in WaitSave mode and settles
                // the order in NormalEdit mode.
                switch (editMode) {
                    case WaitSave:
                        deleteSelectedGoods();
                        break;
                    case NormalEdit:
                        goToConfirmOrder();
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 结算
     */
    private void goToConfirmOrder() {
        if (adapter == null || adapter.getCheckedMap() == null || cartItems.size() == 0) {
            return;
        }
        List<PreOrderGoodVo> list = new ArrayList<>();
        preOrderVo = new PreOrderVo();
        Map<Integer, Boolean> checkedMap = adapter.getCheckedMap();
        AppConfirmOrderDTO confirmOrderDTO = new AppConfirmOrderDTO();
        LinkedList<AppConfirmOrderDTO.ConfirmOrderDTO> goodsList = new LinkedList<>();
        // Only true entries for goods rows within range are used, so header checks and stale
        // positions are skipped. Each goods row fills one ConfirmOrderDTO and one PreOrderGoodVo
        // with the same count, spec id and cart id.
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue() && entry.getKey() < cartItems.size() && !cartItems.get(entry.getKey()).isHeader) {
                AppConfirmOrderDTO.ConfirmOrderDTO dto = new AppConfirmOrderDTO.ConfirmOrderDTO();
                dto.counts = cartItems.get(entry.getKey()).bean.getCounts();
                dto.buySpecId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuySpecId());
                dto.shoppingCarId = String.valueOf(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                goodsList.add(dto);

                PreOrderGoodVo vo1 = new PreOrderGoodVo();
                vo1.counts = cartItems.get(entry.getKey()).bean.getCounts();
                vo1.buySpecId = String.valueOf(cartItems.get(entry.getKey()).bean.getBuySpecId());
                vo1.shoppingCarId = String.valueOf(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                list.add(vo1);



            }
        }
        // Stops with a prompt when no goods row is checked, even if headers are.
        if (goodsList.size() == 0) {
            ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
            return;
        }
        confirmOrderDTO.goods = goodsList;
        preOrderVo.goods = list;
        preOrderVo.platform = "app";
        //跳转到订单确认页
        presenter.preOrder(getActivity(), "", preOrderVo);
    }

    /**
     * 批量删除商品
     */
    private void deleteSelectedGoods() {
        if (adapter == null || adapter.getCheckedMap() == null || cartItems.size() == 0) {
            return;
        }
        Map<Integer, Boolean> checkedMap = adapter.getCheckedMap();
        int deleteNum = 0;
        List<Integer> shoppingCartIds=new ArrayList<>();
        // Collects cart ids only from checked goods rows, using the same filter as checkout.
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue() && entry.getKey() < cartItems.size() && !cartItems.get(entry.getKey()).isHeader) {
                shoppingCartIds.add(cartItems.get(entry.getKey()).bean.getShoppingCarId());
                deleteNum++;
            }
        }
        if (deleteNum == 0) {
            ToastUtils.showNormalShort(getActivity(), "请至少选择一件商品删除");
            return;
        }
        // Copied into a final local so the dialog callback can choose between batch delete for
        // more than one id and single delete otherwise.
        final int finalNum = deleteNum;
        // The prompt shows how many kinds of goods will be deleted when there is more than one.
        TipDialog2 dialog = new TipDialog2(getActivity(), deleteNum > 1 ? "确定删除这" + deleteNum + "种商品吗?" : "确定删除该商品吗?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {

            @Override
            public void clickRight() {
                if (finalNum > 1) {
                    //批量删除商品
                    presenter.batchDeleteGoods(getActivity(), shoppingCartIds);
                } else {
                    //删除当前商品
                    presenter.deleteGoods(getActivity(), shoppingCartIds);
                }

            }

            @Override
            public void clickLeft() {

            }
        });

    }

    private void toggleSelectAll() {
        // The new state is the opposite of the select-all icon, written to every header and goods
        // position. Example: icon unselected means all rows become true.
        boolean isAllSelected = cbAll.isSelected();
        if (adapter != null) {
            for (Map.Entry<Integer, Integer> entry : positionToHeader.entrySet()) {
                adapter.getCheckedMap().put(entry.getKey(), !isAllSelected);
                this.adapter.notifyItemChanged(entry.getKey());
            }
            refreshBottomBar();
            cbAll.setSelected(!isAllSelected);
        }
    }

    private void toggleEditMode() {
        if (adapter != null) {
            String tvStr = mTvEdit.getText().toString();
            // Flips the label between the manage and save strings, then works out editMode from
            // the new text.
            mTvEdit.setText(tvStr.equals(getString(R.string.manage)) ? R.string.save : R.string.manage);
            editMode = mTvEdit.getText().toString().equals(getString(R.string.manage)) ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
            adapter.setEditMode(editMode);
            refreshBottomBar();
            // Select-all is cleared visually on each switch, though the existing row checks are
            // kept.
            cbAll.setSelected(false);
        }
    }

    public void refreshBottomBar() {
        // NormalEdit shows the price and a white checkout button; WaitSave hides the price and
        // shows a red delete button.
        tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvAccount.setText(editMode.equals(CartEditMode.NormalEdit) ? "结算" : "删除");
        priceLayout.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
        tvAccount.setTextColor(editMode.equals(CartEditMode.NormalEdit) ?
                getResources().getColor(R.color.white) : getResources().getColor(R.color.color_red));
        tvAccount.setBackground(editMode.equals(CartEditMode.NormalEdit) ?
                getResources().getDrawable(R.drawable.shape_shoping_buy) : getResources().getDrawable(R.drawable.shape_shoping_delete));
        tvSumPrice.setText("¥" + getTotalPrice());
    }

    /**
     * Adds counts of checked positions; positions with no counts entry, including headers unless
     * one was stored, add nothing.
     */
    private int getSelectedCount() {
        int sum = 0;
        if (adapter.counts == null || adapter.getCheckedMap() == null) {
            return 0;
        }
        for (Map.Entry<Integer, Boolean> entry : adapter.getCheckedMap().entrySet()) {
            if (entry.getValue()) {
                if (adapter.counts.containsKey(entry.getKey())) {
                    sum += adapter.counts.get(entry.getKey());
                }
            }
        }
        return sum;
    }

    /**
     * Adds realPrice × count for each checked goods row that has a counts entry, using DFUtils for
     * the arithmetic. Example: rows at 12.5 × 2 and 3.0 × 1 give 28.0.
     */
    private double getTotalPrice() {
        double sum = 0;
        if (adapter.counts == null || adapter.getCheckedMap() == null || cartItems == null) {
            return 0;
        }
        Map<Integer, Boolean> checkedMap = adapter.getCheckedMap();
        for (int i = 0; i < cartItems.size(); ++i) {
            AppShoppingCartDTO.ShoppingCartDto dto = cartItems.get(i);
            if (!dto.isHeader) {
                double value = dto.bean.getRealPrice();
                if (checkedMap.containsKey(i) && checkedMap.get(i)) {
                    if (adapter.counts.containsKey(i)) {
                        sum = DFUtils.add(sum, DFUtils.multiply(value, adapter.counts.get(i)));
                    }
                }
            }
        }
        return sum;
    }


    @Override
    public void onClick(View v) {
        toggleEditMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayOrderSuccess(EventMessages.OrderCompleteEvent event) {
        initData();
    }

    /**
     * 跳转到主页
     */
    private void goToHome() {
        // Opens the home screen with a "position" extra of 1, skipping interceptors through
        // greenChannel.
        ARouter.getInstance().build("/core/HomeActivity").withInt("position", 1).greenChannel().navigation();
    }

    @Override
    public void onItemDelete(int position) {
        List<Integer> shoppingCartIds = new ArrayList<>();
        shoppingCartIds.add(adapter.getData().get(position).bean.getShoppingCarId());
        TipDialog2 dialog2 = new TipDialog2(getActivity(), "确定删除该商品吗?");
        dialog2.show();
        dialog2.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickRight() {
                presenter.deleteGoods(getActivity(), shoppingCartIds);
            }

            @Override
            public void clickLeft() {

            }
        });

    }
}

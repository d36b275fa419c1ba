/*
 * Shows a commodity's specs as selectable tags in a dialog-styled activity, lets the user choose a
 * quantity, and returns the spec and quantity to the caller through setResult. initData reads the
 * buyMainId and position extras and loads the commodity detail, and showDetail fills the image,
 * tags, price, stock and purchase limit and preselects the first spec. Tag taps replace the
 * selected spec along with its limit and stock, and every change to the quantity field runs
 * through afterTextChanged, which clamps it against those values. Confirm sends position, the
 * quantity text and the selected spec back with result code 2222.
 */
package com.calnelia.dcw.view.strict.cart;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/commodity/detail/cart/ShoppingCartChooseSpecDialog")
public class ShoppingCartChooseSpecDialog extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_limited_amount)
    TextView mTvLimitedAmount;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.et_count_num)
    EditText mEtCountNum;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;

    /**
     * State shared by showDetail, the tag listener, the count controls and afterTextChanged.
     * totalStock and limitedAmount describe the selected spec only, and a limitedAmount of 0 or
     * less means no limit.
     */
    String buyMainId;
    ShopApiLoader api;
    ShopBuySpecAndStockVoListBean selectedSpec;
    int position;
    List<ShopBuySpecAndStockVoListBean> specList;
    private int selectedLimitedAmount;
    private String buySpecId;
    private String selectedPrice;
    /**
     * Mirror of the quantity field, kept in step by afterTextChanged and by the plus and minus
     * buttons.
     */
    private int buyCount = 1;
    private int limitedAmount;
    int totalStock;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_commodity_specification_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden, the cursor stays off until a tap on the field runs enableCursor,
        // and the selection row gives way to a single confirm button.
        mToolbar.setVisibility(View.GONE);
        mEtCountNum.setCursorVisible(false); //初始化隐藏光标
        mEtCountNum.addTextChangedListener(this);
        mLlSelect.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are expected; getExtras is dereferenced without a check, and a missing
        // position reads as 0.
        buyMainId = getIntent().getExtras().getString("buyMainId");
        position = getIntent().getExtras().getInt("position");
        if (api == null)
            api = new ShopApiLoader();
        // Only an AppCommodityDetailDTO payload reaches showDetail; any other result leaves the
        // tags unfilled and totalStock at 0, so the count controls stay locked.
        RxHelper.toSubscribe(api.loadCommodityDetail(buyMainId), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object object) {
                if (object != null && object instanceof AppCommodityDetailDTO) {
                    AppCommodityDetailDTO commodityDetailDTO = (AppCommodityDetailDTO) object;
                    showDetail(commodityDetailDTO);
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }
        }, false);
    }

    private void showDetail(AppCommodityDetailDTO dto) {
        if (dto == null)
            return;

        if (dto.getShopBuyMainAndCommodityMainVo() != null
                && dto.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() != null)
            GlideHelper.getInstance().loadImage(this, dto.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getHeadImg(), mIvImg, R.drawable.bg_crowd);
        //加载规格
        specList = dto.getShopBuySpecAndStockVoList();
        // Each spec becomes a tag TextView padded 10 dp left and right and 5 dp top and bottom,
        // added together with its bean.
        if (specList != null && specList.size() > 0) {
            for (ShopBuySpecAndStockVoListBean bean : specList) {
                TextView view = new TextView(getActivity());
                view.setPadding(SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5), SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5));
                view.setText(bean.getSpecName());
                mFlowLayout.addTag(view, bean,false);
            }
        }
        // Reset before the early return below, so a detail with no specs leaves stock at 0 and
        // blocks the count controls.
        totalStock = 0;
        if (specList != null && specList.size() != 0)
            selectedSpec = specList.get(0);
        if (selectedSpec == null)
            return;
        selectedSpec.getSpecPrice();
        buySpecId = selectedSpec.getBuySpecId();
        // The first spec's limit, stock and price seed the display, matching its role as the
        // default selection.
        limitedAmount = Integer.valueOf(selectedSpec.getLimitedAmount());
        List<Double> costs = new ArrayList<>(); //成本
        List<Double> prices = new ArrayList<>(); //销售价
        // costs collects each spec's price and prices each market price; only the first cost is
        // displayed, passed through SysUtils.calculateProfit.
        for (int i = 0; i < specList.size(); i++) {
            specList.get(i).getSales();
            specList.get(i).getInitialSales();
            costs.add(Double.valueOf(specList.get(i).getPrice())); //成本
            prices.add(Double.valueOf(specList.get(i).getMarketPrice()));
        }
        totalStock += specList.get(0).getStock();

        // A limit of 0 or less hides the label with INVISIBLE, which keeps its space in the
        // layout.
        if (limitedAmount <= 0) {
            mTvLimitedAmount.setVisibility(View.INVISIBLE);
        } else {
            mTvLimitedAmount.setVisibility(View.VISIBLE);
            mTvLimitedAmount.setText("(限购" + limitedAmount + "份)");
        }
        mTvStock.setText("库存：" + totalStock);
        mTvPrice.setText(SysUtils.calculateProfit(costs.get(0)));
        mFlowLayout.setHorizontalSpacing(SysUtils.dip2px(this,20));
        mFlowLayout.setVerticalSpacing(SysUtils.dip2px(this,10));

        // A tap updates the displayed stock, price and limit, and sets selectedSpec, limitedAmount
        // and totalStock. afterTextChanged therefore caps by the tapped spec's limit and stock.
        mFlowLayout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ShopBuySpecAndStockVoListBean bean) {
                mTvStock.setText("库存：" + bean.getStock());
                // Switching spec does not touch the quantity field, so a count above the new
                // spec's limit or stock stays until the field next changes.
                totalStock = bean.getStock();
                mTvPrice.setText(SysUtils.calculateProfit(Double.valueOf(bean.getPrice())));
                selectedLimitedAmount = Integer.valueOf(bean.getLimitedAmount());
                limitedAmount = selectedLimitedAmount;
                if (selectedLimitedAmount <= 0) {
                    mTvLimitedAmount.setVisibility(View.INVISIBLE);
                } else {

                    mTvLimitedAmount.setVisibility(View.VISIBLE);
                    mTvLimitedAmount.setText("(限购" + selectedLimitedAmount + "份)");
                }
                buySpecId = bean.getBuySpecId();
                selectedPrice = bean.getPrice();
                selectedSpec = bean;
            }
        });
    }

    /**
     * Tapping the empty area or the close icon finishes without a result and without the exit
     * animation that onBackPressed applies.
     */
    @OnClick({R.id.tv_confirm, R.id.empty_view, R.id.iv_finish, R.id.tv_reduce, R.id.tv_increase, R.id.et_count_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submitSelection();
                break;
            case R.id.empty_view:
                getActivity().finish();
                break;
            case R.id.iv_finish:
                getActivity().finish();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.et_count_num:
                enableCursor();
                break;
            default:
                break;
        }
    }

    /**
     * 确认选择
     */
    private void submitSelection() {
        // An empty field, or an unbound one, sends "1"; the count goes out as a String rather than
        // an int, so the receiver must read it with getStringExtra.
        String countStr = mEtCountNum == null || TextUtils.isEmpty(mEtCountNum.getText()) ? "1" : mEtCountNum.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("count", countStr);
        intent.putExtra("bean", selectedSpec);
        // The caller has to match result code 2222 to read these extras.
        setResult(2222, intent);
        finish();
    }

    /**
     * 减购买数
     */
    private void decreaseCount() {
        // Stops at 1, and also at 0 when afterTextChanged has set buyCount to 0 for lack of stock;
        // the new text re-enters afterTextChanged.
        if (buyCount <= 1) {
            return;
        }
        buyCount--;
        mEtCountNum.setText(String.valueOf(buyCount));
    }

    /**
     * 点亮购买光标
     */
    private void enableCursor() {
        mEtCountNum.setCursorVisible(true);
    }

    /**
     * 增购买数
     */
    private void increaseCount() {
        // Blocked when no stock was loaded. The limit applies only when positive. The setText call
        // re-enters afterTextChanged, which also caps the value at 100 and at the selected spec's
        // stock.
        if (totalStock == 0) {
            ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            return;
        }
        if (limitedAmount > 0) {
            //限购不能大于限购数量
            if (buyCount >= limitedAmount) {
                return;
            }
        }
        buyCount++;
        mEtCountNum.setText(String.valueOf(buyCount));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the finishing activity leaves with the dialog exit animation.
        getActivity().overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks run in a fixed order: no stock, empty, below 1, above 100, above limit, above
        // stock. Each rewrite re-enters this method. For example, with limit 5 and stock 3, typing
        // 8 becomes "5", and the second pass then lowers it to "3". Parse failures reset the field
        // to buyCount as last assigned.
        try {
            if (totalStock == 0) {
                ToastUtils.showToast(getActivity(),"库存不足",Toast.LENGTH_SHORT);
                buyCount = 0;
                return;
            }
            String trim = mEtCountNum.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                buyCount = 1;
                trim = "1";
            }
            buyCount = Integer.valueOf(trim);
            //限制输入最少购买数
            if (buyCount < 1) {
                buyCount = 1;
                ToastUtils.showNormalShort(this, "购买数量不能小于1");
                mEtCountNum.setText("1");
                return;
            }
            //限制输入最多购买数
            if (buyCount > 100) {
                buyCount = 100;
                mEtCountNum.setText("100");
                toast("最多只能购买100件哦!");
                return;
            }
            //限购不能大于限购数量
            if (limitedAmount > 0 && buyCount > limitedAmount) {
                mEtCountNum.setText(limitedAmount + "");
                buyCount = limitedAmount;
                mEtCountNum.setText(limitedAmount + "");
                ToastUtils.showToast(getActivity(),"购买数量不能大于限购数量",Toast.LENGTH_SHORT);
                return;
            }
            //购买数量不能大于库存
            if (buyCount > selectedSpec.getStock()) {
                // The cap uses the selected spec's own stock, which after a tag tap equals
                // totalStock; the nested pass triggered by setText sees the value already in
                // range.
                mEtCountNum.setText(selectedSpec.getStock() + "");
                buyCount = selectedSpec.getStock();
                mEtCountNum.setText(selectedSpec.getStock() + "");
                ToastUtils.showToast(getActivity(),"库存不足",Toast.LENGTH_SHORT);
                return;
            }
        } catch (NumberFormatException e) {
            // A digit string too long for an int also lands here, so unlike in the cart quantity
            // dialog it is replaced with the last count rather than capped at 100.
            mEtCountNum.setText(String.valueOf(buyCount));
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns this so calls written in fragment style, such as getActivity().finish(), work
     * unchanged inside the activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Shows a spec picker and quantity stepper for one commodity passed in the launching intent, then
 * hands the chosen spec id and count to a presenter to add to the cart or confirm an order.
 * initView reads the "type" and "dto" extras, builds one tag per spec and selects the first spec
 * by default. A tag click replaces selectedSpec, buySpecId, stock and limitedAmount, which the
 * stepper buttons and the count watcher then use as their bounds. When the presenter reports an
 * add-cart success, a popup animation plays and the screen closes when it ends.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.widget.AddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品添加购物车
 */
public class CommodityAddCartActivity extends BaseActivity implements AddCartContract.View2 {


	@BindView(R.id.bg_pay)
	TextView bgPay;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_stock)
	TextView tvStock;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.information_container)
	LinearLayout informationContainer;
	@BindView(R.id.iv_finish)
	ImageView ivFinish;
	@BindView(R.id.spec_line)
	View specLine;
	@BindView(R.id.spec)
	TextView spec;
	@BindView(R.id.flow_layout)
	TagFlowLayout flowLayout;
	@BindView(R.id.tv_limited_amount)
	TextView tvLimitedAmount;
	@BindView(R.id.tv_reduce)
	TextView tvReduce;
	@BindView(R.id.et_count_num)
	EditText etCount;
	@BindView(R.id.tv_increase)
	TextView tvIncrease;
	@BindView(R.id.spec_container)
	LinearLayout specContainer;
	@BindView(R.id.tv_add_cart)
	TextView tvAddCart;
	@BindView(R.id.tv_buy)
	TextView tvBuy;
	@BindView(R.id.iv_img)
	ImageView ivImg;
	@BindView(R.id.bottom_layout)
	LinearLayout bottomLayout;

	/**
	 * Created in initPresenter with this activity as its view, so it exists only after initView
	 * has run.
	 */
	private AddCartContract.Presenter presenter;
	/**
	 * Mirrors etCount: the stepper buttons write it to the field, and the text watcher reads it
	 * back from the field.
	 */
	private int quantity = 1;
	private AddCartAnimView animView;
	private PopupHelper animPopup;
	String shopId, commodityId;
	/**
	 * Stock of the selected spec; a value of 0 blocks both the increase button and the text
	 * watcher.
	 */
	int stock;
	AppCommodityDetailDTO commodityDetail;
	String sourceType;
	private ShopBuySpecAndStockVoListBean selectedSpec;
	/**
	 * Purchase cap of the selected spec; 0 turns the cap off in the stepper and the watcher, and
	 * the label is hidden for any value of 0 or below.
	 */
	private int limitedAmount;
	private String buySpecId;
	private String price;
	private int selectedLimitedAmount;
	private CartFloatWindow cartHelper;

	@Override
	protected int setLayoutId() {
		return R.layout.ac_commodity_add_cart;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ARouter.getInstance().inject(this);
	}

	@Override
	protected void initView() {
		super.initView();
		hideToolbar();
		loadCommodityData();
		initPresenter();
		initHelper();
	}

	private void hideToolbar() {
		mToolbar.setVisibility(View.GONE);
	}

	/**
	 * If "type" or "dto" is absent, the buttons keep their layout state and selectedSpec stays
	 * null, so addToCart and buyNow return without doing anything.
	 */
	private void loadCommodityData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("type")) {
			sourceType = bundle.getString("type");
		}
		// The cursor stays hidden until the field is tapped, which calls showCursor.
		etCount.setCursorVisible(false);
		if (bundle.containsKey("dto")) {
			commodityDetail = (AppCommodityDetailDTO) bundle.getSerializable("dto");
		}
		if (TextUtils.isEmpty(sourceType) || commodityDetail == null) {
			return;
		}
		// "spec" shows both buttons, "buy" only the buy button and "shopCar" only add-to-cart; any
		// other value leaves the layout defaults.
		switch (sourceType) {
			case "spec":
				tvBuy.setVisibility(View.VISIBLE);
				tvAddCart.setVisibility(View.VISIBLE);
				break;
			case "buy":
				tvBuy.setVisibility(View.VISIBLE);
				tvAddCart.setVisibility(View.GONE);
				break;
			case "shopCar":
				tvBuy.setVisibility(View.GONE);
				tvAddCart.setVisibility(View.VISIBLE);
				break;
		}
		if (commodityDetail.getShopBuySpecAndStockVoList() != null) {
			for (ShopBuySpecAndStockVoListBean s : commodityDetail.getShopBuySpecAndStockVoList()) {
				String name = s.getSpecName();
				TextView textView = new TextView(getActivity());
				// Each tag gets 10dp horizontal and 5dp vertical padding, and its bean is
				// registered with the tag so the click listener receives it back.
				textView.setPadding(SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5), SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5));
				textView.setText(name);
				flowLayout.addTag(textView, s, false);
			}
		}
		if (commodityDetail.getShopBuyMainAndCommodityMainVo() != null && commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() != null) {
			GlideHelper.getInstance().loadImage(this, commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getHeadImg(), ivImg);
			tvName.setText(commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getCommodityName());
		}
		// With no specs, the name and image are still shown, but no default selection or watcher
		// is set up.
		if (commodityDetail.getShopBuySpecAndStockVoList() == null || commodityDetail.getShopBuySpecAndStockVoList().size() <= 0) {
			return;
		}
		// The first spec becomes the default: its id, cap and stock are used until a tag is
		// clicked.
		stock = 0;
		selectedSpec = commodityDetail.getShopBuySpecAndStockVoList().get(0);
		selectedSpec.getSpecPrice();
		buySpecId = selectedSpec.getBuySpecId();
		limitedAmount = Integer.valueOf(selectedSpec.getLimitedAmount());

		List<Double> procestList = new ArrayList<>();
		List<Double> specPrikcestList = new ArrayList<>();

		for (int i = 0; i < commodityDetail.getShopBuySpecAndStockVoList().size(); i++) {
			commodityDetail.getShopBuySpecAndStockVoList().get(i).getSales();
			commodityDetail.getShopBuySpecAndStockVoList().get(i).getInitialSales();
			procestList.add(Double.valueOf(commodityDetail.getShopBuySpecAndStockVoList().get(i).getPrice()));
			specPrikcestList.add(Double.valueOf(commodityDetail.getShopBuySpecAndStockVoList().get(i).getMarketPrice()));
		}
		// Stock is reset to 0 above and then set to the first spec's stock alone.
		stock += commodityDetail.getShopBuySpecAndStockVoList().get(0).getStock();
		if (limitedAmount <= 0) {
			tvLimitedAmount.setVisibility(View.INVISIBLE);
		} else {
			tvLimitedAmount.setVisibility(View.VISIBLE);
			tvLimitedAmount.setText("(限购" + limitedAmount + "份)");
		}
		tvStock.setText("库存：" + stock);
		tvPrice.setText("¥" + SysUtils.calculateProfit(procestList.get(0)));
		flowLayout.setHorizontalSpacing(SysUtils.dip2px(this, 20));
		flowLayout.setVerticalSpacing(SysUtils.dip2px(this, 10));
		// Only labels and selection fields change here; etCount is not checked again, so the new
		// bounds apply on the next edit or stepper press.
		flowLayout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
			@Override
			public void onItemClick(ShopBuySpecAndStockVoListBean bean) {
				tvStock.setText("库存：" + bean.getStock());
				tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(bean.getPrice())));
				selectedLimitedAmount = Integer.valueOf(bean.getLimitedAmount());
				if (selectedLimitedAmount <= 0) {
					tvLimitedAmount.setVisibility(View.INVISIBLE);
				} else {
					tvLimitedAmount.setVisibility(View.VISIBLE);
					tvLimitedAmount.setText("(限购" + selectedLimitedAmount + "份)");
				}
				buySpecId = bean.getBuySpecId();
				stock = bean.getStock();
				limitedAmount = selectedLimitedAmount;
				price = bean.getPrice();
				selectedSpec = bean;
			}
		});

		etCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks run in this order: zero stock, then the cap, then stock, then the minimum
				// of 1. Each setText calls this method again, so the clamped value goes through
				// the checks once more. Example: cap 3 and stock 10, typing 5 shows a toast and
				// writes "3"; the second pass accepts it and quantity becomes 3. Empty or
				// non-numeric text throws NumberFormatException, which the catch swallows, leaving
				// quantity unchanged.
				try {
					if (stock == 0) {
						ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
						return;
					}
					if (limitedAmount != 0) {
						if (Integer.valueOf(etCount.getText().toString()) > limitedAmount) {
							ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
							etCount.setText(limitedAmount + "");
						}
					}
					// selectedSpec and the stock field point to the same spec after a tag click,
					// so this matches the stock field.
					if (Integer.valueOf(etCount.getText().toString()) > selectedSpec.getStock()) {
						ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
						etCount.setText(selectedSpec.getStock() + "");
					}
					quantity = Integer.valueOf(etCount.getText().toString());
					if (quantity < 1) {
						ToastUtils.showNormalShort(CommodityAddCartActivity.this, "购买数量不能小于1");
						etCount.setText("1");
					}
				} catch (Exception e) {
					// 输入非数字时忽略
				}
			}
		});
	}

	/**
	 * One handler serves all six bound views and dispatches on the view id.
	 */
	@OnClick({R.id.iv_finish, R.id.tv_reduce, R.id.et_count_num, R.id.tv_increase, R.id.tv_add_cart, R.id.tv_buy})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_finish:
				getActivity().finish();
				break;
			case R.id.tv_reduce:
				decreaseCount();
				break;
			case R.id.et_count_num:
				showCursor();
				break;
			case R.id.tv_increase:
				increaseCount();
				break;
			case R.id.tv_add_cart:
				addToCart();
				break;
			case R.id.tv_buy:
				buyNow();
				break;
		}
	}

	private void decreaseCount() {
		// Keeps the count at 1 or more.
		if (quantity <= 1) {
			return;
		}
		--quantity;
		etCount.setText(String.valueOf(quantity));
	}

	private void showCursor() {
		etCount.setCursorVisible(true);
	}

	/**
	 * Only zero stock and the cap are checked here. Going above stock is caught by the watcher
	 * when setText fires: with stock 2 and quantity 2, pressing increase writes "3", the watcher
	 * writes "2" again, and quantity ends at 2.
	 */
	private void increaseCount() {
		if (stock == 0) {
			ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
			return;
		}

		if (limitedAmount != 0) {
			if (quantity >= limitedAmount) {
				return;
			}
		}
		quantity++;
		etCount.setText(String.valueOf(quantity));
	}


	/**
	 * 添加购物车操作
	 */
	private void addToCart() {
		if (commodityDetail == null || selectedSpec == null) {
			return;
		}
		// If parsing fails, the request is still sent with a count of 0.
		int buyNumber = 0;
		try {
			buyNumber = Integer.valueOf(etCount.getText().toString().trim());
		} catch (Exception e) {
			ErrorLogger.log(this, e);
		}
		presenter.addToCart(this, buyNumber, buySpecId);
	}


	private void buyNow() {
		if (commodityDetail == null || selectedSpec == null) {
			return;
		}
		// Unlike addToCart, a parse failure here stops the request.
		int buyNumber;
		try {
			buyNumber = Integer.valueOf(etCount.getText().toString().trim());
		} catch (Exception e) {
			ErrorLogger.log(this, e);
			return;
		}

		// The order request also carries the shop and commodity ids along with the spec id and
		// count.
		presenter.confirmOrder(this, buyNumber, buySpecId, commodityId, shopId);
	}

	private void initPresenter() {
		if (presenter == null) {
			presenter = new AddCartPresenter(this);
		}
	}

	private void initHelper() {
		cartHelper = new CartFloatWindow(this);
	}

	@Override
	public void onConfirmOrderNewSuccess(StrictConfirmOrderBean bean) {

	}

	@Override
	public void onConfirmOrderSuccess(AppOrderDTO appOrder) {

	}

	@Override
	public void onAddCartSuccess() {

		startCartAnim();
	}

	/**
	 * The anim view is built once, with the commodity head image, and the popup is built once and
	 * shown again on later calls. The image flies from ivImg's on-screen bounds along a path
	 * through three points: start, a point near the top right and the bottom centre. Example: on a
	 * 1080x1920 screen the middle point is (830, toolbar height + 50) and the end is (540, 1820).
	 */
	public void startCartAnim() {
		if (animView == null) {
			animView = new AddCartAnimView(this);
			animView.loadCircleImage(this, commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getHeadImg());
		}
		if (animPopup == null) {
			animPopup = new PopupHelper.PopupBuilder(this)
					.setFocusable(false)
					.setContentView(animView)
					.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
					.setOutsideTouchable(false)
					.build()
					.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
		} else {
			animPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
		}

		int[] location = new int[2];
		//获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
		ivImg.getLocationOnScreen(location);
		//创建起点坐标
		int x = location[0];
		int y = location[1];
		int endX = x + ivImg.getMeasuredWidth();
		int endY = y + ivImg.getMeasuredHeight();
		//将起点坐标传递给动画来源view
		animView.layoutImage(x, y, endX, endY);

		//创建到达图标坐标
		animView.setQuadPath(
				x, y,
				ScreenUtils.getScreenWidth(this) - 250, mToolbar.getHeight() + 50,
				ScreenUtils.getScreenWidth(this) / 2, ScreenUtils.getScreenHeight(this) - 100
		);
		//开启动画
		animView.startAnimation();
		// The end handler dismisses the popup, shows a toast and closes through onBackPressed so
		// that the exit transition is applied.
		animView.setOnAnimEndListener(new AddCartAnimView.AddCartAnimEndListener() {
			@Override
			public void onAnimEndListener() {
				if (animPopup != null) {
					animPopup.dismiss();
				}
				ToastUtils.showNormalShort(CommodityAddCartActivity.this, "添加购物车成功");
				CommodityAddCartActivity.this.onBackPressed();
			}
		});
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void navigateToLogin() {
		// Opens the login route with the same dialog enter and exit animations.
		ARouter.getInstance().build("/login/LoginActivity").withTransition(R.anim.dialog_enter, R.anim.dialog_exit).navigation(this);
	}

	/**
	 * No enter animation; dialog_exit plays as this screen leaves.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		getActivity().overridePendingTransition(0, R.anim.dialog_exit);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

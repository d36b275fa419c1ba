/*
 * Runs the fresh-produce shopping cart screen: a list of cart rows, a paged two-column "guess you
 * like" grid under it, and a bottom bar with select-all, total, starting-price gap and a checkout
 * or delete button. refreshData sends the presenter four requests (cart, first guess-like page,
 * payable amounts, user info), and the presenter answers through the CartView callbacks such as
 * showCart, showGuessLike, showTotalPrice and showUserInfo. The records list and each row's
 * isCheck flag hold the selection. Any change to checks or counts goes through refreshSummary,
 * which either resets the labels locally or asks previewOrder for a price that comes back in
 * showPreOrder. Cart changes are posted as CartChangedEvent, and updateCartInfo reloads the cart
 * when it receives one.
 */
package com.calnelia.dcw.fresh.cart;

import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderBean;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderDto;
import com.calnelia.dcw.bean.fresh.FreshDeleteBean;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.bean.fresh.FreshPreOrderBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.fresh.cart.adapter.FreshCartULikeAdapter;
import com.calnelia.dcw.fresh.cart.adapter.FreshShopCartAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.dcw.widget.AddCartAnimView2;
import com.calnelia.dcw.widget.NormalScrollView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @feature 生鲜购物车
 */

public class FreshShopCartFragment2 extends BaseNoLazyFragment
    implements BaseQuickAdapter.OnItemChildClickListener, FreshShopCartAdapter.CountChangeListener,
    CartContract2.CartView, NormalScrollView.OnScrollListener {

  /**
   * Created once in initPresenter with this fragment as its view; refreshData does nothing while
   * it is null.
   */
  private CartContract2.CartPresenter presenter;
  /**
   * Parsed from showTotalPrice and stays 0.0 until that succeeds; every gap calculation reads it.
   */
  private double startingPrice;
  private double gapPrice;
  /**
   * Set only in updatePreOrderInfo from userInfo; showUserInfo uses a local of the same name, so
   * this field stays null until a PreOrderChangedEvent is handled with both user info and a
   * preview present.
   */
  private String cardType;

  @BindView(R.id.smart_refresh) SmartRefreshLayout smartRefresh;
  @BindView(R.id.refresh_view) ImageView mRefreshView;

  @BindView(R.id.cart_rv) RecyclerView cartRv;
  @BindView(R.id.u_like_rv) RecyclerView uLikeRv;
  @BindView(R.id.scroll_view) NormalScrollView scrollView;
  @BindView(R.id.tv_all) TextView tvAll;
  @BindView(R.id.cb_all) ImageView cbAll;
  @BindView(R.id.tv_gap_price) TextView tvGapPrice;
  @BindView(R.id.tv_delivery_price) TextView tvDeliveryPrice;
  @BindView(R.id.tv_sum_price) TextView tvSumPrice;
  @BindView(R.id.tv_account) TextView tvAccount;
  @BindView(R.id.tv_vip) TextView tvVip;
  @BindView(R.id.ll_bottom) LinearLayout llBottom;

  @BindView(R.id.tv_tip) TextView tvTip;

  private View emptyView;
  private View uLikeHeadView;

  private FreshShopCartAdapter cartAdapter;
  private FreshCartULikeAdapter uLikeAdapter;

  /**
   * Guess-like page counter, reset to 1 by refreshData and raised only by onLoadMore; pageSize 12
   * also decides whether another page may exist.
   */
  private int page = 1;
  private int pageSize = 12;

  /**
   * Mirrors the toolbar menu text: NormalEdit while the menu reads the edit string, WaitSave
   * otherwise, and tvAccount checks out in the first mode and deletes in the second.
   */
  public CartEditMode editMode = CartEditMode.NormalEdit;

  /**
   * Replaced by the list from showCart and handed to cartAdapter with setNewData; the isCheck flag
   * on each element is the only record of which rows are selected.
   */
  private List<FreshCartBean.RecordListBean> records = new ArrayList<>();
  private List<FreshGuessLikeBean> guessLikeList = new ArrayList<>();

  private int pendingCount;
  /**
   * Created lazily on the first playAddCartAnim call and reused, together with the popup that
   * hosts it.
   */
  private AddCartAnimView2 addCartAnimView;
  private PopupHelper addCartPopup;

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
  }

  /**
   * The menu text set here is also the edit-mode state; showCart and toggleEditMode decide the
   * mode by comparing it with the edit string.
   */
  @Override protected void initToolBar() {
    super.initToolBar();
    mToolbarTitle.setText(R.string.shopping_basket_text);
    mToolbarTitle.setTextColor(getResources().getColor(R.color.black_one_color));
    mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
    mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
    mToolbar.setNavigationIcon(R.drawable.ic_back_black);
    mToolbarMenu.setVisibility(View.VISIBLE);
    mToolbarMenu.setTextColor(getResources().getColor(R.color.black_one_color));
    mToolbarMenu.setText(R.string.edit);
    mToolbarMenu.setOnClickListener(view -> onEditClick(view));
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  private void onEditClick(View view) {
    toggleEditMode();
  }

  @Override protected int setLayoutId() {
    return R.layout.fm_fresh_shop_cart2;
  }

  /**
   * loadHomeAddress runs first so the coordinates exist before any data request, and initCartList
   * must come before initEmptyView because the empty view is attached to cartAdapter.
   */
  @Override protected void initView() {
    super.initView();
    loadHomeAddress();
    initRefresh();
    initCartList();
    initEmptyView();
    initULikeList();
    initPresenter();
  }

  FreshUserInfoBean userInfo;

  /**
   * Boxed coordinates from AMapUtils, index 0 longitude and index 1 latitude, passed unchanged to
   * loadGuessLike and calculatePayable.
   */
  Double homeLongitude, homeLatitude;

  private void loadHomeAddress() {
    homeLongitude = AMapUtils.getFreshHomeAddress()[0];
    homeLatitude = AMapUtils.getFreshHomeAddress()[1];
  }

  private void initRefresh() {
    smartRefresh.setEnableLoadMore(true);
    smartRefresh.setEnableRefresh(true);
    GlideHelper.getInstance().loadImage(this, R.mipmap.bg_pull_refresh, mRefreshView);
    smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
    smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
      onLoadMore(refreshLayout);
    });
  }

  /**
   * Closes the refresh header one second later, clears both lists in place and notifies both
   * adapters so old rows disappear before initData asks for everything again. The select-all box,
   * total and savings text are reset to their empty values.
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    if (smartRefresh != null) smartRefresh.finishRefresh(1000);
    guessLikeList.clear();
    if (records != null) records.clear();
    cartAdapter.notifyDataSetChanged();
    uLikeAdapter.notifyDataSetChanged();
    initData();

    cbAll.setSelected(false);
    tvSumPrice.setText("¥0.00");

    if (!TextUtils.isEmpty(cardType)) {
      tvVip.setText(String.format("您是悦享%s用户，已为您节省¥%s", cardType.equals("WEEK_CARD") ? "体验卡" : "月卡", "0.0"));
    }
  }

  /**
   * Asks for a further page only when the loaded count is an exact multiple of pageSize: 12 or 24
   * items ask for the next page, 15 items mean the last page was partial and nothing is requested.
   * An empty list stops here.
   */
  private void onLoadMore(RefreshLayout refreshLayout) {
    if (smartRefresh != null) smartRefresh.finishLoadMore();
    if (guessLikeList == null || guessLikeList.size() == 0) return;
    if (guessLikeList != null && guessLikeList.size() % pageSize == 0) {
      page++;
      presenter.loadGuessLike(page, pageSize, homeLongitude, homeLatitude);
    }
  }

  private void initScroll() {
    scrollView.setOnScrollListener(this);
  }

  /**
   * Nested scrolling is turned off so the list scrolls with the outer NormalScrollView, and change
   * animations are disabled so notifyItemChanged after a count update redraws the row without the
   * default cross-fade.
   */
  private void initCartList() {
    if (cartAdapter == null) {
      cartAdapter = new FreshShopCartAdapter();
    }
    cartRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    cartRv.setAdapter(cartAdapter);
    cartRv.setNestedScrollingEnabled(false);
    cartAdapter.setOnItemChildClickListener(this);
    ((SimpleItemAnimator) cartRv.getItemAnimator()).setSupportsChangeAnimations(false);
    cartAdapter.setCountListener(this);
  }

  /**
   * Inflated once and given to cartAdapter, which shows it when the cart has no rows.
   */
  private void initEmptyView() {
    if (emptyView == null) {
      emptyView = View.inflate(getActivity(), R.layout.item_cart_empty, null);
    }
    if (cartAdapter != null) cartAdapter.setEmptyView(emptyView);
  }

  /**
   * Two-column grid spaced by 25dp converted to pixels; the header view is inflated here and
   * attached only when page 1 arrives in showGuessLike.
   */
  private void initULikeList() {
    if (uLikeAdapter == null) {
      uLikeAdapter = new FreshCartULikeAdapter();
    }
    if (uLikeHeadView == null) {
      uLikeHeadView = View.inflate(getActivity(), R.layout.item_u_like_head, null);
    }
    uLikeRv.setNestedScrollingEnabled(false);
    uLikeRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    int margin = SysUtils.dip2px(getActivity(), 25.0f);
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(margin, 0);
    uLikeRv.addItemDecoration(spaceItemDecoration);
    uLikeRv.setAdapter(uLikeAdapter);
    uLikeAdapter.setOnItemChildClickListener(this);
  }

  private void initPresenter() {
    if (presenter == null) {
      presenter = new OrderPresenterImpl(this);
    }
  }

  @Override protected void initData() {
    super.initData();
    refreshData();
  }

  /**
   * The guess-like page is reset to 1 here before the request, so a pull-to-refresh always
   * restarts paging from the first page.
   */
  public void refreshData() {
    if (presenter != null) {
      presenter.refresh();
      page = 1;
      presenter.loadGuessLike(page, pageSize, homeLongitude, homeLatitude);
      presenter.calculatePayable(homeLongitude, homeLatitude, AddressConstants.DEFAULT_RATIO);
      presenter.loadUserInfo();
    }
  }

  @Override public void showLoading() {

  }

  /**
   * The mode is read back from the menu text, so a cart reloaded while editing stays in WaitSave.
   * An empty or null list hides the bottom bar, the edit menu and the savings label;
   * getCheckedCount returns 0 for a null list, so the label reads the checkout text with (0).
   */
  @Override public void showCart(FreshCartBean cartBean) {
    editMode = mToolbarMenu.getText().toString().equals(getString(R.string.edit))
        ? CartEditMode.NormalEdit : CartEditMode.WaitSave;
    records = cartBean.getRecordList();
    llBottom.setVisibility(records == null || records.size() == 0 ? View.GONE : View.VISIBLE);
    mToolbarMenu.setVisibility(records == null || records.size() == 0 ? View.GONE : View.VISIBLE);
    tvVip.setVisibility(records == null || records.size() == 0 ? View.GONE : View.VISIBLE);
    cbAll.setSelected(false);
    cartAdapter.setEditMode(editMode);
    cartAdapter.setNewData(records);
    tvAccount.setText(editMode.equals(CartEditMode.NormalEdit) ? "去结算" + "(" + getCheckedCount() + ")" : "删除");
    if (getCheckedCount() == 0) {
      // When nothing is checked, the sum shows ¥0.00 and the gap is whatever DFUtils.reduce gives
      // for the starting price and 0.0. A positive gap is shown in red; zero or less shows the
      // reached message. An exception leaves the gap label unchanged.
      tvSumPrice.setText("¥0.00");
      try {
        gapPrice = DFUtils.reduce(startingPrice, 0.0);
        if (gapPrice > 0) {
          Spanned gap = Html.fromHtml(
              "目前还差<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : 0 + "") + "</font>" + "元起送");
          tvGapPrice.setText(gap);
        } else {
          tvGapPrice.setText("已达到起送金额");
        }
      } catch (Exception e) {
      }
    }
  }

  @Override public void showGuessLike(FreshULikeBean guessLikeBean) {
    // Also ends the refresh header without delay, so it closes when the guess-like answer arrives
    // even before the one-second timer in onRefresh.
    smartRefresh.finishRefresh();
    if (guessLikeBean.getRecordList() == null || guessLikeBean.getRecordList().size() == 0) return;
    // Page 1 replaces the list and attaches the header view; later pages append to the existing
    // list. An empty or null record list returns after smartRefresh.finishRefresh() has already run.
    if (guessLikeBean.getCurrentPage() == 1) {
      // Page 1 takes the bean's own list as guessLikeList, so later pages are appended to that
      // same list object.
      guessLikeList = guessLikeBean.getRecordList();
      uLikeAdapter.setHeaderView(uLikeHeadView);
      uLikeAdapter.setNewData(guessLikeList);
    } else {
      guessLikeList.addAll(guessLikeBean.getRecordList());
      uLikeAdapter.setNewData(guessLikeList);
    }
  }

  /**
   * A null view skips the animation, but the toast and the cart-changed event still happen. The
   * event reloads the cart, and showCart brings the summary back to the reloaded rows.
   */
  @Override public void showImage(ImageView imgView) {
    if (imgView != null) playAddCartAnim(imgView);
    ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
    EventBus2.post(new EventMessages.CartChangedEvent());
  }

  /**
   * A null result is ignored; otherwise the confirm-order screen opens with only the main order id
   * as its argument.
   */
  @Override public void showOrderResult(FreshConfirmOrderDto orderDto) {
    if (orderDto == null) return;
        ARouter.getInstance()
            .build("/fresh/cart/order/FreshConfirmOrderActivity")
            .withString("mainOrderId", orderDto.getMainOrderId())
            .navigation();
  }

  @Override public void showCount(int count) {

  }

  /**
   * Each call posts a CartChangedEvent, which updateCartInfo turns into another presenter.refresh.
   */
  @Override public void hideLoading() {
    EventBus2.post(new EventMessages.CartChangedEvent());
  }

  /**
   * Every call shows the same missing-address dialog; the right button opens the address editor
   * inside SingleFragmentActivity and the left button has no action here.
   */
  @Override public void showError() {
    TipDialog2 tipDialog = new TipDialog2(getActivity(), "无配送地址,是否完善配送地址?");
    tipDialog.show();
    tipDialog.setListener(new TipDialog2.TipDialogListener() {
      @Override public void clickRight() {
        ARouter.getInstance()
            .build("/core/SingleFragmentActivity")
            .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
            .navigation();
      }

      @Override public void clickLeft() {

      }
    });
  }

  /**
   * Latest price preview from showPreOrder; updatePreOrderInfo reads its saved amount for the
   * member label.
   */
  private FreshPreOrderBean preOrder;

  /**
   * Stores the preview and posts PreOrderChangedEvent so the savings label can update, then shows
   * the total through DFUtils.decimalFormat. The gap is written with Java's double-to-string
   * conversion, so a gap of 12.5 shows 12.5 in red and a gap of 10 shows 10.0.
   */
  @Override public void showPreOrder(FreshPreOrderBean preOrderBean) {
    if (preOrderBean == null) return;
    preOrder = preOrderBean;
    EventBus2.post(new EventMessages.PreOrderChangedEvent());

    String moneyTxt = String.format("¥%s", DFUtils.decimalFormat(preOrderBean.getTotalPayMoney()));
    tvSumPrice.setText(moneyTxt);
    try {
      gapPrice = DFUtils.reduce(startingPrice, preOrderBean.getTotalPayMoney());
      if (gapPrice > 0) {
        Spanned gap = Html.fromHtml(
            "目前还差<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : 0 + "") + "</font>" + "元起送");
        tvGapPrice.setText(gap);
      } else {
        tvGapPrice.setText("已达到起送金额");
      }
    } catch (Exception e) {
    }
  }

  /**
   * A null starting price makes Double.parseDouble throw NullPointerException and a non-numeric
   * one throws NumberFormatException; both are caught and leave startingPrice and the delivery
   * label as they were. When rows are checked the gap is left for showPreOrder to compute from the
   * previewed total.
   */
  @Override public void showTotalPrice(FreshTotalPriceBean totalPriceBean) {
    if (totalPriceBean == null) return;
    try {
      startingPrice = Double.parseDouble(totalPriceBean.getStartingPrice());
      Spanned delivery =
          Html.fromHtml("起送金额为¥" + "<font color='#FF0000'>" + startingPrice + "</font>");
      tvDeliveryPrice.setText(delivery);
      tvAccount.setText(
          editMode.equals(CartEditMode.NormalEdit) ? "去结算" + "(" + getCheckedCount() + ")" : "删除");
      if (getCheckedCount() == 0) {
        gapPrice = DFUtils.reduce(startingPrice, 0.0);
        if (gapPrice > 0) {
          Spanned gap = Html.fromHtml(
              "目前还差<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : 0 + "") + "</font>" + "元起送");
          tvGapPrice.setText(gap);
        } else {
          tvGapPrice.setText("已达到起送金额");
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Applies the result of a quantity change locally instead of reloading: true adds one to the
   * row's count, false subtracts one. Only an increase plays the fly-to-cart animation, and
   * refreshSummary then previews the new price. The position must lie inside records.
   */
  @Override public void showItemChecked(boolean isChecked, int position, View view) {
    if (records == null || records.size() == 0) return;
    FreshCartBean.RecordListBean recordListBean = records.get(position);
    int buyCount = recordListBean.getCounts();
    if (isChecked) buyCount++;
    else buyCount--;
    recordListBean.setCounts(buyCount);
    cartAdapter.notifyItemChanged(position);
    if (isChecked) playAddCartAnim(view);
    refreshSummary();
  }

  @Override public void showEmpty() {

  }

  @Override
  public void onCountChanged(Editable s, int position) {

  }

  /**
   * Stores the user info for updatePreOrderInfo and posts PreOrderChangedEvent only for status
   * USING. Both this method and showPreOrder post that event, so whichever arrives second fills
   * the savings label, since the handler returns while either result is missing.
   */
  @Override public void showUserInfo(FreshUserInfoBean userInfoBean) {
    if (userInfoBean == null) return;
    tvTip.setText(userInfoBean.tips);
    userInfo = userInfoBean;
    String cardType = userInfoBean.cardType;
    String status = userInfoBean.status;
    if (TextUtils.isEmpty(cardType) || TextUtils.isEmpty(status)) return;
    if (status.equals("USING")) {
      EventBus2.post(new EventMessages.PreOrderChangedEvent());
    }
  }

  /**
   * Both adapters use the id iv_img, so the adapter type decides whether the cart list or the
   * guess-like list is looked up.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (adapter instanceof FreshShopCartAdapter) {
      switch (view.getId()) {
        case R.id.iv_img:
          openGoodsDetail(view, position, true);
          break;
        case R.id.tv_reduce:
          decreaseCount(view, position);
          break;
        case R.id.tv_increase:
          increaseCount(view, position);
          break;
        case R.id.iv_delete:
          deleteCartItem(position);
          break;
        case R.id.item_check:
          toggleItemCheck(position);
          break;
        default:
          break;
      }
    } else if (adapter instanceof FreshCartULikeAdapter) {
      switch (view.getId()) {
        case R.id.iv_img:
          openGoodsDetail(view, position, false);
          break;
        case R.id.iv_add:
          addGuessToCart((ImageView) view, position);
          break;
      }
    }
  }

  /**
   * Flips one row's check flag, redraws the whole list and lets updateCheckState sync the
   * select-all box and totals.
   */
  private void toggleItemCheck(int position) {
    if (records == null || records.size() == 0) return;
    records.get(position).isCheck = !records.get(position).isCheck;
    cartAdapter.notifyDataSetChanged();
    updateCheckState();
  }

  /**
   * Select-all ends up selected only when every row is checked; the loop stops at the first
   * unchecked row because the AND can no longer become true.
   */
  private void updateCheckState() {
    if (records == null || records.size() == 0) return;
    boolean isCheckAll = true;
    for (FreshCartBean.RecordListBean record : records) {
      isCheckAll &= record.isCheck;
      if (!isCheckAll) break;
    }
    cbAll.setSelected(isCheckAll);
    tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
    tvAccount.setText(
        editMode.equals(CartEditMode.NormalEdit) ? "去结算" + "(" + getCheckedCount() + ")" : "删除");
    refreshSummary();
  }

  /**
   * Adds one unit of the item's spec id; the image view goes with the request so showImage can
   * animate from it.
   */
  private void addGuessToCart(ImageView imgView, int position) {
    FreshGuessLikeBean guessLikeBean = guessLikeList.get(position);
    if (guessLikeBean == null) return;
    presenter.addToCart(String.valueOf(guessLikeBean.getFreshBuySpecId()), 1, imgView);
  }

  /**
   * A cart row outside the list returns without navigating, but a guess-like position outside its
   * list still navigates with an empty url and id 0. On API 16 and later the tapped view is shared
   * with the detail screen under the transition name "image" and the url is passed; older versions
   * pass only the id.
   */
  private void openGoodsDetail(View view, int position, boolean isCart) {
    String url = "";
    int buyMainId = 0;
    if (isCart) {
      FreshCartBean.RecordListBean record = null;
      if (records != null && records.size() > 0 && records.size() > position) record = records.get(position);
      if (record == null) return;
      url = record.getCommodityImg();
      buyMainId = record.getFreshBuyMainId().intValue();
    } else {
      if (guessLikeList != null && guessLikeList.size() > 0 && guessLikeList.size() > position) {
        FreshGuessLikeBean guessLikeBean = guessLikeList.get(position);
        if (guessLikeBean == null) return;
        url = guessLikeBean.getHeadImg();
        buyMainId = guessLikeBean.getFreshBuyMainId();
      }
    }
    if (Build.VERSION.SDK_INT >= 16) {
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
          new Pair<View, String>(view, "image"));
      ARouter.getInstance()
          .build("/core/SingleFragmentActivity")
          .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
          .withInt("buyMainId", buyMainId)
          .withString("url", url)
          .withOptionsCompat(options)
          .greenChannel()
          .navigation(getActivity());
    } else {
      ARouter.getInstance()
          .build("/core/SingleFragmentActivity")
          .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
          .withInt("buyMainId", buyMainId)
          .greenChannel()
          .navigation();
    }
  }

  /**
   * Deletes one row at once, with no confirmation dialog. The join loop gives a comma-separated id
   * string, which for this single id is just the id itself.
   */
  private void deleteCartItem(int position) {
    if (records == null) return;
    List<String> ids = new ArrayList<>();
    FreshCartBean.RecordListBean recordListBean = records.get(position);
    ids.add(String.valueOf(recordListBean.getShoppingCarId()));
    FreshDeleteBean deleteBean = new FreshDeleteBean();
    deleteBean.ids = ids;
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < ids.size(); i++) {
      String item = i != ids.size() - 1 ? ids.get(i) + "," : ids.get(i);
      buffer.append(item);
    }
    ToastUtils.showNormalShort(getActivity(), "正在删除");
    presenter.deleteFromCart(buffer.toString());
  }

  /**
   * Sends the current count plus one with the increase flag; the row's local count is not changed
   * here but by showItemChecked when the result comes back.
   */
  private void increaseCount(View view, int position) {
    if (records == null || records.get(position) == null) return;
    FreshCartBean.RecordListBean recordListBean = records.get(position);
    int counts = recordListBean.getCounts();
    counts++;
    presenter.updateCart(recordListBean.getFreshBuySpecId(), counts, true, position, view);
    ToastUtils.showNormalShort(getActivity(), "正在添加");
  }

  /**
   * A row at count 1 would drop to 0, so it is refused with a toast and no request is sent.
   */
  private void decreaseCount(View view, int position) {
    if (records == null || records.get(position) == null) return;
    FreshCartBean.RecordListBean recordListBean = records.get(position);
    int counts = recordListBean.getCounts();
    counts--;
    if (counts < 1) {
      ToastUtils.showNormalShort(getActivity(), "购买数量不能小于1");
      return;
    }
    ToastUtils.showNormalShort(getActivity(), "正在减少");
    presenter.updateCart(recordListBean.getFreshBuySpecId(), counts, false, position, view);
  }

  /**
   * The popup fills the screen from the top-left corner of the decor view, so the screen
   * coordinates from getLocationOnScreen can be used directly as positions inside it. The image
   * starts over the tapped view, raised by 60 pixels.
   */
  public void playAddCartAnim(View originView) {
    if (addCartAnimView == null) {
      addCartAnimView = new AddCartAnimView2(getActivity());
      addCartAnimView.setImageRes(getActivity(), R.mipmap.ic_fresh_add_cart);
      addCartAnimView.setDuration(500);
      addCartAnimView.resetLayoutParams();
    }
    if (addCartPopup == null) {
      addCartPopup = new PopupHelper.PopupBuilder(getActivity()).setOutsideTouchable(false)
          .setContentView(addCartAnimView)
          .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          .setFocusable(false)
          .build()
          .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
    } else {
      addCartPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
    }
    int[] loc = new int[2];
    originView.getLocationOnScreen(loc);
    int x1 = loc[0];
    int y1 = loc[1];
    addCartAnimView.layoutImage(x1, y1 - 60, x1 + originView.getMeasuredWidth(),
        y1 + originView.getMeasuredHeight() - 60);
    int x2, y2;
    // The path swings toward the screen centre: with a 1080-pixel-wide screen, a view at x1 = 800
    // gives x2 = 500 and one at x1 = 200 gives x2 = 500, both 400 pixels above the start.
    if (x1 > ScreenUtils.getScreenWidth(getActivity()) / 2) {
      x2 = x1 - 300;
      y2 = y1 - 400;
    } else {
      x2 = x1 + 300;
      y2 = y1 - 400;
    }
    // The path runs from the raised start through a point 80 pixels right of the horizontal centre
    // and 200 pixels above the bottom, together with (x2, y2).
    addCartAnimView.setQuadPath(x1, y1 - 60, ScreenUtils.getScreenWidth(getActivity()) / 2 + 80,
        ScreenUtils.getScreenHeight(getActivity()) - 200, x2, y2);
    addCartAnimView.startAnimation();
    // The listener is set after the animation starts; when it ends, the popup is dismissed so it
    // no longer covers the screen.
    addCartAnimView.setOnAnimEndListener(() -> hideAddCartPopup());
  }

  private void hideAddCartPopup() {
    if (addCartPopup != null) addCartPopup.dismiss();
  }

  /**
   * The text and the box both toggle select-all; the account button deletes the checked rows in
   * WaitSave and submits an order in NormalEdit.
   */
  @OnClick({ R.id.tv_all, R.id.cb_all, R.id.tv_account }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_all:
      case R.id.cb_all:
        toggleSelectAll();
        break;
      case R.id.tv_account:
        switch (editMode) {
          case WaitSave:
            deleteSelectedItems();
            break;
          case NormalEdit:
            goConfirmOrder();
            break;
        }
        break;
    }
  }

  /**
   * Builds one order entry per checked row with its count, buy id and cart id; with nothing
   * checked a toast is shown and no request is sent.
   */
  private void goConfirmOrder() {
    if (cartAdapter == null || records.size() == 0) return;
    FreshConfirmOrderBean confirmOrderBean = new FreshConfirmOrderBean();
    LinkedList<FreshConfirmOrderBean.FreshConfirmOrder> goodsList = new LinkedList<>();
    for (int i = 0; i < records.size(); i++) {
      FreshCartBean.RecordListBean item = records.get(i);
      if (!item.isCheck) continue;
      FreshConfirmOrderBean.FreshConfirmOrder goods = new FreshConfirmOrderBean.FreshConfirmOrder();
      goods.counts = item.getCounts();
      goods.freshBuyId = item.getFreshBuyMainId();
      goods.shoppingCarId = (long) item.getShoppingCarId();
      goodsList.add(goods);
    }
    if (goodsList.size() == 0) {
      ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
      return;
    }
    confirmOrderBean.goods = goodsList;
    presenter.submitOrder(confirmOrderBean);
  }

  /**
   * Collects checked cart ids and asks for confirmation first: three rows give a message with 3 in
   * it, one row gives the singular message. The ids are joined, for example "12,15,20", and
   * deleted only when the right button is pressed.
   */
  private void deleteSelectedItems() {
    if (cartAdapter == null || records.size() == 0) return;
    List<String> ids = new ArrayList<>();
    int needToDel = 0;
    for (int i = 0; i < records.size(); i++) {
      FreshCartBean.RecordListBean recordListBean = records.get(i);
      if (!recordListBean.isCheck) continue;
      ids.add(String.valueOf(recordListBean.getShoppingCarId()));
      needToDel++;
    }
    if (needToDel == 0) {
      ToastUtils.showNormalShort(getActivity(), "请至少选择一件商品删除");
      return;
    }
    TipDialog2 tipDialog = new TipDialog2(getActivity(),
        needToDel > 1 ? "确定删除这" + needToDel + "种商品吗?" : "确定删除该商品吗?");
    tipDialog.show();
    tipDialog.setListener(new TipDialog2.TipDialogListener() {
      @Override public void clickRight() {
        FreshDeleteBean deleteBean = new FreshDeleteBean();
        deleteBean.ids = ids;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
          String item = i != ids.size() - 1 ? ids.get(i) + "," : ids.get(i);
          buffer.append(item);
        }
        presenter.deleteFromCart(buffer.toString());
      }

      @Override public void clickLeft() {

      }
    });
  }

  /**
   * The select-all state is read before the empty check, and every row is set to its opposite, so
   * one tap checks all rows or clears all rows no matter how they were mixed.
   */
  private void toggleSelectAll() {
    boolean selected = cbAll.isSelected();
    if (records == null || records.size() == 0) return;
    for (FreshCartBean.RecordListBean record : records) {
      record.isCheck = !selected;
    }
    cartAdapter.setNewData(records);
    cbAll.setSelected(!selected);
    refreshSummary();
  }

  @Override public void showContent() {

  }

  /**
   * Builds the same checked-goods list as goConfirmOrder. With nothing checked the labels are
   * reset locally; otherwise previewOrder is called and the total arrives later in showPreOrder.
   * records must not be null here.
   */
  private void refreshSummary() {
    if (cartAdapter == null || records.size() == 0) return;

    FreshConfirmOrderBean confirmOrderBean = new FreshConfirmOrderBean();
    LinkedList<FreshConfirmOrderBean.FreshConfirmOrder> goodsList = new LinkedList<>();
    for (int i = 0; i < records.size(); i++) {
      FreshCartBean.RecordListBean item = records.get(i);
      if (!item.isCheck) continue;
      FreshConfirmOrderBean.FreshConfirmOrder goods = new FreshConfirmOrderBean.FreshConfirmOrder();
      goods.counts = item.getCounts();
      goods.freshBuyId = item.getFreshBuyMainId();
      goods.shoppingCarId = (long) item.getShoppingCarId();
      goodsList.add(goods);
    }

    String tip = editMode.equals(CartEditMode.NormalEdit) ? "去结算" + "(" + getCheckedCount() + ")" : "删除";
    tvAccount.setText(tip);
    if (goodsList.size() == 0) {
      tvSumPrice.setText("¥0.00");
      try {
        gapPrice = DFUtils.reduce(startingPrice, 0.0);
        if (!TextUtils.isEmpty(cardType)) {
          tvVip.setText(String.format("您是悦享%s用户，已为您节省¥%s", cardType.equals("WEEK_CARD") ? "体验卡" : "月卡", "0.0"));
        }
        if (gapPrice > 0) {
          Spanned gap = Html.fromHtml(
              "目前还差<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : 0 + "") + "</font>" + "元起送");
          tvGapPrice.setText(gap);
        } else {
          tvGapPrice.setText("已达到起送金额");
        }
      } catch (Exception e) {
      }
      return;
    }
    confirmOrderBean.goods = goodsList;
    presenter.previewOrder(confirmOrderBean);
  }

  /**
   * Adds up the quantities of checked rows rather than counting rows: checked rows with counts 2
   * and 3 give 5, shown as the checkout text with (5).
   */
  private int getCheckedCount() {
    int count = 0;
    if (cartAdapter == null || records == null) return 0;
    for (int i = 0; i < records.size(); i++) {
      FreshCartBean.RecordListBean item = records.get(i);
      if (!item.isCheck) continue;
      count += item.getCounts();
    }
    return count;
  }

  /**
   * Flips the menu text between edit and finish and derives the mode from the new text. Editing
   * hides the price, savings, delivery and gap labels. All checks are cleared on both switches so
   * a selection made in one mode is never acted on in the other.
   */
  private void toggleEditMode() {
    if (records == null) return;
    String menu = mToolbarMenu.getText().toString();
    mToolbarMenu.setText(menu.equals(getString(R.string.edit)) ? R.string.finish_text : R.string.edit);
    editMode = mToolbarMenu.getText().toString().equals(getString(R.string.edit)) ? CartEditMode.NormalEdit
        : CartEditMode.WaitSave;
    cartAdapter.setEditMode(editMode);
    tvSumPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
    tvVip.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);

    tvDeliveryPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
    tvGapPrice.setVisibility(editMode.equals(CartEditMode.NormalEdit) ? View.VISIBLE : View.GONE);
    cbAll.setSelected(false);
    for (int i = 0; i < records.size(); i++) {
      FreshCartBean.RecordListBean recordListBean = records.get(i);
      recordListBean.isCheck = false;
    }
    tvAccount.setText(
        editMode.equals(CartEditMode.NormalEdit) ? "去结算" + "(" + getCheckedCount() + ")" : "删除");
    cartAdapter.setNewData(records);
  }

  /**
   * Runs on the main thread and reloads only the cart rows; guess-like, payable amounts and user
   * info are not requested again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void updateCartInfo(EventMessages.CartChangedEvent event) {
    if (presenter != null) presenter.refresh();
  }

  /**
   * Returns until user info and a preview have both been stored and tvVip is bound. For status
   * USING, a WEEK_CARD user saving 3.5 sees the trial-card wording with ¥3.5, and every other card
   * type gets the monthly-card wording.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void updatePreOrderInfo(EventMessages.PreOrderChangedEvent event) {
    if (userInfo == null || tvVip == null || preOrder == null) return;
    cardType = userInfo.cardType;
    String status = userInfo.status;
    if (TextUtils.isEmpty(cardType) || TextUtils.isEmpty(status)) return;
    if (status.equals("USING")) {
      tvVip.setVisibility(View.VISIBLE);
      tvVip.setText(String.format("您是悦享%s用户，已为您节省¥%s", cardType.equals("WEEK_CARD") ? "体验卡" : "月卡", preOrder.getTotalFreeMoney() + ""));
    }
  }

  /**
   * Logs each scroll offset at error level under the tag scrollY.
   */
  @Override public void onScroll(int scrollY) {
    Log.e("scrollY", "scrollY:" + scrollY);
  }
}

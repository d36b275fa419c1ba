/*
 * Runs the month card screen: a toolbar with a share button, a horizontal row of card benefits, a
 * tab pager of card types, a card pager and a cart summary bar. initView reads the saved fresh
 * home coordinates, creates both presenters, builds the benefit list and prepares the trial
 * success dialog. initData then requests the card info and the cart data. queryInfoSuccess stores
 * the spec, builds the tab and card fragments and sets up both pagers. The selected card page sets
 * the main button's text, and onBuyClick reads that text to choose between requesting a trial card
 * and opening the purchase screen.
 */
package com.calnelia.dcw.fresh.home.month;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.annotation.ApiMethodMarker;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.bean.fresh.FreshTotalPriceBean;
import com.calnelia.dcw.fresh.cart.CartContract;
import com.calnelia.dcw.fresh.cart.CartPresenterImpl;
import com.calnelia.dcw.fresh.mine.order.OrderDialogFactory;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.FreshAddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/home/month/FreshMonthCardActivity")
public class FreshMonthCardActivity extends BaseActivity implements
        CartContract.CartView, MonthCardContract.FreshMonthCardView{

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Filled together in queryInfoSuccess and given to the tab adapter as its titles and pages.
     */
    private List<String> tabTitles = new ArrayList<String>();
    private List<Fragment> tabFragments = new ArrayList<Fragment>();
    private TabFragmentAdapter3 tabPagerAdapter;
    @BindView(R.id.card_view_pager)
    ViewPager cardViewPager;
    @BindView(R.id.card_container)
    RelativeLayout flContainer;
    /**
     * Holds the optional intro page followed by the card page. The page listener checks whether
     * the intro fragment is in this list to pick the button text.
     */
    private List<Fragment> cardFragments = new ArrayList<Fragment>();
    private TabFragmentAdapter3 cardPagerAdapter;

    private MonthCardContract.MonthCardPresenter infoPresenter;
    protected CartContract.CartPresenter cartPresenter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_cart)
    ImageView tvCart;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_add_cart)
    @Nullable
    TextView tvAddCart;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_total_price)
    @Nullable
    TextView tvTotalPrice;
    @BindView(R.id.tv_delivery_price)
    @Nullable
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_gap_price)
    @Nullable
    TextView tvGapPrice;
    @BindView(R.id.btn_free)
    Button btnFree;
    @BindView(R.id.recycler_view)
    RecyclerView descRv;
    private FreshDescAdapter descAdapter;

    /**
     * Fresh home coordinates, read once in initView and passed to every cart request, including
     * the reloads after an item is added.
     */
    Double lat, lng;

    /**
     * Index of the selected card page, updated only by the card pager's page listener.
     */
    private int currentPage = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 初始化沉浸式
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        mToolbarTitle.setText("月卡专区");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onBackClick);

        mToolbarImage.setImageResource(R.mipmap.ic_fresh_share);
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setOnClickListener(this::onShareClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        ShareUtil.getInstance().getInformation(this, "share_fresh_monthCard",
                "", ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    @Override
    protected void initView() {
        super.initView();

        // getFreshHomeAddress is called once per coordinate: index 0 is used as the latitude and
        // index 1 as the longitude.
        lat = AMapUtils.getFreshHomeAddress()[0];
        lng = AMapUtils.getFreshHomeAddress()[1];

        // initData calls both presenters without a null check, so they must already exist when it
        // runs.
        initPresenters();

        initRecyclerView();

        initAddressDialog();
    }

    private Dialog addressDialog;
    private void initAddressDialog() {
        OrderDialogFactory factory = new OrderDialogFactory(this);

        // The dialog is built once and kept. Afterwards it is only shown, by getExpCardSuccess, or
        // hidden, by the factory's click listener through dismissDialog.
        addressDialog = factory.showMonthPaySuccessDialog(false);

        factory.setClickListener(this::dismissDialog);
    }

    private void dismissDialog(View view) {
        // The isShowing check means a click while the dialog is already closed does nothing.
        if (addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
    }

    /**
     * An empty list is handed to the adapter at creation. The real powers replace it through
     * setPowers when card info arrives.
     */
    private List<FreshMonthCardSpecBean.PowersBean> powersList = new ArrayList<>();
    private void initRecyclerView() {
        if (descAdapter == null) {
            descAdapter = new FreshDescAdapter(this, powersList);
        }

        // 10dp is converted to pixels once and used for both spacing arguments of the decoration.
        int space = SysUtils.dip2px(this, 10);

        SpaceItemDecoration decoration = new SpaceItemDecoration(space, space);
        descRv.addItemDecoration(decoration);
        descRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        descRv.setAdapter(descAdapter);
    }

    private void initPresenters() {
        if (infoPresenter == null) {
            infoPresenter = new MonthCardPresenterImpl(this);
        }

        if (cartPresenter == null) {
            cartPresenter = new CartPresenterImpl(this);
        }
    }

    private boolean onCardTouch(View v, MotionEvent event) {
        // Forwards touches on the surrounding container to the card pager, so swipes outside the
        // pager's own bounds still turn pages. The pager's result reports whether the event was
        // consumed.
        return cardViewPager.onTouchEvent(event);
    }

    /**
     * Reads spec and cardBean, which queryInfoSuccess sets just before calling this method.
     */
    private void initCardPager() {
        flContainer.setOnTouchListener(this::onCardTouch);

        IntroFragment introFragment = new IntroFragment();

        FreshMonthCardFragment fragment = new FreshMonthCardFragment();

        Bundle bundle = new Bundle();

        // The card page gets the whole spec under the key data.
        bundle.putSerializable("data", spec);

        fragment.setArguments(bundle);

        // The intro page goes first only when a trial card id was parsed. Otherwise the card page
        // is the only page.
        if (cardBean != null  && cardBean.id != -1) {
            cardFragments.add(introFragment);
        }

        cardFragments.add(fragment);

        if (cardPagerAdapter == null) {
            cardPagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(), cardFragments);
        }

        cardViewPager.setAdapter(cardPagerAdapter);

        cardViewPager.setPageTransformer(true, new ScalePageTransformer());
        // The offscreen limit equals the page count, so every card page stays created while
        // swiping.
        cardViewPager.setOffscreenPageLimit(cardFragments.size());

        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                // With the intro page present, page 0 shows the free trial text and any other page
                // shows the purchase text. Without it, the single page always shows the purchase
                // text. For example, with two pages, selecting page 1 sets the purchase text.
                if (cardFragments.contains(introFragment)) {
                    btnFree.setText(currentPage == 0 ? "免费体验" : "立即购买");
                } else {
                    btnFree.setText("立即购买");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Sends the card info request, then three cart requests: count, total price and delivery
        // info. The count and total use the home coordinates and the default ratio.
        infoPresenter.requestCardInfo();
        cartPresenter.loadCartNum(lat, lng, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadCartTotalPrice(lat, lng, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadDeliveryInfo();
    }

    /**
     * Set from the latest card info and read by the buy, intro and card page code. It stays null
     * until that info arrives, and the click handlers check for this.
     */
    protected FreshMonthCardSpecBean spec;
    private FreshMonthCardSpecBean.FreshCardListBean cardBean;
    @Override
    public void queryInfoSuccess(FreshMonthCardSpecBean bean) {
        if (bean == null) {
            return;
        }

        if (bean.powers != null) {
            // When the response has no powers, the adapter keeps its empty list.
            descAdapter.setPowers(bean.powers);
        }

        spec = bean;

        FreshMonthTabFragment fragment = new FreshMonthTabFragment();

        // The trial card entry is built here from weekCardId rather than taken from freshCardList.
        cardBean = new FreshMonthCardSpecBean.FreshCardListBean();
        cardBean.areaTitle = "体验卡";

        // 体验卡ID为spec中的weekCardId
        if (!TextUtils.isEmpty(bean.weekCardId)) {
            // A weekCardId that is not a number falls back to -1, the value used below and in
            // initCardPager to mean no trial card. The trial tab title is added only after parsing
            // succeeds. For example, "12" gives id 12 and a tab, while "abc" gives -1 and no tab.
            try {
                // 描绘体验卡tab
                cardBean.id = Integer.parseInt(bean.weekCardId);
                tabTitles.add("体验卡");
            } catch (Exception ex) {
                cardBean.id = -1;
            }
        } else {
            cardBean.id = -1;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("cartBean", cardBean);

        fragment.setArguments(bundle);

        if (cardBean.id != -1) {
            tabFragments.add(fragment);
        }

        List<FreshMonthCardSpecBean.FreshCardListBean> list = bean.freshCardList;
        // With no card list, neither pager is set up, even if a trial tab was prepared above.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FreshMonthCardSpecBean.FreshCardListBean cartBean = list.get(i);

            // Null entries are skipped before either a title or a fragment is added, so the two
            // lists grow together.
            if (cartBean == null) {
                continue;
            }

            Bundle argBundle = new Bundle();
            argBundle.putSerializable("cartBean", cartBean);

            tabTitles.add(cartBean.monthCardName);

            FreshMonthTabFragment tabFragment = new FreshMonthTabFragment();
            tabFragment.setArguments(argBundle);

            tabFragments.add(tabFragment);
        }

        // Up to five tabs share the width in fixed mode; six or more switch to scrolling.
        tabLayout.setTabMode(tabFragments.size() <= 5 ? TabLayout.MODE_FIXED :
                TabLayout.MODE_SCROLLABLE);

        initTabPager();
        initCardPager();
    }

    private void initTabPager() {
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new TabFragmentAdapter3(getSupportFragmentManager(), tabFragments, tabTitles);
        }

        // The offscreen limit equals the tab count, so all tab fragments stay created once the
        // pager is shown.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(tabPagerAdapter);

        // setupWithViewPager takes the tab labels from the adapter, which was given tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void queryInfoFailure() {

    }

    @Override
    public void getExpCardSuccess() {
        // Shows the prepared success dialog after a trial card is granted, unless it is already
        // open.
        if (!addressDialog.isShowing()) {
            addressDialog.show();
        }
    }

    @Override
    public void getExpCardFailure() {

    }

    @Override
    public void createCardOrderSuccess(FreshMonthPayBean bean) {

    }

    @Override
    public void getDeliveryInfoSuccess() {

    }

    @Override
    public void toLogin() {
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
    }

    @Override
    public void toFreshAddress() {
        // Only the right button acts: it opens the address editing fragment through the single
        // fragment route, passing the fragment's route name.
        final TipDialog2 dialog = new TipDialog2(getActivity(), "未填写生鲜地址,是否填写生鲜地址?");
        dialog.show();
        dialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {

            }

            @Override
            public void clickRight() {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshEditAddressFragment")
                        .navigation();
            }
        });
    }

    @Override
    public void bindPhone() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({2131361984, 2131364921, 2131364484, 2131362448})
    public void onViewClicked(View view) {
        // The add-to-cart text, cart icon and total price all open the fresh home screen at
        // position 2. The button starts the buy flow, and the more text opens the spec intro.
        switch (view.getId()) {
            case R.id.btn_free:
               onBuyClick();
                break;
            case R.id.fl_cart:
            case R.id.tv_add_cart:
            case R.id.tv_total_price:
                openFreshHome();
                break;
            case R.id.tv_more:
                openSpecIntro();
                break;
        }
    }

    @ApiMethodMarker
    private void onBuyClick() {
        if (spec == null) {
            return;
        }

        // The button text set by the page listener decides the action. The purchase text opens the
        // spec screen, and any other non-empty text requests the trial card for spec.weekCardId.
        String currentText = btnFree.getText().toString();
        if (TextUtils.isEmpty(currentText)) {
            return;
        }

        if (currentText.equals("立即购买")) {
            openAddSpec();
        } else {
            infoPresenter.requestExpCard(String.valueOf(spec.weekCardId));
        }
    }

    private void openAddSpec() {
        ARouter.getInstance()
                .build("/fresh/home/month/FreshAddSpecActivity")
                .withSerializable("data", spec)
                .navigation();
    }

    private void openSpecIntro() {
        if (spec == null) {
            // Shows a short "no data" toast when the card info has not arrived yet.
            ToastUtils.showNormalShort(this, "无数据");
            return;
        }

        ARouter.getInstance()
                .build("/fresh/home/month/FreshSpecIntroActivity")
                .withSerializable("specBean", spec)
                .navigation();
    }

    private void openFreshHome() {
        ARouter.getInstance()
                .build("/fresh/FreshHomeActivity")
                .withInt("position", 2)
                .navigation();
    }

    @Override
    public void getCartNumSuccess(int cartNum) {
        // Appending an empty string turns the count into text, so setText does not treat the int
        // as a resource id.
        tvGoodsCount.setText(cartNum + "");
    }

    @Override
    public void getCartTotalPriceSuccess(FreshTotalPriceBean bean) {
        if (bean == null) {
            return;
        }

        // The starting price is shown with its number in red through an HTML font tag.
        Spanned startPrice = Html.fromHtml("起送金额为¥<font color='#FF0000'>" + bean.getStartingPrice() + "</font>");
        tvDeliveryPrice.setText(startPrice);

        tvTotalPrice.setText("¥" + bean.getAmount());

        // The gap comes from DFUtils.reduce applied to the starting price and the current amount.
        // When the gap is positive it is shown in red; otherwise the reached text is shown. A
        // non-numeric price makes Double.valueOf throw, and the gap text is left as it was.
        double startPriceNum, gapPrice;
        try {
            startPriceNum = Double.valueOf(bean.getStartingPrice());
            gapPrice = DFUtils.reduce(startPriceNum, Double.valueOf(bean.getAmount()));
            if (gapPrice > 0) {
                Spanned text = Html.fromHtml("目前还差<font color='#FF0000'>" + (gapPrice > 0 ? gapPrice + "" : "0") + "</font>元起送");
                tvGapPrice.setText(text);
            } else {
                tvGapPrice.setText("已达到起送金额");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void addCartSuccess(ImageView ivImg) {
        // Reloads the count and total, plays the flying icon animation, shows a toast, and posts
        // CartChangedEvent so that other subscribers can refresh.
        cartPresenter.loadCartNum(lat, lng, AddressConstants.DEFAULT_RATIO);
        cartPresenter.loadCartTotalPrice(lat, lng, AddressConstants.DEFAULT_RATIO);

        startCartAnim(ivImg);

        ToastUtils.showNormalShort(this, "添加菜篮子成功");

        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    @Override
    public void _2Login() {
        ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
    }

    private FreshAddCartAnimView cartAnimView;
    private PopupHelper cartAnimWindow;
    public void startCartAnim(ImageView ivImg) {
        cartAnimView = new FreshAddCartAnimView(this);
        cartAnimView.setImageResource(R.mipmap.ic_fresh_add_cart);
        // A full-window, non-focusable popup is laid over the decor view at its top-left corner to
        // host the flying icon.
        cartAnimWindow = new PopupHelper.PopupBuilder(this)
                .setOutsideTouchable(false)
                .setContentView(cartAnimView)
                .setSize(-1, -1)
                .setFocusable(false)
                .build()
                .showAtLocation(getWindow().getDecorView(), Gravity.TOP|Gravity.LEFT, 0, 0);

        int[] ivLocation = new int[2];
        ivImg.getLocationOnScreen(ivLocation);
        int startX = ivLocation[0], startY = ivLocation[1];

        int[] cartLocation = new int[2];
        flCart.getLocationOnScreen(cartLocation);
        int endX = cartLocation[0], endY = cartLocation[1];
        // The start bounds are the item image's on-screen rectangle, and the path ends at the
        // cart's top-left corner. The last two path arguments are 50 pixels right of and above the
        // start: a start of (100, 800) gives (150, 750).
        cartAnimView.setStartBounds(startX, startY, startX + ivImg.getMeasuredWidth(), startY + ivImg.getMeasuredHeight());
        cartAnimView.setAnimPath(startX, startY, endX, endY, startX + 50, startY - 50);
        cartAnimView.startAnim();
        // The window is captured in a local so the end listener dismisses the popup of this run,
        // even if a later run replaces cartAnimWindow.
        final PopupHelper animWindow = cartAnimWindow;
        cartAnimView.setOnAnimEndListener(() -> {
            if (animWindow != null) {
                animWindow.dismiss();
            }
        });

    }

    private void dismissCartAnim() {
        if (cartAnimWindow != null) {
            cartAnimWindow.dismiss();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_month_card;
    }

}

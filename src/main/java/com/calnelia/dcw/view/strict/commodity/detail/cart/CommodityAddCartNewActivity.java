/*
 * Shows a spec-picker dialog for one item. It reads a mode and an item DTO from the intent extras,
 * turns each spec into a tag, and keeps the selected spec, its stock, its purchase limit and the
 * chosen count in fields that the tag click listener, the count watcher and the button handlers
 * all share. Adding to the cart or starting a pre-order goes through the presenter, whose
 * callbacks either play a fly-to-cart animation or open the confirm-order screen, then close this
 * activity. initView must run loadIntentData before initCartPresenter, and the presenter must
 * exist before any button is tapped.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppCommodityDetailDTO;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.widget.AddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/commodity/detail/cart/CommodityAddCartActivity")
public class CommodityAddCartNewActivity extends BaseActivity
        implements TextView.OnEditorActionListener, AddCartContract.View2 {

    @BindView(R.id.iv_img)                      ImageView iv_img;
    @BindView(R.id.ll_select)                   LinearLayout ll_select;
    @BindView(R.id.flow_layout)                 TagFlowLayout flow_layout;
    @BindView(R.id.et_count_num)                EditText et_count_num;

    /**
     * Spec id sent with both the cart request and the pre-order; first taken from the first spec,
     * then replaced on each tag click.
     */
    private String buySpecId;
    private String specPrice;
    /**
     * Selected spec bean; its getStock() is the ceiling the count watcher clamps to.
     */
    private ShopBuySpecAndStockVoListBean selectStock;

    /**
     * Limit of the last clicked spec, used only for the limit label inside the click listener.
     */
    private int currentLimit;

    @BindView(R.id.spec)                        TextView spec;
    @BindView(R.id.tv_stock)                    TextView tv_stock;
    @BindView(R.id.tv_price)                    TextView tv_price;
    @BindView(R.id.tv_reduce)                   TextView tv_reduce;
    @BindView(R.id.tv_increase)                 TextView tv_increase;
    @BindView(R.id.tv_limited_amount)           TextView tv_limited_amount;

    @BindView(R.id.tv_add_cart)                 TextView tv_add_cart;
    @BindView(R.id.tv_buy)                      TextView tv_buy;
    @BindView(R.id.tv_confirm)                  TextView tv_confirm;

    AppCommodityDetailDTO commodityDetail;
    private PreOrderVo preOrder;
    AppShopDetailDTO shopDetail;

    private CartFloatWindow cartFloatWindow;
    private AddCartContract.Presenter cartPresenter;

    private AddCartAnimView addCartAnimView;
    private PopupHelper cartPopup;

    String shoppingCarId;
    String joinId;
    /**
     * Defaults to TYPE_COMMODITY and is overwritten by the runtime class of the "dto" extra.
     */
    String itemType = "TYPE_COMMODITY";

    /**
     * Purchase limit of the selected spec; 0 (including an empty server value) means no limit.
     */
    private int limitedAmount;
    /**
     * Mirrors the number in et_count_num; the watcher re-reads it from the text after every edit.
     */
    private int buyCount = 1;

    String type;
    String discount;
    String discountPrice;
    SpellGroupShareInfoBean shareInfo;
    /**
     * Switches price display to the discounted formulas and enables the one-time discount tip.
     */
    boolean isItemNew = false;
    /**
     * Counts discount tips shown; the check "< 1" allows exactly one tip per activity instance,
     * shared by typing and the plus button.
     */
    int tipShownCount = 0;
    /**
     * Stock of the selected spec; 0 blocks both the plus button and typed input.
     */
    int stock;

    /**
     * activity初始化
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /**
     * 获取页面资源ID
     */
    @Override
    protected int setLayoutId() {
        return R.layout.ac_commodity_specification_dialog;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // Hides the toolbar and registers this as the editor action listener, so the keyboard's
        // Done key is handled in onEditorAction.
        setupToolbar();
        loadIntentData();
        initCartPresenter();
        initCartFloatWindow();
    }

    private void setupToolbar() {
        mToolbar.setVisibility(View.GONE);
        et_count_num.setOnEditorActionListener(this);
    }

    /**
     * 初始化数据
     */
    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();

        // Each key is read only when present, so absent extras keep their field defaults
        // (isItemNew stays false).
        if (bundle.containsKey("type")) type = bundle.getString("type");
        if (bundle.containsKey("discount")) discount = bundle.getString("discount");
        if (bundle.containsKey("discountPrice")) discountPrice = bundle.getString("discountPrice");
        if (bundle.containsKey("isItemNEW")) isItemNew = bundle.getBoolean("isItemNEW");
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");

        // The cursor stays hidden until the count field is tapped (showCountCursor).
        et_count_num.setCursorVisible(false);

        // The DTO's runtime class decides the item type; if it is neither class, both DTOs stay
        // null and the method returns at the next check.
        if (bundle.containsKey("dto")) {
            if (bundle.getSerializable("dto") instanceof AppCommodityDetailDTO) {
                itemType = "TYPE_COMMODITY";
                commodityDetail = (AppCommodityDetailDTO) bundle.getSerializable("dto");
            } else if (bundle.getSerializable("dto") instanceof AppShopDetailDTO) {
                itemType = "TYPE_GROUP";
                shopDetail = (AppShopDetailDTO) bundle.getSerializable("dto");
            }
        }

        // Returning here also skips the tag setup and the text watcher added further down, so
        // without a mode or DTO the count field is never validated.
        if(TextUtils.isEmpty(type)
                || (commodityDetail==null && shopDetail==null)){
            return;
        }
        // "spec" shows the selector and hides the confirm button; "buy" and "shopCar" do the
        // opposite; any other value leaves the layout defaults.
        switch (type) {
            case "spec":
                ll_select.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                break;
            case "buy":
                ll_select.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                break;
            case "shopCar":
                ll_select.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                break;
            default: break;
        }

        List<ShopBuySpecAndStockVoListBean> shopBuySpecAndStockVoList = null;

        // Both branches pick the spec list and load the head image, but through different
        // accessors: getters on the commodity DTO, public fields on the group DTO.
        if (itemType.equals("TYPE_COMMODITY")) {
            shopBuySpecAndStockVoList = commodityDetail.getShopBuySpecAndStockVoList();
            if (commodityDetail.getShopBuyMainAndCommodityMainVo() != null &&
                    commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() != null) {
                GlideHelper.getInstance().loadImage(this,
                        commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getHeadImg(),
                        iv_img, R.drawable.bg_crowd);
            }
        } else if (itemType.equals("TYPE_GROUP")) {
            shopBuySpecAndStockVoList = shopDetail.shopBuySpecAndStockVoList;
            if (shopDetail.shopBuyMainAndCommodityMainVo != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
                GlideHelper.getInstance().loadImage(this, shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.headImg, iv_img, R.drawable.bg_crowd);
            }
        }

        // Each spec becomes a TextView tag with 10dp horizontal and 5dp vertical padding; the bean
        // is attached so the click callback receives it.
        if(shopBuySpecAndStockVoList !=null && shopBuySpecAndStockVoList.size()>0){
            for (ShopBuySpecAndStockVoListBean bean : shopBuySpecAndStockVoList) {
                TextView tag = new TextView(getActivity());
                tag.setPadding(SysUtils.dip2px(getActivity(),10),
                        SysUtils.dip2px(getActivity(),5),
                        SysUtils.dip2px(getActivity(),10),
                        SysUtils.dip2px(getActivity(),5));
                tag.setText(bean.getSpecName());
                flow_layout.addTag(tag, bean, false);
            }
        }

        if (shopBuySpecAndStockVoList != null && shopBuySpecAndStockVoList.size() > 0) {

            // The first spec is preselected, so its id, limit, stock and price are shown before
            // any tag is clicked.
            stock = 0;

            selectStock = shopBuySpecAndStockVoList.get(0);
            selectStock.getSpecPrice();
            buySpecId = selectStock.getBuySpecId();
            // An empty limit string becomes "0", meaning unlimited; a non-numeric string would
            // throw NumberFormatException here.
            limitedAmount = Integer.valueOf(TextUtils.isEmpty(selectStock.getLimitedAmount()) ? "0" : selectStock.getLimitedAmount());

            // Empty prices parse as 0; only index 0 of these lists is read below.
            List<Double> priceList = new ArrayList<>();
            List<Double> marketPriceList = new ArrayList<>();

            for (int i = 0; i < shopBuySpecAndStockVoList.size(); i++) {
                shopBuySpecAndStockVoList.get(i).getSales();
                shopBuySpecAndStockVoList.get(i).getInitialSales();
                priceList.add(TextUtils.isEmpty(shopBuySpecAndStockVoList.get(i).getPrice()) ? 0d : Double.valueOf(shopBuySpecAndStockVoList.get(i).getPrice()));
                marketPriceList.add(TextUtils.isEmpty(shopBuySpecAndStockVoList.get(i).getMarketPrice()) ? 0d : Double.valueOf(shopBuySpecAndStockVoList.get(i).getMarketPrice()));
            }
            // only the first spec's stock is shown initially
            stock += shopBuySpecAndStockVoList.get(0).getStock();

            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when a spec with a limit is chosen.
            if (limitedAmount <= 0) {
                tv_limited_amount.setVisibility(View.INVISIBLE);
            } else {
                tv_limited_amount.setVisibility(View.VISIBLE);
                tv_limited_amount.setText("(限购" + limitedAmount + "份)");
            }

            tv_stock.setText("库存：" + stock);

            // New-item pricing prefers a positive discountPrice (subtracted), else a positive
            // discount (multiplied). Example: price 100 with discountPrice "20" shows the result
            // of 80; with discount "0.8" it also gives 80. If neither is positive, tv_price keeps
            // its previous text.
            if(isItemNew){
                if(!TextUtils.isEmpty(discountPrice) && Double.valueOf(discountPrice)>0){
                    tv_price.setText(SysUtils.calculateProfit(priceList.get(0)-Double.valueOf(discountPrice)));
                }else  if(!TextUtils.isEmpty(discount) && Double.valueOf(discount)>0){
                    tv_price.setText(SysUtils.calculateProfit(priceList.get(0)*Double.valueOf(discount)));
                }
            }else{
                tv_price.setText(SysUtils.calculateProfit(priceList.get(0)));
            }

            flow_layout.setHorizontalSpacing(SysUtils.dip2px(this, 20));
            flow_layout.setVerticalSpacing(SysUtils.dip2px(this, 10));


            // A tag click replaces the shared selection state: stock, price text (same discount
            // rules as above), limit label, buySpecId, specPrice, selectStock and limitedAmount.
            // buyCount and the field text are left as they were until the next edit triggers the
            // watcher.
            flow_layout.setOnItemClickListener(new TagFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(ShopBuySpecAndStockVoListBean mData) {

                    tv_stock.setText("库存：" + mData.getStock());
                    stock = mData.getStock();
                    double price = 0;
                    if (!TextUtils.isEmpty(mData.getPrice())) {
                        price = Double.valueOf(mData.getPrice());
                    }
                    if(isItemNew){
                        if(!TextUtils.isEmpty(discountPrice) && Double.valueOf(discountPrice)>0){
                            tv_price.setText(SysUtils.calculateProfit(price-Double.valueOf(discountPrice)));
                        }else  if(!TextUtils.isEmpty(discount) && Double.valueOf(discount)>0){
                            tv_price.setText(SysUtils.calculateProfit(price*Double.valueOf(discount)));
                        }
                    }else{
                        tv_price.setText(SysUtils.calculateProfit(price));
                    }


                    currentLimit = Integer.valueOf(TextUtils.isEmpty(mData.getLimitedAmount()) ? "0" : mData.getLimitedAmount());

                    if (currentLimit <= 0) {
                        tv_limited_amount.setVisibility(View.INVISIBLE);
                    } else {
                        tv_limited_amount.setVisibility(View.VISIBLE);
                        tv_limited_amount.setText("(限购" + currentLimit + "份)");
                    }

                    buySpecId = mData.getBuySpecId();
                    specPrice = mData.getPrice();
                    selectStock = mData;
                    limitedAmount = Integer.valueOf(TextUtils.isEmpty(mData.getLimitedAmount()) ? "0" : mData.getLimitedAmount());
                }
            });
        }

        // Validates the count after every edit, in order: zero-stock stop, limit clamp, stock
        // clamp, read buyCount, one-time tip, minimum of 1.
        et_count_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText below re-enters this watcher, so the nested call validates the
                // clamped value first. Example: limit 3, stock 10, user types 5: a toast appears,
                // the text becomes "3", and the nested pass sets buyCount to 3. Exceptions are
                // caught and ignored, so empty or non-numeric text leaves buyCount unchanged.
                try {
                    // stock is set at load from the first spec and updated on each spec click.
                    // This check stops input when the selected spec has no stock.
                    if(stock==0){
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only applies when a limit exists (non-zero).
                    if (limitedAmount != 0 && ((Integer.valueOf(et_count_num.getText().toString())) > limitedAmount)) {
                        ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
                        et_count_num.setText(limitedAmount + "");
                    }

                    // The stock clamp runs after the limit clamp and reads the possibly rewritten
                    // text, so the lower of the two bounds wins.
                    if (Integer.valueOf(et_count_num.getText().toString()) > selectStock.getStock()) {
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        et_count_num.setText(selectStock.getStock() + "");
                    }

                    buyCount = Integer.valueOf(et_count_num.getText().toString());

                    if(isItemNew && buyCount>1 && tipShownCount<1){
                        tipShownCount += 1;
                        toast(getResources().getString(R.string.tip_newbornzone_discount));
                    }

                    // Example: typing "0" shows a toast and resets the text to "1", and the
                    // re-entered watcher sets buyCount to 1.
                    if (buyCount < 1) {
                        ToastUtils.showNormalShort(CommodityAddCartNewActivity.this, "购买数量不能小于1");
                        et_count_num.setText("1");
                        return;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R.id.empty_view, R.id.iv_finish, R.id.et_count_num,
            R.id.tv_increase, R.id.tv_reduce,
            R.id.tv_add_cart, R.id.tv_buy, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Routes every bound view's click; the empty area and the close icon both dismiss the
        // dialog.
        switch (view.getId()) {
            case R.id.et_count_num:
                showCountCursor();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.tv_reduce:
                reduceCount();
                break;
            case R.id.tv_add_cart:
                addToCart();
                break;
            case R.id.tv_buy:

                buyNow();
                break;
            case R.id.tv_confirm:

                // The confirm button's action follows the mode: "buy" orders now, "shopCar" adds
                // to cart; "spec" or no mode does nothing.
                if(!TextUtils.isEmpty(type)){

                    if(type.equals("buy")){

                        buyNow();

                    }else if(type.equals("shopCar")){

                        addToCart();
                    }
                }
                break;
            case R.id.empty_view:
            case R.id.iv_finish:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void reduceCount() {
        // Never goes below 1; the setText below fires the watcher, which re-reads buyCount from
        // the text.
        if (buyCount <= 1) {
            return;
        }

        buyCount--;
        et_count_num.setText(String.valueOf(buyCount));
    }

    private void showCountCursor(){
        et_count_num.setCursorVisible(true);
    }

    /**
     * Unlike typing, this never lets the count pass the limit, and the stock ceiling is applied
     * afterwards by the watcher when setText fires.
     */
    private void increaseCount() {

        if(stock==0){
            ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            return;
        }

        // A limit of 0 means unlimited. Example: limit 3 with buyCount 3 returns without a change;
        // with buyCount 2 it becomes 3.
        if (limitedAmount == 0 || buyCount < limitedAmount) {
            buyCount++;
        } else {
            return;
        }

        if(isItemNew && buyCount>1 && tipShownCount<1){

            tipShownCount += 1;
            toast(getResources().getString(R.string.tip_newbornzone_discount));
        }

        et_count_num.setText(String.valueOf(buyCount));
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Only the commodity DTO is checked, so for a group item (shopDetail) this returns without
        // sending anything.
        if (commodityDetail == null || selectStock==null) {
            return;
        }
        // Uses the field text rather than buyCount; an empty field sends 1, and a parse failure is
        // logged and also sends 1.
        int buyCountNum = 1;
        try {
            if(et_count_num!=null && et_count_num.getText()!=null && !TextUtils.isEmpty(et_count_num.getText().toString().trim())) {
                buyCountNum = Integer.valueOf(et_count_num.getText().toString().trim());
            }
        }catch (Exception e){
            ErrorLogger.logError(this, e);
        }
        cartPresenter.addToCart(this, buyCountNum, buySpecId);
    }

    /**
     * 立即购买
     */
    private void buyNow() {
        PreOrderGoodVo goodVo = new PreOrderGoodVo();

        // With an empty count field no pre-order is built and nothing is sent.
        if(et_count_num!=null && et_count_num.getText()!=null && !TextUtils.isEmpty(et_count_num.getText().toString().trim())) {
            goodVo.counts = Integer.valueOf(et_count_num.getText().toString().trim());
            goodVo.buySpecId = buySpecId;
            goodVo.joinId = joinId;
            goodVo.shoppingCarId = shoppingCarId;
        }else{
            return;
        }

        List<PreOrderGoodVo> goods = new ArrayList<>();
        goods.add(goodVo);

        // Kept in a field because the confirm-order callbacks forward this same object to the next
        // screen.
        preOrder = new PreOrderVo();
        preOrder.platform = "app";
        preOrder.goods = goods;

        cartPresenter.confirmPreOrder(this, "", preOrder);
    }

    private void initCartPresenter() {
        // Creates the presenter at most once, passing this activity as its view so results come
        // back through the callbacks below.
        if (cartPresenter == null) {
            cartPresenter = new AddCartPresenter(this);
        }
    }

    private void initCartFloatWindow() {
        cartFloatWindow = new CartFloatWindow(this);
    }

    /**
     * Presenter callback after a successful cart add; the animation's end listener is what closes
     * the dialog.
     */
    @Override
    public void onAddCartSuccess() {
        startCartAnim();
    }

    public void startCartAnim() {

        // The animation view and popup are built once and reused on later adds; the head image
        // comes from the commodity DTO.
        if (addCartAnimView == null) {
            addCartAnimView = new AddCartAnimView(this);
            if (commodityDetail.getShopBuyMainAndCommodityMainVo() != null &&
                    commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo() != null) {
                addCartAnimView.loadCircleImage(this, commodityDetail.getShopBuyMainAndCommodityMainVo().getShopCommodityMainVo().getHeadImg());
            }
        }

        if (cartPopup == null) {
            PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(this);

            // Full-screen, non-focusable popup anchored at the decor view's top-left with zero
            // offset, hosting the animation view.
            cartPopup = builder.setOutsideTouchable(false)
                    .setContentView(addCartAnimView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(false)
                    .build()
                    .showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            cartPopup.showAtLocation(getWindow().getDecorView(),
                    Gravity.TOP | Gravity.LEFT,
                    0,
                    0);
        }

        // Screen bounds of the product image, e.g. left 40, top 300 with a 200×200 image gives
        // right 240 and bottom 500.
        int[] location = new int[2];
        iv_img.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + iv_img.getMeasuredWidth();
        int bottom = top + iv_img.getMeasuredHeight();

        addCartAnimView.layoutImage(left, top, right, bottom);
        // The path starts at the image's top-left and uses points derived from screen size; on a
        // 1080×1920 screen these are x 830, y toolbar height + 50, then x 540, y 1820.
        addCartAnimView.setQuadPath(left,
                top,
                ScreenUtils.getScreenWidth(this) - 250,
                mToolbar.getHeight() + 50,
                ScreenUtils.getScreenWidth(this) / 2,
                ScreenUtils.getScreenHeight(this) - 100);

        addCartAnimView.startAnimation();
        // When the animation ends, the popup is dismissed, a success toast is shown and the dialog
        // closes.
        addCartAnimView.setOnAnimEndListener(new AddCartAnimView.AddCartAnimEndListener() {
            @Override
            public void onAnimEndListener() {
                if (cartPopup != null) {
                    cartPopup.dismiss();
                }
                ToastUtils.showNormalShort(CommodityAddCartNewActivity.this, "添加购物车成功");
                onBackPressed();
            }
        });
    }

    @Override
    public void onConfirmOrderSuccess(AppOrderDTO orderDTO) {
        // A non-null receive-type list without "MENTION" opens ConfirmOrderActivity; a null list,
        // or one containing "MENTION", opens ConfirmOrderActivity2.
        String url = orderDTO.receiveTypeList!=null&&!orderDTO.receiveTypeList.contains("MENTION") ? "/strict/order/ConfirmOrderActivity" : "/strict/order/ConfirmOrderActivity2";
        ARouter.getInstance()
                .build(url)
                .withSerializable("preordervo", preOrder)
                .navigation();
        onBackPressed();
    }

    @Override
    public void onConfirmOrderNewSuccess(StrictConfirmOrderBean rtn) {
        // Navigates only if buyNow built a pre-order. shareInfo is added only when it arrived in
        // the intent. The dialog closes in every case.
        if(preOrder!=null){
            if(shareInfo!=null){
                ARouter.getInstance()
                        .build(rtn.receiveTyps!=null&&!rtn.receiveTyps.contains("MENTION") ?
                                "/strict/order/ConfirmOrderActivity" :
                                "/strict/order/ConfirmOrderActivity2")
                        .withSerializable("preordervo", preOrder)
                        .withSerializable("order_info", rtn)
                        .withSerializable("shareInfo", shareInfo)
                        .withBoolean("isItemNEW", isItemNew)
                        .navigation();
            }else{
                ARouter.getInstance()
                        .build(rtn.receiveTyps!=null&&!rtn.receiveTyps.contains("MENTION")?
                                "/strict/order/ConfirmOrderActivity" :
                                "/strict/order/ConfirmOrderActivity2")
                        .withSerializable("preordervo", preOrder)
                        .withSerializable("order_info", rtn)
                        .withBoolean("isItemNEW", isItemNew)
                        .navigation();
            }
        }

        onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void navigateToLogin() {

        // Opens the login screen with the dialog enter and exit animations.
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .withTransition(R.anim.dialog_enter, R.anim.dialog_exit)
                .navigation(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it sets the dialog exit animation and finishes directly.
        getActivity().overridePendingTransition(0, R.anim.dialog_exit);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On any touch down that reaches the activity itself, the keyboard is hidden for whichever
        // view holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Done closes the keyboard; returning true for every action marks it handled, so no other
        // editor action takes its default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.closeInputMethod(CommodityAddCartNewActivity.this);
        }
        return true;
    }

}

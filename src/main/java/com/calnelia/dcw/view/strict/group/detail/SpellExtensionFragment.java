/*
 * Shows a product's group-buy offer from the "dto" and "shareInfo" arguments and lets the user
 * either buy or start a promoted group. initView reads the arguments, fills the image, name, group
 * size, commission row, lowest group price and struck-through original price, and sizes the
 * background image. The buy button opens the add-to-cart screen. The extension button needs a
 * stored login entry, then sends the first spec's buySpecId to the spell API and, on a String
 * result, opens the group page. shopDetail, shareInfo and selectedSpec are set in initView and
 * read later by the click handlers.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/strict/group/SpellExtensionFragment")
public class SpellExtensionFragment extends BaseNoLazyFragment {
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_spell_num)
    TextView mTvSpellNum;
    @BindView(R.id.tv_spell_price)
    TextView mTvSpellPrice;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;
    @BindView(R.id.tv_buy_spell)
    TextView mTvBuySpell;
    @BindView(R.id.tv_extension_spell)
    TextView mTvExtensionSpell;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.tv_commission_price)
    TextView tvCommissionPrice;
    /**
     * initView casts this view's LayoutParams to LinearLayout.LayoutParams, so it must sit
     * directly inside a LinearLayout in fm_extension_spell.
     */
    @BindView(R.id.bg_pic)
    ImageView mBgPic;
    /**
     * Stays null when "dto" is missing or of another type; initView then stops after the header
     * fields, and the promote click finds no spec.
     */
    AppShopDetailDTO shopDetail;

    /**
     * May be null; it is passed to the cart screen as is and to the group page with openGroupId
     * overwritten.
     */
    SpellGroupShareInfoBean shareInfo;
    SpellLoader spellApi;
    /**
     * initView and promoteSpellGroup both take the first entry of shopBuySpecAndStockVoList, so
     * this is null when that list is null, empty or starts with null.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;
    /**
     * Holds each group tier's discount parsed with Double.valueOf. initView appends to it without
     * clearing it first, and only its maximum is read.
     */
    List<Double> discounts = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            if (getArguments().containsKey("dto")) {
                Object dto = getArguments().getSerializable("dto");
                if (dto instanceof AppShopDetailDTO) {
                    shopDetail = (AppShopDetailDTO) dto;
                }
            }
            if (getArguments().containsKey("shareInfo")) {
                shareInfo = (SpellGroupShareInfoBean) getArguments().getSerializable("shareInfo");
            }
            // The commission row shows only for businessType "12" or "13" and a groupDTO whose
            // beGroupReward, parsed from its string form, is above zero. A reward of 0 or a
            // missing groupDTO hides it.
            if (shopDetail != null && shopDetail.shopBuyMainAndCommodityMainVo != null && !TextUtils.isEmpty(shopDetail.shopBuyMainAndCommodityMainVo.businessType) && (shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("12") || shopDetail.shopBuyMainAndCommodityMainVo.businessType.equals("13")) && shopDetail.groupDTO != null && shopDetail.groupDTO.beGroupReward != null && Double.valueOf(shopDetail.groupDTO.beGroupReward.toString()) > 0) {
                llCommission.setVisibility(View.VISIBLE);
                tvCommissionPrice.setText("¥ " + shopDetail.groupDTO.beGroupReward);
            } else {
                llCommission.setVisibility(View.GONE);
            }
            if (shopDetail != null && shopDetail.shopBuyMainAndCommodityMainVo != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImgList != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImgList.size() > 0) {
                GlideHelper.getInstance().loadImage(mActivity, shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityImgList.get(0), mIvPic, R.drawable.bg_crowd);
            }
            if (shopDetail != null && shopDetail.shopBuyMainAndCommodityMainVo != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
                mTvProjectName.setText(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
            }
            if (shopDetail != null && shopDetail.shopBuyGroupVoList != null && shopDetail.shopBuyGroupVoList.size() > 0) {
                // The group size comes from the first tier only, even when there are several
                // tiers.
                mTvSpellNum.setText(shopDetail.shopBuyGroupVoList.get(0).peopleNo + "人拼团价");
            }
            // The steps above allow a null shopDetail; everything below dereferences it directly.
            if (shopDetail == null) {
                return;
            }
            List<Double> specPriceList = new ArrayList<>();
            List<Double> priceList = new ArrayList<>();
            if (shopDetail.shopBuySpecAndStockVoList != null && shopDetail.shopBuySpecAndStockVoList.size() > 0) {
                //选中的规格
                selectedSpec = shopDetail.shopBuySpecAndStockVoList.get(0);
                for (int i = 0; i < shopDetail.shopBuySpecAndStockVoList.size(); i++) {
                    priceList.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getPrice()));
                    specPriceList.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getSpecPrice()));
                }

            }
            if (shopDetail.shopBuyGroupVoList != null && shopDetail.shopBuyGroupVoList.size() > 0) {
                for (int i = 0; i < shopDetail.shopBuyGroupVoList.size(); i++) {
                    discounts.add(Double.valueOf(shopDetail.shopBuyGroupVoList.get(i).discount));
                }
            }
            // Group price is the cheapest specPrice times the largest discount, divided by 10. For
            // example, specPrices 120 and 100 with discounts 8 and 9 give 100 × 9 / 10 = 90. With
            // no discounts the cheapest specPrice is shown unchanged. With no specs the text keeps
            // its layout value.
            if (specPriceList.size() > 0) {
                if (discounts != null && discounts.size() > 0)
                    mTvSpellPrice.setText(SysUtils.calculateProfit(Collections.min(specPriceList) * Collections.max(discounts) / 10));
                else
                    mTvSpellPrice.setText(SysUtils.calculateProfit(Collections.min(specPriceList)));
            }
            // Strike-through is added to the paint's existing flags.
            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // shopDetail.price is parsed as a Double and formatted by SysUtils.calculateProfit. It
            // is prefixed with "¥" and no space, unlike the commission text.
            mTvOldPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(shopDetail.price)));
            // The background is made screen-wide, with a height of 0.9306 times the width. On a
            // 1080-pixel-wide screen that is (int)(1080 × 0.9306) = 1005.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBgPic.getLayoutParams();
            int[] screenSize = SysUtils.getScreenSize(mActivity);
            params.width = screenSize[0];
            params.height = (int) (screenSize[0] * 0.9306);
            mBgPic.setLayoutParams(params);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mToolbar is registered as ImmersionBar's title bar so it sits below the status bar. Dark
        // status-bar text matches the white toolbar set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_extension_spell;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("发起团购");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the hosting activity rather than handled by the fragment.
                getActivity().onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_buy_spell, R.id.tv_extension_spell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_spell:
                openAddCart("buy");
                break;
            case R.id.tv_extension_spell:
                // A null entry under this Hawk key counts as logged out and opens the login route.
                // The click is dropped, not resumed after login.
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    //防止重复点击
                    long now = System.currentTimeMillis();
                    // A request is sent only if more than clickIntervalMs (1500 ms) has passed
                    // since the last accepted click. Clicks at 0 and 1000 ms send one request.
                    // promoteSpellGroup disables the button while its request is pending, and a
                    // response handler re-enables it.
                    if (now - lastClickTime > clickIntervalMs) {
                        promoteSpellGroup();
                        // lastClickTime moves only on accepted clicks, so taps every 1000 ms send
                        // requests at 0, 2000 and 4000 ms.
                        lastClickTime = now;
                    }
                }
                break;
        }
    }

    /**
     * Starts at 0, so the first click always passes the check, since currentTimeMillis is far
     * above 1500.
     */
    private long lastClickTime = 0;//上次点击时间
    private long clickIntervalMs = 1500;//最小点击间隔

    /**
     * Creates SpellLoader on first use and always opens the group for the first spec's buySpecId.
     * The button is disabled while the request is pending. The success path, all three error
     * paths and a cancelled loading dialog re-enable it.
     */
    private void promoteSpellGroup() {
        if (spellApi == null) {
            spellApi = new SpellLoader();
        }
        if (shopDetail != null && shopDetail.shopBuySpecAndStockVoList != null && shopDetail.shopBuySpecAndStockVoList.size() > 0 && shopDetail.shopBuySpecAndStockVoList.get(0) != null) {
            //选中的规格
            selectedSpec = shopDetail.shopBuySpecAndStockVoList.get(0);
        }
        // With no spec the method does nothing: no request, no toast, and the button stays
        // enabled.
        if (selectedSpec != null) {
            mTvExtensionSpell.setEnabled(false);
            // Each override calls super before re-enabling the button, so LoadingSubscriber's own
            // error and cancel handling still runs.
            RxHelper.toSubscribe(spellApi.openGeneralizeGroup(selectedSpec.buySpecId), new LoadingSubscriber(mActivity) {
                @Override
                protected void _onNext(Object o) {
                    toast("推广开团成功!");
                    mTvExtensionSpell.setEnabled(true);
                    // Only a String payload is used as the open group id. Any other payload still
                    // shows the success toast but opens nothing.
                    if (o != null && o instanceof String) {
                        String openGroupId = (String) o;
                        openSpellGroup(openGroupId);
                    }
                }

                @Override
                protected void _onError(String message, String code, boolean isShow) {
                    super._onError(message, code, isShow);
                    mTvExtensionSpell.setEnabled(true);
                }

                @Override
                protected void _onError(String message, String code) {
                    super._onError(message, code);
                    mTvExtensionSpell.setEnabled(true);
                }

                @Override
                protected void _onError(String message) {
                    super._onError(message);
                    mTvExtensionSpell.setEnabled(true);
                }

                @Override
                public void onCancelProgress() {
                    super.onCancelProgress();
                    mTvExtensionSpell.setEnabled(true);
                }
            }, true);
        }
    }

    private void openSpellGroup(String openGroupId) {
        if (shareInfo != null) {
            // shareInfo is changed in place, so later buy clicks also pass this openGroupId to the
            // cart screen.
            shareInfo.openGroupId = openGroupId;
        }
        // Opens the group page in the single-fragment host with an empty orderDetailId and isNew
        // "1"; shareInfo may be null.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/group/spell/Spell2GroupFragment")
                .withString("openGroupId", openGroupId)
                .withString("orderDetailId", "")
                .withString("isNew", "1")
                .withSerializable("shareInfo", shareInfo)
                .navigation();
    }

    private void openAddCart(String type) {
        // greenChannel skips ARouter interceptors. Passing the activity to navigation lets the
        // dialog_enter transition apply, with no exit animation.
        ARouter.getInstance().build("/strict/commodity/detail/cart/CommodityAddCartActivity")
                .withSerializable("dto", shopDetail)
                .withString("type", type)
                .withTransition(R.anim.dialog_enter, 0)
                .withSerializable("shareInfo", shareInfo)
                .greenChannel()
                .navigation(getActivity());
    }
}

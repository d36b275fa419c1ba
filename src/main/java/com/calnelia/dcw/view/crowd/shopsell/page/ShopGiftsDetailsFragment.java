/*
 * Shows the gift of a project that arrives in the fragment arguments under the key
 * "SmallLandProjectDetailBean". initView injects router arguments and reads the serialized bean.
 * bindGiftInfo then fills the image, title, spec and the count and amount rows from
 * cloudBuyGiftDTO. When the project type is CLOUD_BUY_PRO, the title gets a tag view, drawn as a
 * bitmap, in front of the gift name. The toolbar is white with a black back icon and title, and
 * tapping tv_to_shop opens the shop-sell main page through SmallLandlordsRouter.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.live.adapter.MyImageSpan;
import com.calnelia.dcw.view.crowd.smalllandlords.page.SmallLandlordsRouter;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;


/**
 * <p>
 * 赠品详情
 * </p>
 */
@Route(path = "/shopsell/ShopGiftsDetailsFragment")
public class ShopGiftsDetailsFragment extends BaseNoLazyFragment {

    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_spec)
    TextView mGoodsSpec;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    @BindView(R.id.tv_sub_num)
    TextView mTvSubNum;
    @BindView(R.id.tv_exchange_num)
    TextView mTvExchangeNum;
    @BindView(R.id.tv_exchange_amount)
    TextView mTvExchangeAmount;
    @BindView(R.id.tv_sell_num)
    TextView mTvSellNum;
    @BindView(R.id.tv_sell_amount)
    TextView mTvSellAmount;
    @BindView(R.id.tv_self_num)
    TextView mTvSelfNum;
    @BindView(R.id.tv_to_shop)
    TextView mTvToShop;

    /**
     * Set only in initView when the argument is present; if it is absent this stays null and
     * bindGiftInfo is never called.
     */
    SmallLandProjectDetailBean detailBean;

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        // Each of the three checks can fail on its own: no bundle, no key, or a key holding null.
        // Any failure skips binding, so the layout keeps its default texts.
        if (getArguments() != null && getArguments().containsKey("SmallLandProjectDetailBean") && getArguments().getSerializable("SmallLandProjectDetailBean") != null) {
            detailBean = (SmallLandProjectDetailBean) getArguments().getSerializable("SmallLandProjectDetailBean");
            bindGiftInfo();
        }
    }

    private void bindGiftInfo() {

        if (detailBean.cloudBuyGiftDTO != null) {
            SmallLandProjectDetailBean.CloudBuyGiftDTOEntity dto = detailBean.cloudBuyGiftDTO;
            // Loads giftImage into the icon through GlideHelper, with bg_crowd given as the
            // drawable resource.
            GlideHelper.getInstance().loadImage(mActivity, dto.giftImage, mGoodsIcon, R.drawable.bg_crowd);
            mGoodsTitle.setText(dto.giftName);
            mGoodsSpec.setText(dto.giftSpec);
            // Unlike the rows below, giftNum is concatenated directly and has no "--" fallback.
            mTvTotalNum.setText("总份数" + dto.giftNum + "份");
            // TextUtils.isEmpty treats null and "" alike and shows "--"; otherwise the value gets
            // its unit, e.g. leftSum "12" becomes "12份" and giftCashAmount "35.5" becomes "35.5元".
            mTvSubNum.setText(TextUtils.isEmpty(dto.leftSum) ? "--" : String.format("%s份", dto.leftSum));
            mTvExchangeNum.setText(TextUtils.isEmpty(dto.cashSum) ? "--" : String.format("%s份", dto.cashSum));
            mTvExchangeAmount.setText(TextUtils.isEmpty(dto.giftCashAmount) ? "--" : String.format("%s元", dto.giftCashAmount));
            mTvSellNum.setText(TextUtils.isEmpty(dto.saleSum) ? "--" : String.format("%s份", dto.saleSum));
            mTvSellAmount.setText(TextUtils.isEmpty(dto.giftSaleAmount) ? "--" : String.format("%s元", dto.giftSaleAmount));
            mTvSelfNum.setText(TextUtils.isEmpty(dto.entitySum) ? "--" : String.format("%s份", dto.entitySum));
        }

        // Runs after the plain title was set above, so for CLOUD_BUY_PRO the spanned text replaces
        // it.
        if (detailBean != null && detailBean.cloudBuyProjectDTO != null && detailBean.cloudBuyGiftDTO != null) {
            if ("CLOUD_BUY_PRO".equals(detailBean.cloudBuyProjectDTO.cloudBuyProjectType)) {
                // The "XX " prefix reserves two characters for the image span, and the space keeps
                // the tag apart from the name. For example, giftName "Tea" gives "XX Tea", and
                // characters 0 and 1 are drawn as the tag bitmap.
                SpannableStringBuilder ssb = new SpannableStringBuilder("XX " + detailBean.cloudBuyGiftDTO.giftName);

                // Inflated with a null parent and never attached; it is used only as the source of
                // the bitmap.
                View ownView = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_project_tag, null);

                // SysUtils turns the tag view into a Bitmap so that MyImageSpan can draw it inline
                // in the text.
                final Bitmap bitmap = SysUtils.convertViewToBitmap(ownView);
                // 用ImageSpan对象替换前两个字符
                ssb.setSpan(new MyImageSpan(getContext(), bitmap), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGoodsTitle.setText(ssb);
            }
        }

    }

    @OnClick(R.id.tv_to_shop)
    public void onClick(View view) {
        // Only tv_to_shop is bound to this handler, so the id check passes for every click it
        // receives.
        if (view.getId() == R.id.tv_to_shop) {
            SmallLandlordsRouter.openShopSellMain(false);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_gifts_detail;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // The toolbar is padded below the status bar, and the status bar uses dark icons to
        // contrast with the white toolbar set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));

        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back icon goes through onBackClick to onBackPressed from the base class.
        mToolbar.setNavigationOnClickListener(this::onBackClick);


        mToolbarTitle.setText("赠品明细");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    //返回按钮被点击
    private void onBackClick(View view) {
        onBackPressed();
    }


}

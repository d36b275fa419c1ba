/*
 * Renders one recommended good as a card showing image, title and price from the Serializable
 * stored under DATA_KEY. A buy click routes through ARouter to a seckill, group-buy or commodity
 * detail screen, chosen by the good's businessType. initView fills the card by calling
 * bindGoodDetail. onViewClicked reads the same goodDetail field, so a card whose argument was
 * missing shows a toast instead of navigating.
 */
package com.calnelia.dcw.view.main.point.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.LinkedList;

public class SVRecommendGoodsItemFragment extends BaseNoLazyFragment {
    /**
     * The dialog stores each good under this key and reads its own argument through the same
     * "data" literal, so both sides must change together.
     */
    public static String DATA_KEY = "data";

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Stays null when the argument is missing; the buy handler checks this.
     */
    private FarmerGoodDetail goodDetail;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_rv_recommend_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        bindGoodDetail();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void bindGoodDetail() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(DATA_KEY)) {
            goodDetail = (FarmerGoodDetail) arguments.getSerializable(DATA_KEY);
        }
        if (goodDetail == null) {
            return;
        }
        GlideHelper.getInstance().loadImage(this, goodDetail.getCommodityImg(), ivGoods);
        // Numeric prices are shown with two decimals, so "12.5" becomes "12.50". Text that does
        // not parse is shown unchanged, and a missing or empty price shows "0.00".
        if (!StringUtils.isEmpty(goodDetail.getPrice())) {
            try {
                double v = Double.valueOf(goodDetail.getPrice());
                tvPrice.setText(String.format("%.2f", v));
            } catch (NumberFormatException e) {
                tvPrice.setText(goodDetail.getPrice());
            }
        } else {
            tvPrice.setText("0.00");
        }
        tvTitle.setText(goodDetail.getCommodityName());
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        LinkedList<FarmerGoodDetail> goodDetails = new LinkedList<>();
        goodDetails.add(goodDetail);
        if (goodDetail == null || goodDetails.size() == 0) {
            ToastUtils.showNormalShort(getActivity(), "无商品信息");
        } else {
            if (goodDetail != null) {
                String businessType = goodDetail.getBusinessType();
                // With no business type, the click does nothing and shows no message.
                if (StringUtils.isEmpty(businessType)) {
                    return;
                }
                // Type "2" opens the seckill detail, passing the id as an int and only when the id
                // is non-empty. Types 4, 5, 12 and 13 open the group-buy detail with a string id
                // and without greenChannel, so ARouter interceptors still apply on that route.
                if (businessType.equals("2")) {
                    //秒杀
                    if (!TextUtils.isEmpty(goodDetails.get(0).getCommdityId())) {
                        //跳转秒杀详情
                        ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                                .withInt("buyMainId", Integer.valueOf(goodDetails.get(0).getCommdityId()))
                                .greenChannel().navigation();
                    }
                } else if (businessType.equals("4") || businessType.equals("5") || businessType.equals("12") || businessType.equals("13")) {
                    //拼团
                    ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                            .withString("buyMainId", String.valueOf(goodDetails.get(0).getCommdityId()))
                            .navigation();
                } else {
                    // Every other type, including unknown ones, falls back to the plain commodity
                    // detail. greenChannel bypasses ARouter interceptors.
                    ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                            .withString("buyMainId", String.valueOf(goodDetails.get(0).getCommdityId()))
                            .greenChannel()
                            .navigation();
                }
            }
        }

    }
}

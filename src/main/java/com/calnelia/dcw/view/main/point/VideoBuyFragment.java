/*
 * Shows a product from a video in a bottom sheet, where the user ticks it to buy or opens customer
 * service. onViewCreated reads the product from the "farmerGoodDetail" argument and hands it to
 * setupList. setupList picks a title badge from the business type and builds a one-item list with
 * a checkbox. The buy button collects the ticked items and opens a seckill, group-buy or normal
 * commodity page for the first ticked item. The page is chosen from the argument's business type.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.bean.video.FarmerGoodDetail;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoBuyFragment extends BottomSheetDialogFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    /**
     * Rebuilt on each setupList call, with goodList as its data, so both refer to the same list.
     */
    VideoBuyAdapter adapter;

    FarmerGoodDetail good;

    VideoMusicLoader goodService;
    /**
     * pageSize, pageIndex and goodId are only read by loadGoodDetail; goodId stays empty unless
     * set elsewhere.
     */
    int pageSize = 10;
    int pageIndex = 1;
    String goodId = "";
    @BindView(R.id.rl_customer_service)
    RelativeLayout mRlCustomerService;
    List<FarmerGoodDetail> goodList;
    private Activity activity;

    /**
     * Keeps the activity for the customer-service call in onViewClicked.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_video_buy, container, false);
        ButterKnife.bind(this, v);
        // Two-thirds of the screen height, divided before multiplying, as in the reply sheet.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 3 * 2));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        good = (FarmerGoodDetail) getArguments().getSerializable("farmerGoodDetail");
        setupList(good);
    }

    /**
     * A checkbox tap flips isChecked on the model and rebinds that row, which is the state the buy
     * button reads.
     */
    private void initItemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        FarmerGoodDetail data = (FarmerGoodDetail) VideoBuyFragment.this.adapter.getData().get(position);
                        data.isChecked = !data.isChecked;
                        VideoBuyFragment.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**
     * A null goodId becomes "" before the request; a FarmerGoodDetail result rebuilds the list
     * through setupList.
     */
    private void loadGoodDetail() {
        if (TextUtils.isEmpty(goodId)) {
            goodId = "";
        }
        RxHelper.toSubscribe(goodService.getCommodityById(goodId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                if (t instanceof FarmerGoodDetail) {
                    setupList((FarmerGoodDetail) t);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
            }
        }, true);
    }

    /**
     * A non-null detail with an empty business type returns before any adapter is built, which
     * leaves adapter and goodList as they were.
     */
    private void setupList(FarmerGoodDetail detail) {
        if (detail != null) {
            String businessType = detail.getBusinessType();
            if (StringUtils.isEmpty(businessType)) {
                return;
            }
            // Type "2" shows the seckill badge, "4", "5", "12" and "13" the group-buy badge, "1"
            // the discount badge, and any other type hides the title bar.
            if (businessType.equals("2")) {
                mRlTitle.setVisibility(View.VISIBLE);
                mIvTitle.setImageResource(R.mipmap.ic_seckill);

            } else if (businessType.equals("4") || businessType.equals("5") || businessType.equals("12") || businessType.equals("13")) {
                mRlTitle.setVisibility(View.VISIBLE);
                mIvTitle.setImageResource(R.mipmap.ic_group_buying);

            } else if (businessType.equals("1")) {
                mRlTitle.setVisibility(View.VISIBLE);
                mIvTitle.setImageResource(R.mipmap.ic_discount);
            } else {
                mRlTitle.setVisibility(View.GONE);
            }
        }

        // The list always holds exactly one entry, the given detail.
        goodList = new ArrayList<>();
        goodList.add(detail);
        adapter = new VideoBuyAdapter(R.layout.item_vedio_buy, goodList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // The listener is attached to the adapter just created, so it has to be set again every
        // time setupList replaces the adapter.
        initItemClickListener();
    }

    /**
     * Handles both the buy button and the customer-service row, which the generated binding
     * connects to this method.
     */
    @OnClick({R.id.ll_buy, R.id.rl_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy:
                LinkedList<FarmerGoodDetail> datalist = new LinkedList<>();
                if (goodList != null && goodList.size() > 0) {
                    // Loops over goodList's size but reads the adapter's data; this works because
                    // the adapter was built from goodList.
                    for (int i = 0; i < goodList.size(); i++) {
                        if (((FarmerGoodDetail) adapter.getData().get(i)).isChecked) {
                            datalist.add((FarmerGoodDetail) adapter.getData().get(i));
                        }
                    }
                }
                // At least one ticked item is needed; otherwise a toast is shown and nothing
                // opens.
                if (datalist.size() == 0) {
                    ToastUtils.showNormalShort(getActivity(), "请选择一件商品");
                    return;
                }
                // The route depends on the fragment's own product, not on the ticked item's type;
                // only the first ticked item's ID is sent.
                if (good != null) {
                    String businessType = good.getBusinessType();
                    if (StringUtils.isEmpty(businessType)) {
                        return;
                    }
                    if (businessType.equals("2")) {
                        if (!TextUtils.isEmpty((datalist.get(0)).getCommdityId())) {
                            // The seckill page takes buyMainId as an int, so a non-numeric
                            // commodity ID makes Integer.valueOf throw.
                            ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity").withInt("buyMainId", Integer.valueOf((datalist.get(0)).getCommdityId())).greenChannel().navigation();
                        }
                    } else if (businessType.equals("4") || businessType.equals("5") || businessType.equals("12") || businessType.equals("13")) {
                        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment").withString("buyMainId", String.valueOf((datalist.get(0)).getCommdityId())).navigation();
                    } else {
                        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId", String.valueOf((datalist.get(0)).getCommdityId())).greenChannel().navigation();
                    }
                }

                break;
            case R.id.rl_customer_service:
                // Any exception from opening customer service is caught, so the tap then does
                // nothing more.
                try {
                    ChatHelper.getInstance().handleKefuEvent(activity);
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * A raw BaseQuickAdapter whose items are cast to FarmerGoodDetail in convert.
     */
    class VideoBuyAdapter extends BaseQuickAdapter {

        public VideoBuyAdapter(int layoutResId, @Nullable List<FarmerGoodDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (FarmerGoodDetail) item);
        }

        /**
         * Empty image, name or price fields get a placeholder or empty text, so values from a
         * recycled row never remain.
         */
        protected void bindItem(BaseViewHolder holder, FarmerGoodDetail item) {
            ImageView ivPic = holder.getView(R.id.iv_pic);
            if (!TextUtils.isEmpty(item.getCommodityImg())) {
                GlideHelper.getInstance().loadRoundImage(VideoBuyFragment.this, item.getCommodityImg(), ivPic, 10, R.drawable.bg_crowd);
            } else {
                ivPic.setImageResource(R.drawable.bg_crowd);
            }
            CheckBox mCheckBox = holder.getView(R.id.checkbox);
            mCheckBox.setChecked(item.isChecked);
            // Sends checkbox taps to the fragment's child click listener, which toggles isChecked.
            holder.addOnClickListener(R.id.checkbox);
            if (!TextUtils.isEmpty(item.getCommodityName())) {
                holder.setText(R.id.tv_desc, item.getCommodityName());
            } else {
                holder.setText(R.id.tv_desc, "");
            }
            if (!TextUtils.isEmpty(item.getPrice())) {
                // Prefixes the price with the fullwidth ￥ sign.
                holder.setText(R.id.tv_price, "\uffe5" + item.getPrice());
            } else {
                holder.setText(R.id.tv_price, "");
            }
        }
    }

}

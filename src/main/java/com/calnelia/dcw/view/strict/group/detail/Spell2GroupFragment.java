/*
 * Shows the detail screen for one group-buy order. On view setup it reads the group id and mode
 * flag from the arguments, creates the presenter and wires two lists, then asks the presenter to
 * load the group. The presenter answers through showDetail, which stores the result and runs
 * bindData. bindData fills in the price, status text, member records, tier list, an end countdown
 * and a web page for the product. The main action button acts only on the stored groupDetail,
 * groupId and isGenery, and the countdown timer is kept in a field so a later bind replaces it and
 * view destruction cancels it.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.spell.SpellGroupPageInfo;
import com.calnelia.dcw.bean.spell.SpellRedPacketInfo;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.utils.WebviewUtils;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Spell2GroupFragment extends BaseNoLazyFragment implements SpellGroupContract.View2 {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_group_status)
    ImageView ivGroupStatus;
    @BindView(R.id.tv_spell_group_status)
    TextView tvSpellGroupStatus;
    @BindView(R.id.tv_now_people)
    TextView tvNowPeople;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.spell_group_record)
    RecyclerView spellGroupRecord;
    @BindView(R.id.rl_rules)
    RelativeLayout rlRules;
    @BindView(R.id.tv_more_spell_group)
    TextView tvMoreSpellGroup;
    @BindView(R.id.tv_to_spell_group)
    TextView tvToSpellGroup;
    @BindView(R.id.ll_to_spell_group)
    LinearLayout llToSpellGroup;
    @BindView(R.id.web_detail)
    WebView webDetail;
    /**
     * Created once in initPresenter; initData and the click handler call it, so it must exist
     * before initData runs.
     */
    private SpellGroupContract.Presenter presenter;
    /**
     * Stays null until showDetail delivers a non-null result; the main action button ignores
     * clicks while it is null.
     */
    private AppSpellGroupDTO groupDetail;
    private ShopBuySpecAndStockVoListBean selectedSpec;
    private SpellGroupConfig2Adapter configAdapter;
    private SpellGroupRecordAdapter recordAdapter;
    /**
     * Handed to the adapters at construction; bindData later points these fields at the loaded
     * detail's lists and passes them on through setNewData.
     */
    private List<AppSpellGroupDTO.ShopBuyGroupDTOListBean> groupConfigList = new ArrayList<>();
    private List<AppSpellGroupDTO.GroupRecordDTOListBean> recordList = new ArrayList<>();

    String groupId;
    /**
     * For a GROUPING group, true makes the main button join through jumpToOpenGroup and read
     * "我要参团"; false makes it share an invitation and read "邀请好友参团".
     */
    boolean isGenery = false;//普通模式
    /**
     * Ends up as the discount of the last tier in list order whose head count the current members
     * have reached.
     */
    private double discount;
    /**
     * Replaced on each startCountDown and cancelled in onDestroyView, so at most one timer writes
     * to tvEndTime.
     */
    private CountDownTimer endTimer;


    /**
     * Reached through the debounced listeners that Spell2GroupFragment_ViewBinding attaches to
     * these three views.
     */
    @OnClick({R.id.rl_rules, R.id.tv_more_spell_group, R.id.tv_to_spell_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_rules:
                presenter.jumpToGroupRules();
                break;
            case R.id.tv_more_spell_group:
                presenter.jumpToMyGroups();
                // After asking the presenter to open the user's groups, this screen closes itself
                // through a back press.
                getActivity().onBackPressed();
                break;
            case R.id.tv_to_spell_group:
                // Clicks that come before the detail has loaded, or while it has no status, do
                // nothing.
                if (null == groupDetail) return;
                String status = groupDetail.getStatus();
                if (TextUtils.isEmpty(status)) return;
                //0 已成团 1 未成团 2 拼团中 3 升团中
                if (status.equals("GROUP_SUCCESS") || status.equals("GROUP_FAIL")) {
                    presenter.jumpToGroupDialog(groupDetail);
                } else if (status.equals("GROUPING")) {
                    if (isGenery) {
                        presenter.jumpToOpenGroup(groupDetail, groupId);
                    } else {
                        shareGroup();
                    }
                } else {
                    presenter.jumpToOpenGroup(groupDetail, groupId);
                }
                break;

        }
    }

    /**
     * Makes the same share call as the toolbar share icon, with the argument groupId as the share
     * payload.
     */
    private void shareGroup() {
        ShareUtil.getInstance().getInformation(getActivity(), "share_joinGroupDetail", groupId, ComplianceHelper.getInstance().getDefaultShareKeys());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_spell_2_group;
    }


    @Override
    protected void initView() {
        // Order matters. The arguments come first so groupId exists for initData, the presenter
        // comes before initData uses it, and the adapters come before bindData calls setNewData on
        // them.
        super.initView();
        readArguments();
        initPresenter();
        initRecyclerViews();

    }


    private void readArguments() {
        Bundle arguments = getArguments();
        // Assumes the fragment was created with an arguments Bundle. A missing key leaves the
        // default, false or null.
        if (arguments.containsKey("isGenery")) {
            isGenery = arguments.getBoolean("isGenery");
        }
        if (arguments.containsKey("openGroupId")) {
            groupId = arguments.getString("openGroupId");
        }
        if (TextUtils.isEmpty(groupId)) return;
    }

    private void initPresenter() {
        // A repeated initView reuses the existing presenter and does not build a second one.
        if (null == presenter) {
            presenter = new SpellGroupPresenter(this);
        }
    }


    private void initRecyclerViews() {
        //相关拼团配置
        if (configAdapter == null) {
            configAdapter = new SpellGroupConfig2Adapter(groupConfigList);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(configAdapter);
        //拼团记录
        if (recordAdapter == null) {
            recordAdapter = new SpellGroupRecordAdapter(recordList);
        }
        spellGroupRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        spellGroupRecord.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        spellGroupRecord.setAdapter(recordAdapter);
        // The record list stops taking part in nested scrolling, so it moves with the page's outer
        // scroll.
        spellGroupRecord.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through showDetail on success or showDetailFailure on failure.
        presenter.loadGroupDetail(groupId);
    }

    @Override
    public void showDetail(AppSpellGroupDTO detail) {
        // A null result is ignored and any earlier bound data stays on screen.
        if(null == detail) return;
        groupDetail = detail;
        bindData();
    }

    @Override
    public void showDetailFailure() {
        // If loading fails, the screen closes.
        getActivity().onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("好货拼团");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.ic_share_white);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.getInstance().getInformation(getActivity(), "share_joinGroupDetail", groupId, ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }


    /**
     * Fills every view from groupDetail. It expects at least one group record, since the price
     * reads the record at index 0, and a tier list when specs or member counts are used.
     */
    private void bindData() {
        if (groupDetail != null) {
            // The first record's specPrice goes through SysUtils.calculateProfit and is shown with
            // a ¥ prefix.
            tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(groupDetail.getGroupRecordDTOList().get(0).getSpecPrice())));
            // The strike-through flag is ORed in, so the paint's other flags stay set.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both views are made visible first so each status case hides only what it does not
            // need. A null or unknown status matches no case and leaves both shown.
            tvSpellGroupStatus.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            //0 已成团 1 未成团 2 拼团中 3 升团中
            String status = groupDetail.getStatus();
            //当前参团人数
            switch (status == null ? "" : status) {
                case "GROUP_SUCCESS":
                    ivGroupStatus.setImageResource(R.drawable.group_success);
                    tvNowPeople.setText(String.format(getString(R.string.people_now), groupDetail.getGroupRecordDTOList().size()));
                    tvToSpellGroup.setText("我要开团");
                    tvSpellGroupStatus.setText("已成团");
                    tvNowPeople.setText("您还可以查看底部\"更多团购\"或再开一团");
                    tvEndTime.setVisibility(View.GONE);
                    break;
                case "GROUP_FAIL":
                    ivGroupStatus.setImageResource(R.drawable.group_fail);
                    tvNowPeople.setText(String.format(getString(R.string.people_now), groupDetail.getGroupRecordDTOList().size()));
                    tvSpellGroupStatus.setText("拼团失败");
                    tvNowPeople.setText("该商品未成团，您还可以查看底部\"更多团购\"");
                    tvToSpellGroup.setText("我要开团");
                    tvEndTime.setVisibility(View.GONE);
                    break;
                case "GROUPING":
                    tvSpellGroupStatus.setVisibility(View.GONE);
                    ivGroupStatus.setImageResource(R.drawable.grouping);
                    List<Integer> minLists = new ArrayList<>();
                    if (groupDetail.getShopBuyGroupDTOList() != null) {
                        //最少成团人数
                        for (int i = 0; i < groupDetail.getShopBuyGroupDTOList().size(); i++) {
                            minLists.add(groupDetail.getShopBuyGroupDTOList().get(i).getPeopleNo());
                        }
                        // The smallest tier size is compared with the member count. For tiers of 3
                        // and 5 people with 1 record, 3 - 1 = 2 gives "还差2人…". With 3 records the
                        // result is 0, so the plain people_now count is shown instead.
                        if (Collections.min(minLists) - groupDetail.getGroupRecordDTOList().size() > 0) {
                            tvNowPeople.setText("还差" + (Collections.min(minLists) - groupDetail.getGroupRecordDTOList().size()) + "人即可成团,赶快参团吧!");
                        } else {
                            tvNowPeople.setText(String.format(getString(R.string.people_now), groupDetail.getGroupRecordDTOList().size()));
                        }
                    }

                    if (isGenery) {
                        tvToSpellGroup.setText("我要参团");
                    } else {
                        tvToSpellGroup.setText("邀请好友参团");
                    }
                    break;
                case "UPGROUPING":
                    tvSpellGroupStatus.setVisibility(View.GONE);
                    ivGroupStatus.setImageResource(R.drawable.upgrouping);
                    if (groupDetail.getShopBuyGroupDTOList() != null) {
                        // Takes the first tier in list order that is larger than the member count.
                        // For tiers of 3 and 5 people with 4 members, 5 - 4 = 1 more person is
                        // needed, shown with that tier's discount. If no tier is larger, the text
                        // is left unchanged.
                        for (int i = 0; i < groupDetail.getShopBuyGroupDTOList().size(); i++) {
                            if (groupDetail.getShopBuyGroupDTOList().get(i).getPeopleNo() > groupDetail.getGroupRecordDTOList().size()) {
                                tvNowPeople.setText("还差" + (groupDetail.getShopBuyGroupDTOList().get(i).getPeopleNo() - groupDetail.getGroupRecordDTOList().size()) + "人即可升团,享受" + groupDetail.getShopBuyGroupDTOList().get(i).getDiscount() + "折优惠！");
                                break;
                            }
                        }
                    }
                    break;
            }
        }
        if (groupDetail != null) {
            // Stay at 0 and "" when the detail has no specs, and are passed to the adapter that
            // way.
            double minPrice = 0;
            List<Double> marketPrice = new ArrayList<>();
            List<Float> specPrice = new ArrayList<>();
            String unit = "";
            //显示商品名称和图片
            if (groupDetail != null && groupDetail.getShopCommodityMainDTO() != null) {
                tvName.setText(groupDetail.getShopCommodityMainDTO().getCommodityName());
                GlideHelper.getInstance().loadImage(getActivity(), groupDetail.getShopCommodityMainDTO().getCommodityImg(), ivImg);
            }
            if (groupDetail.shopBuySpecAndStockVoList != null && groupDetail.shopBuySpecAndStockVoList.size() > 0) {
                selectedSpec = groupDetail.shopBuySpecAndStockVoList.get(0);
                // After the loop, minPrice is the smallest specPrice across all specs and unit is
                // the name of the last spec.
                for (int i = 0; i < groupDetail.shopBuySpecAndStockVoList.size(); i++) {
                    int stock = groupDetail.shopBuySpecAndStockVoList.get(i).getStock();
                    marketPrice.add(Double.valueOf(groupDetail.shopBuySpecAndStockVoList.get(i).getSpecPrice()));
                    specPrice.add(Float.valueOf(groupDetail.shopBuySpecAndStockVoList.get(i).getPrice()));
                    unit = groupDetail.shopBuySpecAndStockVoList.get(i).getSpecName();
                    minPrice = Collections.min(marketPrice);
                }
                // The record list is replaced only when specs are present.
                recordList = groupDetail.getGroupRecordDTOList();
                recordAdapter.setNewData(recordList);
            }
            configAdapter.setPriceAndUnit(minPrice, unit);
            // Selects the last tier whose size the members have reached. For tiers of 2, 3 and 5
            // people with 3 members, index 1 is selected and its discount is stored. If no tier is
            // reached, the selection and discount are left as they were.
            for (int i = 0; i < groupDetail.getShopBuyGroupDTOList().size(); i++) {
                if (groupDetail.getShopBuyGroupDTOList().get(i).getPeopleNo() <= groupDetail.getGroupRecordDTOList().size()) {
                    configAdapter.setSelectedPosition(i);
                    discount = groupDetail.getShopBuyGroupDTOList().get(i).getDiscount();
                }
            }
            groupConfigList = groupDetail.getShopBuyGroupDTOList();
            configAdapter.setNewData(groupConfigList);

            // The group's own end time takes priority. Once it has passed, the activity end time
            // is used. If both have passed, the ended text is shown and no timer starts.
            if (groupDetail.getGroupEndTime() - System.currentTimeMillis() > 0) {
                startCountDown(Math.abs(groupDetail.getGroupEndTime() - System.currentTimeMillis()));
            } else if (groupDetail.getEndTime() - System.currentTimeMillis() > 0) {
                startCountDown(Math.abs(groupDetail.getEndTime() - System.currentTimeMillis()));
            } else {
                //拼团已结束
                tvEndTime.setText("该商品拼团活动已结束");
            }
            // JavaScript is enabled, the shared WebView settings are applied and network images
            // are allowed. Then the H5 commodity page for this commodity id is loaded.
            webDetail.getSettings().setJavaScriptEnabled(true);
            WebviewUtils.getInstance().setWebSettings(webDetail);
            webDetail.getSettings().setBlockNetworkImage(false);
            webDetail.loadUrl(AppConfig.H5BaseUrl.COMMODITYDETAIL + groupDetail.getCommodityId());
        }
    }

    /**
     * Cancels any earlier timer first, so a repeated bind never leaves two timers writing the same
     * text. The text updates every 1000 ms.
     */
    private void startCountDown(long endMillis) {
        if (endTimer != null) {
            endTimer.cancel();
        }
        endTimer = new EndCountDownTimer(endMillis, 1000, tvEndTime);
        endTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the views are unbound, so the timer no longer writes to a
        // released TextView.
        if (endTimer != null) {
            endTimer.cancel();
            endTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * The contract methods below have empty bodies, so these page and red-packet callbacks have no
     * effect on this screen.
     */
    @Override
    public void showPage(SpellGroupPageInfo info) {

    }

    @Override
    public void showRedPackets(List<SpellRedPacketInfo> res) {

    }

    @Override
    public void onPageFailed() {

    }

    @Override
    public void onRedPacketsFailed() {

    }


    /**
     * An inner class, so onFinish can call the fragment's getResources.
     */
    class EndCountDownTimer extends CountDownTimer {

        TextView textView = null;

        /***
         * 第一个参数 是总时间 millisInFuture
         * 第二个参数是 countDownInterval(间隔时间，每隔多久触发一次 onTick() 方法)
         * @param millisInFuture
         * @param countDownInterval
         */
        public EndCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            try {
                this.textView = textView;
            } catch (Exception e) {

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // DateHelper turns the remaining milliseconds into the text shown after the
                // prefix.
                textView.setText("距拼团结束：" + DateHelper.covertDiffMillisToTimeStr(millisUntilFinished));
            } catch (Exception e) {
                ErrorLogger.logException(this, e);
            }
        }

        @Override
        public void onFinish() {
            // Sets the final text, colour and clickable state. Any exception is swallowed; for
            // example, getResources throws once the fragment is no longer attached.
            try {
                textView.setText("已结束");
                textView.setTextColor(getResources().getColor(R.color.selected));
                textView.setClickable(true);
            } catch (Exception e) {

            }
        }


    }
}

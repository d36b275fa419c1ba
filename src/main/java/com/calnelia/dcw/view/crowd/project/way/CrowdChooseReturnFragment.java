/*
 * Shows a project's return options in a RecyclerView whose header summarizes the project, lets the
 * user enter share counts per return, and checks the totals before opening a confirmation screen.
 * initView reads the "isLandTurnAround" argument first, so the land-transfer wording of the
 * button, price line, section titles and toasts all follow from it. setupRecyclerView then reads
 * the serialized "detail" argument and builds the list. initData fetches the per-user maximum,
 * which sets maxSum and maxSumLoaded. The confirm button stays inert until that maximum arrives,
 * then runs a trade-password check that leads either to confirmChoose or to a dialog offering to
 * set a password.
 */
package com.calnelia.dcw.view.crowd.project.way;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdDetail;
import com.calnelia.dcw.bean.crowd.MaxProjectSum;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/crowd/CrowdChooseReturnFragment")
public class CrowdChooseReturnFragment extends BaseNoLazyFragment {

    private TextView arrowBottom;
    private TextView price;
    private LinearLayout contentDetail, power, goods, goodsToMoney, landlord;
    private TextView projectName, tvPower, tvGoods, tvGoodsToMoney, tvLandlord;
    /**
     * Shares still open on the project, computed once in setupRecyclerView as totalSum minus
     * nowSum; confirmChoose rejects selections above it.
     */
    private int remainingNum;
    private TextView surplusNum;
    private TextView userMostCount;
    private CrowdDetail detail;
    private boolean pendingFlag = false;
    private boolean enabledFlag = true;
    /**
     * Set to true only by a successful max-sum response; until then unfoldClick ignores the
     * confirm button.
     */
    private boolean maxSumLoaded = false;
    private ApiRepository tradeApi;

    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChooseReturnAdapter adapter;
    private List<MultiItemEntity> returnItems = new ArrayList<>();
    private View header;
    private CrowdLoader projectApi;
    /**
     * Per-user cap from the server, compared with the weighted moneyNum; the value -1 makes
     * confirmChoose return without a message.
     */
    private int maxSum;
    /**
     * Only the exact value "LAND_TRANSFER" selects land-transfer wording; anything else, including
     * null, gets the pre-purchase wording.
     */
    String turnAroundType; //是否为土地流转

    @Override
    protected int setLayoutId() {
        return R.layout.fm_choose_return;
    }

    @Override
    protected void initView() {
        super.initView();
        MobclickAgent.onEvent(getActivity(), "DCW_0014");
        // Must be read before setupRecyclerView, because both the adapter and the header text take
        // their mode from it.
        turnAroundType = getArguments().getString("isLandTurnAround");
        if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")) {
            mConfirm.setText("确认流转");
        } else {
            mConfirm.setText("确认预购");
        }
        projectApi = new CrowdLoader();
        tradeApi = new ApiRepository();
        // Inflated with no parent, so the header is attached only through adapter.addHeaderView;
        // bindViews must run after this because every lookup it makes is on header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.view_choose_return_header, null);
        bindViews();
        // setupRecyclerView creates the adapter, so addHeaderView can only follow it.
        setupRecyclerView();
        adapter.addHeaderView(header);
    }

    public void bindViews() {
        price = header.findViewById(R.id.price);
        arrowBottom = header.findViewById(R.id.arrow_bottom);

        contentDetail = header.findViewById(R.id.content_detail);
        projectName = header.findViewById(R.id.name);
        power = header.findViewById(R.id.power);
        goods = header.findViewById(R.id.goods);
        goodsToMoney = header.findViewById(R.id.goods_to_money);
        landlord = header.findViewById(R.id.landlord);
        tvPower = header.findViewById(R.id.tv_power);
        tvGoods = header.findViewById(R.id.tv_goods);
        tvGoodsToMoney = header.findViewById(R.id.tv_goods_to_money);
        tvLandlord = header.findViewById(R.id.tv_landlord);
        surplusNum = header.findViewById(R.id.surplus_num);
        userMostCount = header.findViewById(R.id.user_most_count);


        // Toggles the detail section: when hidden it is shown with an up arrow and the label
        // "close", otherwise hidden with a down arrow and "expand"; scrolling to position 0 keeps
        // the resized header in view.
        arrowBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (View.GONE == contentDetail.getVisibility()) {
                    arrowBottom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_grey, 0);
                    arrowBottom.setText("关闭");
                    contentDetail.setVisibility(View.VISIBLE);
                    mRecyclerView.scrollToPosition(0);
                } else if (contentDetail.getVisibility() == View.VISIBLE) {
                    arrowBottom.setText("展开");
                    arrowBottom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom_grey, 0);
                    contentDetail.setVisibility(View.GONE);
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // loadMaxSum reads detail, which setupRecyclerView assigns during initView, so it depends
        // on that call having run first.
        loadMaxSum();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.choose_return_num);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true, 16).init();
    }

    private void setupRecyclerView() {
        // The adapter receives the same returnItems list and the mode string, which it uses to
        // render the rows.
        adapter = new ChooseReturnAdapter(returnItems,turnAroundType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // The "detail" argument is required; every following line and loadMaxSum dereference it.
        detail = (CrowdDetail) getArguments().getSerializable("detail");
        buildReturnItems(detail);
        projectName.setText(detail.appProjectDTO.projectName);

        if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")) {
            price.setText("流转单价：" + SysUtils.goToString(detail.appProjectDTO.smallestFlowUnit) + " 元/份");
        } else {
            price.setText("预购价格：" + SysUtils.goToString(detail.appProjectDTO.smallestFlowUnit) + " 元/份");
        }

        // Example: totalSum 1000 and nowSum 850 leave remainingNum 150.
        remainingNum = detail.appProjectDTO.totalSum - detail.appProjectDTO.nowSum;
        surplusNum.setText(String.format(getResources().getString(R.string.surplus_num), SysUtils.goToString(remainingNum)));
    }

    //获取当前用户在此项目中最多可购买数
    public void loadMaxSum() {
        // Only _onNext is handled here, so if the request fails maxSumLoaded stays false and the
        // confirm button keeps doing nothing.
        RxHelper.toSubscribe(projectApi.getMaxProjectSum(detail.appProjectDTO.projectId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object t) {
                MaxProjectSum res = (MaxProjectSum) t;
                maxSum = res.maxSum;
                maxSumLoaded = true;
                if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")) {
                    userMostCount.setText(String.format(getResources().getString(R.string.max_land_project), maxSum));
                } else {
                    userMostCount.setText(String.format(getResources().getString(R.string.max_project), maxSum));
                }
            }
        }, true);
    }

    /**
     * Wired by CrowdChooseReturnFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick({R.id.confirm})
    public void unfoldClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // A tap before the max-sum response arrives is ignored without any feedback.
                if (maxSumLoaded) {
                    RxHelper.toSubscribe(tradeApi.isPwdTypeCheckable("TRADE_PWD"), new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object result) {
                            Integer isSetTradePassword = (Integer) result;
                            // A result of 1 means a trade password exists and the selection
                            // proceeds; any other value opens the set-password dialog instead.
                            if (isSetTradePassword == 1) {
                                confirmChoose();
                            } else {
                                showSetPasswordDialog();
                            }
                        }
                    }, true);
                }
                break;
        }
    }

    /**
     * Totals the selection from the adapter's rows, then checks it in a fixed order: something
     * chosen, within the project's per-person limit, within remaining shares, within the server
     * maximum. Example: equity parent 3, combination parent 2, two combination children with
     * amounts 1 and 1 and quantities 2 and 3 give num 5 and moneyNum 3 + 2 + 3 = 8.
     */
    public void confirmChoose() {
        if (detail != null) {
            int num = 0; //已选择回报总份数
            int moneyNum = 0;//非组合回报父项总份数 + 组合回报子项（回报份数*折算比例）总和
            // After expandAll the adapter's data holds both parent and child rows, so both kinds
            // are visited.
            for (Object item : adapter.getData()) {
                if (item instanceof ExpandableReturnItem) { //父项回报
                    ExpandableReturnItem expandableItem = (ExpandableReturnItem) item;
                    // Every parent counts toward num, but child rows never add to num.
                    num += expandableItem.amount;
                    if (!"组合回报".equals(expandableItem.type)) {
                        //是组合回报的话，单独计算
                        moneyNum += expandableItem.amount;
                    }
                }
                if (item instanceof ChildReturnItem) { //子项回报
                    ChildReturnItem returnItem = (ChildReturnItem) item;
                    //组合回报中子项回报，需要算上折算比例
                    if ("组合回报".equals(returnItem.type)) {
                        // Children of other parents, such as the presale ones, add to neither
                        // total; combination children add amount times their conversion ratio.
                        moneyNum += returnItem.amount * returnItem.quantity;
                    }
                }
            }

            // num is checked against detail.appProjectDTO.maxSum and remainingNum, while only the
            // server maximum is compared with moneyNum.
            if (num <= 0) {
                toast("请选择回报份数");
            } else if (num <= detail.appProjectDTO.maxSum) {
                if (num <= remainingNum) {

                    // A server maximum of -1 stops the flow before any toast or navigation.
                    if (maxSum == -1){
                        return;
                    }

                    if (moneyNum <= maxSum) {

                        toast("您已选择" + num + "份");

                        // The confirmation screen receives the project, the full row list with the
                        // entered amounts, both totals and the mode string.
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/crowd/CrowdConfirmInformationFragment")
                                .withSerializable("detail", detail)
                                .withSerializable("chooseReturn", (Serializable) adapter.getData())
                                .withInt("num", num)
                                .withInt("moneyNum", moneyNum)
                                .withString("isLandTurnAround",turnAroundType)
                                .withBoolean("IS_DESTORY", true)
                                .navigation();

                    } else {
                        if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")){
                            toast("您最多可流转" + maxSum + "份");
                        } else {
                            toast("您最多可预购" + maxSum + "份");
                        }
                    }
                } else {
                    toast("剩余份数不足");
                }
            } else {
                if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")){
                    toast("您最多可流转" + detail.appProjectDTO.maxSum + "份");
                } else {
                    toast("您最多可预购" + detail.appProjectDTO.maxSum + "份");
                }
            }
        }
    }

    /**
     * Adds parent rows in the order equity, goods, presale, combination. borrowWay "0" gives
     * equity only, "1" goods only and "2" both; the land-transfer branch differs only in titles
     * and string resources. isFarmer "1" adds a presale parent with one child per farmer goods
     * entry, and isBarter "1" adds a combination parent whose children carry the exchange rate.
     * Each added row also reveals its matching header section with clickable text.
     */
    public void buildReturnItems(CrowdDetail detail) {
        //产品的兑付方式（回报方式） 0: 权益回报, 1: 实物回报, 2: 既有实物回报又有权益回报
        //土地流转
        if (!TextUtils.isEmpty(turnAroundType) && turnAroundType.equals("LAND_TRANSFER")){
            if (detail.appProjectDTO.borrowWay.equals("0")) { //权益回报
                // The first 4 characters of the formatted text become the clickable span.
                setClickableText(tvPower, 4, String.format(getString(R.string.get_income_return_detail), detail.appProjectDTO.rightBack));
                power.setVisibility(View.VISIBLE);
                // This local shadows the power field; the field's view was made visible on the
                // line before.
                ExpandableReturnItem power = new ExpandableReturnItem("获取收入", 0, "获取收入", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(power);
            }
            if (detail.appProjectDTO.borrowWay.equals("2")) { //既有实物回报又有权益回报
                setClickableText(tvPower, 4, String.format(getString(R.string.get_income_return_detail), detail.appProjectDTO.rightBack)); ;
                power.setVisibility(View.VISIBLE);
                ExpandableReturnItem power = new ExpandableReturnItem("获取收入", 0, "获取收入", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(power);
            }
            if (detail.appProjectDTO.borrowWay.equals("1")) { //实物回报
                setClickableText(tvGoods, 4, String.format(getString(R.string.get_goods_return_detail), detail.appProjectDTO.realBack)); ;
                goods.setVisibility(View.VISIBLE);
                ExpandableReturnItem goods = new ExpandableReturnItem("获取实物", 0, "获取实物", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(goods);
            } else if (detail.appProjectDTO.borrowWay.equals("2")) { //既有实物回报又有权益回报
                setClickableText(tvGoods, 4, String.format(getString(R.string.get_goods_return_detail), detail.appProjectDTO.realBack)); ;
                goods.setVisibility(View.VISIBLE);
                ExpandableReturnItem goods = new ExpandableReturnItem("获取实物", 0, "获取实物", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(goods);
            }
        } else {
            if (detail.appProjectDTO.borrowWay.equals("0")) { //权益回报
                setClickableText(tvPower, 4, String.format(getString(R.string.power_return_detail), detail.appProjectDTO.rightBack));
                power.setVisibility(View.VISIBLE);
                ExpandableReturnItem power = new ExpandableReturnItem("权益回报", 0, "权益回报", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(power);
            }
            if (detail.appProjectDTO.borrowWay.equals("2")) { //既有实物回报又有权益回报
                setClickableText(tvPower, 4, String.format(getString(R.string.power_return_detail), detail.appProjectDTO.rightBack)); ;
                power.setVisibility(View.VISIBLE);
                ExpandableReturnItem power = new ExpandableReturnItem("权益回报", 0, "权益回报", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(power);
            }
            if (detail.appProjectDTO.borrowWay.equals("1")) { //实物回报
                setClickableText(tvGoods, 4, String.format(getString(R.string.goods_return_detail), detail.appProjectDTO.realBack)); ;
                goods.setVisibility(View.VISIBLE);
                ExpandableReturnItem goods = new ExpandableReturnItem("实物回报", 0, "实物回报", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(goods);
            } else if (detail.appProjectDTO.borrowWay.equals("2")) { //既有实物回报又有权益回报
                setClickableText(tvGoods, 4, String.format(getString(R.string.goods_return_detail), detail.appProjectDTO.realBack)); ;
                goods.setVisibility(View.VISIBLE);
                ExpandableReturnItem goods = new ExpandableReturnItem("实物回报", 0, "实物回报", ChooseReturnAdapter.TYPE_TITLE); //父标题是固定的
                returnItems.add(goods);
            }
        }


        // The landlord text makes its first 9 characters clickable, unlike the 4 used by the other
        // sections.
        if (detail.appProjectDTO.isFarmer.equals("1")) { //含有农家产品回报，1：含有，0：不包含
            setClickableText(tvLandlord, 9, String.format(getString(R.string.landlord_return_detail), DateHelper.formatDataToYMD(detail.appProjectDTO.goodsDownTime)));
            landlord.setVisibility(View.VISIBLE);
            ExpandableReturnItem landlord = new ExpandableReturnItem("DC预售回报", 0, "DC预售回报", ChooseReturnAdapter.TYPE_TITLE);
            for (CrowdDetail.AppFarmerGoodsDTOListBean item : detail.appFarmerGoodsDTOList) {
                ChildReturnItem childReturnItem = new ChildReturnItem(item.goodsName, 0, "DC预售回报",ChooseReturnAdapter.TYPE_CHILD);
                // Child ids must be numeric; Integer.parseInt throws NumberFormatException
                // otherwise.
                childReturnItem.sortOrder = Integer.parseInt(item.id);
                landlord.addSubItem(childReturnItem);
            }
            returnItems.add(landlord);
        }

        if (detail.appProjectDTO.isBarter.equals("1")) { //是否含有组合回报，1：有，0：没有
            setClickableText(tvGoodsToMoney, 4, String.format(getString(R.string.goods_to_money_detail), detail.appProjectDTO.realToBarter));
            goodsToMoney.setVisibility(View.VISIBLE);
            ExpandableReturnItem goodsToMoney = new ExpandableReturnItem("组合回报", 0, "组合回报", ChooseReturnAdapter.TYPE_TITLE);
            for (CrowdDetail.AppBarterGoodsDTOListBean item : detail.appBarterGoodsDTOList) {
                ChildReturnItem childReturnItem = new ChildReturnItem(item.goodsName, 0, "组合回报",ChooseReturnAdapter.TYPE_CHILD);
                childReturnItem.sortOrder = Integer.parseInt(item.id);
                // quantity holds the conversion rate that confirmChoose multiplies by the entered
                // amount.
                childReturnItem.quantity = item.rate;
                goodsToMoney.addSubItem(childReturnItem);
            }
            returnItems.add(goodsToMoney);
        }
        // expandAll inserts the children after the new data is set, so every group appears opened.
        adapter.setNewData(returnItems);
        adapter.expandAll();
    }

    //显示设置密码弹出框
    private void showSetPasswordDialog() {
        // Cancel only dismisses; confirm dismisses and opens the card verification screen with
        // hasPwd false.
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(getActivity());
        dialog.show("设置交易密码", "未设置交易密码，是否要去设置", "去设置", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/safe/CardVerifyFragment")
                        .withBoolean("hasPwd", false)
                        .navigation();
            }
        });
    }

    /**
     * Turns the first num characters of des into an ExchangeSpan; des must have at least num
     * characters or setSpan throws. The transparent highlight hides the tap highlight, and
     * LinkMovementMethod is what lets the span receive clicks.
     */
    public void setClickableText(TextView text, int num, String des) {
        text.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(des);
        spannableString.setSpan(new ExchangeSpan(getActivity()), 0, num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An inner class, so it can use the fragment's resources to color the span text_four without
     * underline; a tap only shows a short "exchange" toast.
     */
    class ExchangeSpan extends ClickableSpan {
        private Context context;

        public ExchangeSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.text_four));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(context, "兑换", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows the goods recognised by a scan as a bottom dialog and lists matching products from a paged
 * search. onCreateView sizes the window, binds views, then runs initData, initViews and
 * loadSearchResults in that order. initData reads the result from the arguments and fills in the
 * header. initViews builds the two-column grid and its click, load-more and retry listeners.
 * loadSearchResults pages through the search by the result's keyword near the fresh home address.
 * The first call of every loadSearchResults, the adapter and the loading view share the pageIndex
 * counter. An empty first page closes this dialog and hands over to the hosting ScanGoodsAct
 * through showEmptyDialog.
 */
package com.calnelia.dcw.fresh.scan;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.fresh.search.FreshSearchList;
import com.calnelia.dcw.bean.ocr.GeneralGoodsInfo;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.fresh.scan.adapter.ScanGoodsAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

/**
 * 扫码结果弹窗
 */

public class ScanResultDialogFragment extends DialogFragment {
    public static final String TAG = "ScanResultDialogFragment";
    /**
     * Argument key under which initData expects a Serializable GeneralGoodsInfo.ResultBean;
     * without it the dialog dismisses itself.
     */
    public static final String RESULT_KEY = "result";

    @BindView(R.id.iv_fork)
    ImageView ivFork;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_similarity)
    TextView tvSimilarity;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_baike)
    TextView tvBaike;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both are read once in onCreate; only screenHeight is used, to size the window in
     * onCreateView.
     */
    private int screenWidth;
    private int screenHeight;
    private Unbinder unbinder;


    /**
     * Created on first use by either addToCart or loadSearchResults, whichever runs first.
     */
    private OrderLoader repository;
    private GeneralGoodsInfo.ResultBean result;
    private Loading loading;
    private ScanGoodsAdapter adapter;
    /**
     * One-based page counter: load-more increments it, the loading view's refresh resets it to 1,
     * and loadSearchResults uses the value 1 to decide between replacing and appending the list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String sortType = "";
    /**
     * Set only when the host activity is a ScanGoodsAct, so every call through it is guarded by a
     * null check.
     */
    private ScanGoodsAct activity;

    private Double latitude;//生鲜首页地址纬度
    private Double longitude;//生鲜首页地址经度

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Measured here because onCreateView needs screenHeight before it applies the window
        // attributes.
        screenWidth = SysUtils.getScreenSize(DcjrApplication.getContext())[0];
        screenHeight = SysUtils.getScreenSize(DcjrApplication.getContext())[1];
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes before inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_scan_result, container);
        Window window = getDialog().getWindow();
        //去掉白边，使弹窗内容区域的背景边缘显示透明
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置弹窗的位置、宽、高
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog covers most of the screen from the bottom edge, for example a 1920 px tall
        // screen gives (int) 1862.4 = 1862 px.
        attr.height = (int) (screenHeight * 0.97);
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        // Views must be bound before initData and initViews, which both touch bound fields.
        unbinder = ButterKnife.bind(this, view);
        // The order matters: initData supplies result and the coordinates, and initViews creates
        // adapter and loading, all of which loadSearchResults uses.
        initData();
        initViews();
        loadSearchResults();
        return view;
    }

    private void initData() {
        latitude = AMapUtils.getFreshHomeAddress()[0];
        longitude = AMapUtils.getFreshHomeAddress()[1];
        tvOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Bundle args = getArguments();
        if (args.containsKey(RESULT_KEY)) {
            result = (GeneralGoodsInfo.ResultBean) args.getSerializable(RESULT_KEY);
        }
        // Dismissing does not stop onCreateView; initViews still runs, and loadSearchResults
        // returns early because result is still null, so no request is sent.
        if (result == null) {
            getDialog().dismiss();
            return;
        }
        bindGoodsInfo();
        if (getActivity() instanceof ScanGoodsAct) {
            activity = (ScanGoodsAct) getActivity();
        }
    }

    private void bindGoodsInfo() {
        tvGoodsName.setText(result.keyword);
        // The score is treated as a fraction and shown as a percentage with two decimals, for
        // example 0.8734 becomes 相似度：87.34%.
        tvSimilarity.setText("相似度：" + String.format("%.2f", result.score * 100.0) + "%");
        GeneralGoodsInfo.ResultBean.BaikeInfoBean info = result.baike_info;
        // Without encyclopedia info the description is hidden and no image is loaded, so
        // ivGoodsImg keeps whatever the layout gives it.
        if (info == null) {
            tvBaike.setVisibility(View.GONE);
        } else {
            tvBaike.setVisibility(View.VISIBLE);
            tvBaike.setText(result.baike_info.description);
            GlideHelper.getInstance().loadImage(getActivity(), info.image_url, ivGoodsImg, R.drawable.bg_default_banner);
        }
    }

    private void initViews() {
        // The adapter is kept across view recreation and only created the first time.
        if (adapter == null) {
            adapter = new ScanGoodsAdapter();
        }
        //设置网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //添加格子之间的间距
        int spaceDp = SysUtils.dip2px(getActivity(), 5);
        // The same 5 dp spacing, converted to pixels, is passed for both arguments.
        SpaceItemDecoration decoration = new SpaceItemDecoration(spaceDp, spaceDp);
        recyclerView.addItemDecoration(decoration);
        //绑定RecyclerView适配器
        recyclerView.setAdapter(adapter);
        // The position indexes the adapter's current data; clicks on child views other than the
        // goods image and the add button are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                FreshSearchList.RecordListBean bean = (FreshSearchList.RecordListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_goods:  //跳转商品详情页面
                        openGoodsDetail(bean);
                        break;
                    case R.id.iv_add: //加入购物车
                        addToCart(bean);
                        break;
                }
            }
        });

        // Each load-more request advances to the next page and appends it, until loadSearchResults
        // calls loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadSearchResults();
            }
        }, recyclerView);

        loading = new Loading(getActivity());
        // Only the refresh callback acts: it restarts from page 1 so the response replaces the
        // list, then shows the loading state while the request runs.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onRefresh() {
                //再次请求网络
                pageIndex = 1;
                loadSearchResults();
                loading.showLoading();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Opens the goods detail inside the generic single-fragment host, passing the item's
     * freshBuyMainId as buyMainId.
     */
    private void openGoodsDetail(FreshSearchList.RecordListBean bean) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId", bean.freshBuyMainId)
                .greenChannel()
                .navigation();
    }

    private void addToCart(FreshSearchList.RecordListBean bean) {
        if (repository == null) {
            repository = new OrderLoader();
        }
        //判断用户是否登录，没登录跳登录页面
        if (!Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            // A missing user-info entry in Hawk counts as logged out, so the user is sent to login
            // and nothing is added.
            ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .greenChannel()
                    .navigation();
            return;
        }
        // Adds one unit of the item, with its id converted to a string; success shows a toast.
        RxHelper.toSubscribe(repository.addToCart(SysUtils.goToString(bean.freshBuyMainId), 1, "", "android"), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                ToastUtils.showNormalShort(ScanResultDialogFragment.this.getActivity(), "加入购物车成功");
            }

            @Override
            protected void _onError(String message, String code) {
                // An error callback carrying code "200" is still reported to the user as a
                // successful add.
                if(code.equals("200")){
                    ToastUtils.showNormalShort(ScanResultDialogFragment.this.getActivity(), "加入购物车成功");
                }else{
                    super._onError(message, code);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code 1033 leads, for a stored user whose phone number is empty, to the
                // bind-phone screen; otherwise it is dropped silently, and every other code goes
                // to the default handling.
                if (code.equals("1033")) {
                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                            && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        //如果用户登陆过，则获取用户信息
                        UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                        // Each link in the chain is checked, so a user record without userInfoDTO
                        // does not open the bind screen.
                        if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                            //用户没有绑定过手机号,跳转绑定手机号页面
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .greenChannel()
                                    .navigation();
                        }
                    }
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);
    }

    /**
     * 加载搜索结果
     */
    private void loadSearchResults() {
        // Created lazily here as well so a search works even if addToCart never ran.
        if (repository == null) {
            repository = new OrderLoader();
        }
        // Guards against running without a scan result, which happens when initData dismissed the
        // dialog.
        if (result == null) {
            return;
        }
        // Searches by the recognised keyword with the current page, page size 10, the empty sort
        // type and the fresh home coordinates.
        RxHelper.toSubscribe(repository.searchGoods(result.keyword, pageIndex, pageSize, sortType, latitude, longitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                FreshSearchList bean = (FreshSearchList) o;
                // Page 1 replaces the list so a refresh does not duplicate items; later pages are
                // appended.
                if (pageIndex == 1) {
                    // No matches on the first page swaps this dialog for the activity's
                    // empty-result dialog and returns before any load-more state is touched.
                    if (bean.recordList.size() == 0) {
                        loading.showNoData(R.drawable.error_nothing, "暂无搜索结果");
                        if (ScanResultDialogFragment.this.activity != null) {
                            ScanResultDialogFragment.this.activity.showEmptyDialog();
                        }
                        ScanResultDialogFragment.this.getDialog().dismiss();
                        return;
                    } else {
                        adapter.setNewData(bean.recordList);
                    }
                } else {
                    adapter.addData(bean.recordList);
                }
                adapter.loadMoreComplete();
                // A short page means no more data, for example 7 records with pageSize 10 ends
                // loading, while exactly 10 allows another request.
                if (bean.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Both error overloads keep the default handling and then show the loading view's
                // failure state, whose refresh retries from page 1.
                loading.showDefaultFail();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                loading.showDefaultFail();
            }

        }, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not kept after the dialog's view is gone.
        unbinder.unbind();
    }

    /**
     * One handler serves every clickable view; the search icon opens the search screen and the
     * close icon dismisses the dialog.
     */
    @OnClick({R.id.iv_search, R.id.iv_fork, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //搜索
                openSearch();
                break;
            case R.id.iv_fork:
                //关闭
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Opens the fresh search screen in the single-fragment host without passing the scanned
     * keyword.
     */
    private void openSearch() {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchFragment")
                .greenChannel()
                .navigation();
    }
}

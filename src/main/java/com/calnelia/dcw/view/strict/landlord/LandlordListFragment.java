/*
 * Builds a pre-sale screen as one RecyclerView driven by a vlayout DelegateAdapter whose section
 * list grows at runtime. initView creates every section adapter up front but registers only the
 * banner. initData then fires two independent requests. The banner reply fills the banner adapter,
 * which is already registered. The landlord-center reply appends a title-plus-list adapter pair
 * for each non-empty list and then pushes the whole list into the DelegateAdapter again. The
 * toolbar offers back navigation and a share action.
 */
package com.calnelia.dcw.view.strict.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CrowdCommodity;
import com.calnelia.dcw.bean.goods.LandlordCenter;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.crowd.CrowdListAdapter;
import com.calnelia.dcw.view.main.BannerAdapter;
import com.calnelia.dcw.view.strict.home.StrictLandlordAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.LinkedList;
import java.util.List;

//预售页面
@Route(path = "/strict/LandlordListFragment")
public class LandlordListFragment extends BaseNoLazyFragment {

    /**
     * Both constants are passed unchanged as the paging arguments of the single landlord-center
     * request; no other page is requested anywhere in this class.
     */
    private static final int PAGE_NO=2;
    private static final int PAGE_SIZE=2;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private MainLoader apiService;
    private BannerAdapter bannerAdapter;
    private LandlordTitleAdapter landlordTitleAdapter;
    private LandlordTitleAdapter productTitleAdapter;
    private CrowdListAdapter crowdAdapter;//项目
    private StrictLandlordAdapter strictLandlordAdapter;//产品

    /**
     * Ordered list of sections handed to the DelegateAdapter, and its order is the on-screen
     * order, so each section appended later lands below the ones already present.
     */
    private  List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_lanlord;
    }


    @Override
    protected void initView() {
        super.initView();
        apiService = new MainLoader();
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        //banner部分
        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        // A single item, so the banner takes exactly one row.
        bannerHelper.setItemCount(1);
        bannerAdapter = new BannerAdapter(getActivity(), bannerHelper);
        // Only the banner is registered here; the title and list adapters built below stay out of
        // the list until their data arrives, so a section with no data never shows a header.
        adapters.add(bannerAdapter);
        //项目部分
        SingleLayoutHelper landlordTitleHelper = new SingleLayoutHelper();
        landlordTitleAdapter = new LandlordTitleAdapter(getActivity(), landlordTitleHelper,"landlord");
        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        crowdAdapter = new CrowdListAdapter(getActivity(), linearLayoutHelper2);
        //产品部分
        SingleLayoutHelper productTitleHelper = new SingleLayoutHelper();
        productTitleAdapter= new LandlordTitleAdapter(getActivity(), productTitleHelper,"product");
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        strictLandlordAdapter = new StrictLandlordAdapter(linearLayoutHelper1, getActivity());

        // The DelegateAdapter must use the same VirtualLayoutManager that was set on the
        // RecyclerView, since each section is laid out through its own layout helper within that
        // manager.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are independent and may finish in either order; the banner reply needs
        // no re-registration because the banner adapter was added in initView.
        loadBanners();
        loadLandlordCenter();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText("DC预售");
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(com.calnelia.dcw.R.mipmap.ic_share_black);
        mToolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares under the fixed key "share_smallList" with an empty second argument and
                // the compliance module's default share keys.
                ShareUtil.getInstance().getInformation(getActivity(),"share_smallList","", ComplianceHelper.getInstance().getDefaultShareKeys());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
    }


    public void loadBanners(){
        // The last argument is false here, but true in loadLandlordCenter; the reply is cast to a
        // raw List and handed to the banner adapter as it is.
        RxHelper.toSubscribe(apiService.loadBanners("SHOP", "SMALL"),new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                List banners = (List) o;
                bannerAdapter.setBanners(banners);
            }
        },false);
    }

    public void loadLandlordCenter(){
        // Each section is added only when its list is non-null and non-empty; for example, an
        // empty projectList with two goods entries yields just the product title and product rows.
        RxHelper.toSubscribe(apiService.loadLandlordCenter(PAGE_NO, PAGE_SIZE), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(final Object o) {
                LandlordCenter landlordCenter = (LandlordCenter) o;
                if (landlordCenter.projectList!=null&&landlordCenter.projectList.size()>0) {
                    showCrowdList(landlordCenter.projectList);
                }
                if(landlordCenter.projectWithGoodsList!=null&&landlordCenter.projectWithGoodsList.size()>0) {
                    showProductList(landlordCenter.projectWithGoodsList);
                }
                // Setting the adapters again makes the DelegateAdapter rebuild its sections from
                // the list, which now includes those appended above.
                delegateAdapter.setAdapters(adapters);

            }
        },true);
    }


    /**
     * Adds the title first so the header sits directly above the project rows, then supplies the
     * rows; the caller must then set the adapters on delegateAdapter again.
     */
    public void showCrowdList(List<CrowdCommodity.RecordListBean> crowds){
        adapters.add(landlordTitleAdapter);
        adapters.add(crowdAdapter);
        crowdAdapter.setItems(crowds);
    }


    /**
     * Same pattern as showCrowdList for the product section: the title first, then the list, then
     * the data, with the DelegateAdapter refresh left to the caller.
     */
    public void showProductList(List<StrictMainHomeDTO.AppProjectDTOListBean> projects){
        adapters.add(productTitleAdapter);
        adapters.add(strictLandlordAdapter);
        strictLandlordAdapter.setProjects(projects);

    }
}

/*
 * Gives the fresh-goods screens one Java method per backend call. The calls cover the home page,
 * search, store and village (address) selection, member cards and group buys. The constructor gets
 * an implementation of FreshHomeService from RetrofitServiceManager. Every public method forwards
 * its arguments, in the same order, to the matching service method and returns whatever the
 * inherited observe(...) makes of that Observable. Arguments are bound to service parameters by
 * position, so swapping two values of the same type still compiles but sends each one under the
 * other's name.
 */
package com.calnelia.dcw.data.fresh.like;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.address.FreshAllStoreBean;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.FreshConfigBean;
import com.calnelia.dcw.bean.fresh.FreshHomeInfo;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.bean.fresh.FreshMonthPayBean;
import com.calnelia.dcw.bean.fresh.FreshTabGoodsBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.address.BindLocationBean;
import com.calnelia.dcw.bean.fresh.address.FreshChooseVillageBean;
import com.calnelia.dcw.bean.fresh.address.SearchLocationBean;
import com.calnelia.dcw.bean.fresh.goods.NearbyGroupBean;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;
import com.calnelia.dcw.bean.fresh.mine.FreshUserServiceBean;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class FreshHomeLoader extends BaseLoader {

    /**
     * Retrofit-backed client for every call below; it is assigned only in the constructor and
     * never replaced.
     */
    private FreshHomeService service;

    /**
     * Each new loader asks RetrofitServiceManager for its own FreshHomeService, so callers that
     * build a loader per screen repeat this create call each time.
     */
    public FreshHomeLoader() {
        service = RetrofitServiceManager.getInstance()
                .create(FreshHomeService.class);
    }

    /**
     * Fetches paged recommended goods near a point; all four values go into the URL query of a
     * POST. For example, (1, 20, lng, lat) asks for the first page of 20 items. The coordinates
     * are boxed Double, and Retrofit leaves a null one out of the query instead of sending it
     * empty.
     */
    public Observable<RxResponse<FreshULikeBean>> fetchRecommendGoods(int pageNum, int numPerPage,
                                                               Double longitude, Double latitude) {
        return observe(service.fetchRecommendGoods(pageNum, numPerPage, longitude, latitude));
    }

    public Observable<RxResponse<FreshMonthCardSpecBean>> fetchMemberCardIndex() {
        return observe(service.fetchMemberCardIndex());
    }

    /**
     * The service declares a raw RxResponse here, so callers can read only the response envelope
     * and no typed payload.
     */
    public Observable<RxResponse> getExpCard(String cardId) {
        return observe(service.getExpCard(cardId));
    }

    /**
     * Creates a member-card order and sends the five values as form fields in the POST body.
     * storeId is a long here, while queryGroups takes its store id as a String, so callers holding
     * a string id must parse it first.
     */
    public Observable<RxResponse<FreshMonthPayBean>> createCardOrder(int freshCardId, int counts,
                                                              String payType, long storeId,
                                                              String model) {
        return observe(service.createCardOrder(freshCardId, counts, payType, storeId, model));
    }

    /**
     * freshCardId is a String here but an int in createCardOrder, so the same card id may need
     * converting between the two calls.
     */
    public Observable<RxResponse<FreshTabGoodsBean>> getCardRelationGoods(int pageNum, int numPerPage, String freshCardId) {
        return observe(service.getCardRelationGoods(pageNum, numPerPage, freshCardId));
    }

    public Observable<RxResponse<List<Banner>>> getBanners(String scene, String theme) {
        return observe(service.getBanners(scene, theme));
    }

    /**
     * A null freshVersion or coordinate is dropped from the query by Retrofit, so the request then
     * carries only the non-null values.
     */
    public Observable<RxResponse<FreshHomeTab>> getHomeTab(Double longitude, Double latitude,
                                                    Double freshVersion) {
        return observe(service.getHomeTab(longitude, latitude, freshVersion));
    }

    /**
     * Paged like fetchRecommendGoods; type selects the category and goes into the query together
     * with page size, position and version.
     */
    public Observable<RxResponse<FreshHomeSort>> getHomeSort(String type, int pageNum, int numPerPage,
                                                      Double longitude, Double latitude,
                                                      Double freshVersion) {
        return observe(service.getHomeSort(type, pageNum, numPerPage, longitude, latitude, freshVersion));
    }

    public Observable<RxResponse<List<FreshHotSearch>>> getHotSearch() {
        return observe(service.getHotSearch());
    }

    /**
     * Unlike getHotSearch, which takes no input, this sends name, the coordinates and the version
     * as form fields. Null Double values are left out of the body.
     */
    public Observable<RxResponse<List<FreshHotSearch>>> getSearchAssociation(String name,
                                                                      Double longitude, Double latitude,
                                                                      Double freshVersion) {
        return observe(service.getSearchAssociation(name, longitude, latitude, freshVersion));
    }

    public Observable<RxResponse<FreshConfigBean>> getDeliveryInfo() {
        return observe(service.getDeliveryInfo());
    }

    public Observable<RxResponse<SearchLocationBean>> queryStores(String city, String search,
                                                           String freshCardId) {
        return observe(service.queryStores(city, search, freshCardId));
    }

    public Observable<RxResponse<BindLocationBean>> queryVillageList(String city, int pageNum,
                                                              int numPerPage, String address) {
        return observe(service.queryVillageList(city, pageNum, numPerPage, address));
    }

    /**
     * Saves a village picked from a list by its numeric villageId together with its name.
     * saveVillage below instead sends the province, city and area codes along with their display
     * names.
     */
    public Observable<RxResponse<Object>> saveVillageV2(String villageName, int villageId) {
        return observe(service.saveVillageV2(villageName, villageId));
    }

    /**
     * All seven parameters are Strings bound by position: province, city and area are the codes,
     * and each is followed by its display name. Passing a name where a code belongs compiles but
     * sends the wrong field. The service posts this to a page/ prefixed path, unlike
     * saveVillageV2.
     */
    public Observable<RxResponse<Object>> saveVillage(String villageName, String province,
                                               String provinceName, String city,
                                               String cityName, String area, String areaName) {
        return observe(service.saveVillage(villageName, province, provinceName, city, cityName,
                area, areaName));
    }

    public Observable<RxResponse<List<FreshUserServiceBean>>> getMyCards(String type) {
        return observe(service.getMyCards(type));
    }

    public Observable<RxResponse<String>> createTradeNo(String freshCardOrderId, String payType) {
        return observe(service.createTradeNo(freshCardOrderId, payType));
    }

    /**
     * Takes latitude before longitude, the reverse of every other coordinate method in this class.
     * The forwarding call keeps that order, so a caller that passes (lng, lat) sends each value
     * under the other's query name.
     */
    public Observable<RxResponse<FreshHomeInfo>> getHomeInfo(Double latitude, Double longitude,
                                                      String type, Double freshVersion) {
        return observe(service.getHomeInfo(latitude, longitude, type, freshVersion));
    }

    /**
     * Every argument goes into the query of a GET, and pageNum and numPerPage page the results.
     * freshBuyMainId, freshGroupQueryType and storeId are plain Strings sent as given.
     */
    public Observable<RxResponse<NearbyGroupBean>> queryGroups(String freshBuyMainId,
                                                       String freshGroupQueryType,
                                                       String storeId,
                                                       int pageNum, int numPerPage) {
        return observe(service.queryGroups(freshBuyMainId, freshGroupQueryType, storeId, pageNum, numPerPage));
    }

    /**
     * Sends the area code, a village name filter, paging and coordinates as form fields. For
     * example, page 1 with 10 per page asks for the first ten matching communities.
     */
    public Observable<RxResponse<FreshChooseVillageBean>> queryCommunities(String area,
                                                                    String villageName,
                                                                    int pageNum, int numPerPage,
                                                                    Double longitude,
                                                                    Double latitude) {
        return observe(service.queryCommunities(area, villageName, pageNum, numPerPage,
                longitude, latitude));
    }

    /**
     * Takes no filter, unlike queryStores, which narrows stores by city, search text and card; the
     * whole store list comes back in one response.
     */
    public Observable<RxResponse<List<FreshAllStoreBean>>> getAllStores() {
        return observe(service.getAllStores());
    }
}

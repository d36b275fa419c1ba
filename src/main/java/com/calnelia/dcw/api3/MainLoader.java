/*
 * Exposes each MainApi endpoint as a loader method that calls the matching interface method and
 * passes the returned Observable through BaseLoader's observe. Most methods forward their
 * arguments unchanged; a few fix values the caller cannot set, or reorder arguments to match the
 * interface. A single MainApi proxy, created when the loader is constructed, serves every call.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.fresh.goods.FreshMoreJoinGroupListBean;
import com.calnelia.dcw.bean.goods.LandlordCenter;
import com.calnelia.dcw.bean.goods.SpellGoupMoreRecordDTO;
import com.calnelia.dcw.bean.integral.ExchangeHistory;
import com.calnelia.dcw.bean.integral.Integral;
import com.calnelia.dcw.bean.integral.IntegralDetail;
import com.calnelia.dcw.bean.integral.IntegralHistoryDetail;
import com.calnelia.dcw.bean.integral.IntegralOrder;
import com.calnelia.dcw.bean.integral.IntegralSerial;
import com.calnelia.dcw.bean.main.AppMain;
import com.calnelia.dcw.bean.main.VR;
import com.calnelia.dcw.bean.message.Notice;
import com.calnelia.dcw.bean.search.SearchResult;
import com.calnelia.dcw.bean.search.SearchType;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class MainLoader extends BaseLoader {


    /**
     * Created once per MainLoader instance from the Retrofit setup held by
     * RetrofitServiceManager.getInstance(); the field initialiser runs before the constructor
     * body, so the proxy is ready for every method.
     */
    private MainApi mainApi=RetrofitServiceManager.getInstance().create(MainApi.class);

    public Observable<RxResponse<AppMain>> loadHomepage(){
      return   observe(mainApi.loadHomepage());
    }

    public Observable<RxResponse<List<Banner>>> loadBanners(String scene, String theme){
        return   observe(mainApi.loadBanners(scene, theme));
    }

    public Observable<RxResponse<List<Notice>>> loadNotices(){
        return   observe(mainApi.loadNotices());
    }

    public Observable<RxResponse<Integral>> loadGiftList(int pageNum, int numPerPage, String giftType){
        return   observe(mainApi.loadGiftList(pageNum,numPerPage,giftType));
    }

    public Observable<RxResponse<String>> loadIntegralBalance(){
        return   observe(mainApi.loadIntegralBalance());
    }

    public Observable<RxResponse<IntegralSerial>> loadMemberHistory(int pageNum,int numPerPage){
        return   observe(mainApi.loadMemberHistory(pageNum,numPerPage));
    }

    public Observable<RxResponse<ExchangeHistory>> loadExchangeList(int pageNum,int numPerPage){
        return   observe(mainApi.loadExchangeList(pageNum,numPerPage));
    }

    public Observable<RxResponse<IntegralHistoryDetail>> loadExchangeDetail(int id){
        return   observe(mainApi.loadExchangeDetail(id));
    }

    public Observable<RxResponse<IntegralDetail>> loadGiftDetail(int id){
        return   observe(mainApi.loadGiftDetail(id));
    }

    public Observable<RxResponse<IntegralOrder>> loadExchangeQuery(int giftid){
        // Always sends platform "app" and ableAppWeixinMini "1", so only the gift id comes from
        // the caller: loadExchangeQuery(12) sends giftId=12&platform=app&ableAppWeixinMini=1.
        return   observe(mainApi.loadExchangeQuery(giftid,"app","1"));
    }

    public Observable<RxResponse<String>> confirmExchange(int giftid,String number,int addressId,String payType){
        // platSource is fixed to "APP" and passed as the fifth argument; the other four values
        // keep the caller's order.
        return   observe(mainApi.confirmExchange(giftid,number,addressId,payType,"APP"));
    }

    public Observable<RxResponse<Object>> calneLiaPay(String exchangeId,String privateKey,String singure){
        return   observe(mainApi.calneLiaPay(exchangeId,privateKey,singure));
    }

    public Observable<RxResponse<List<SearchType>>> loadSearchTypes(String version){
        return   observe(mainApi.loadSearchTypes(version));
    }

    public Observable<RxResponse<SearchResult>> searchContent(String content, String type, int pageNum, int numPerPage,
    String version){
        // The loader takes numPerPage before version, but the interface takes version before
        // numPerPage, so the last two are swapped here: searchContent(q, t, 1, 20, v) sends
        // pageNum=1, version=v and numPerPage=20.
        return   observe(mainApi.searchContent(content,type, pageNum, version,numPerPage));
    }

    public Observable<RxResponse<VR>> loadMoreVr(int pageNum, int numPerPage){
        return   observe(mainApi.loadMoreVr(pageNum,numPerPage));
    }

    public  Observable<RxResponse<LandlordCenter>> loadLandlordCenter(int projectNum, int commodityNum){
        return   observe(mainApi.loadLandlordCenter(projectNum,commodityNum));
    }

    public  Observable<RxResponse<SpellGoupMoreRecordDTO>> loadSpellGroupRecords(int pageNum,int numPerPage,long buyMainId)
    {
        // buyMainId is a long and travels as a query parameter even though the request is a POST.
        return   observe(mainApi.loadSpellGroupRecords(pageNum,numPerPage,buyMainId));
    }

    public Observable<RxResponse<FreshMoreJoinGroupListBean>> loadFreshGroupList(int pageNum, int numPerPage,
    int freshBuySpecId, String freshGroupQueryType, Long storeId){
        // storeId is a boxed Long, so a caller may pass null; Retrofit then leaves the storeId key
        // out of the query.
        return observe(mainApi.loadFreshGroupList(pageNum,numPerPage,freshBuySpecId,freshGroupQueryType,storeId));
    }
}

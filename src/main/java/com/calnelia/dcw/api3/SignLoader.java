/*
 * Gives callers one method per SignApi endpoint. Each method makes the matching Retrofit call with
 * the same arguments and passes the resulting Observable through the observe method inherited from
 * BaseLoader, so every sign-in request gets the same handling before subscribers see it.
 */
package com.calnelia.dcw.api3;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.sign.SignDailyTask;
import com.calnelia.dcw.bean.sign.SignInInfo;
import com.calnelia.dcw.bean.sign.SignInOtherActiveBean;
import com.calnelia.dcw.bean.sign.SignInResult;
import com.calnelia.framework.http.RetrofitServiceManager;
import com.calnelia.framework.http.RxResponse;

import rx.Observable;

import java.util.List;

public class SignLoader extends BaseLoader {

    /**
     * Created once per loader from the RetrofitServiceManager singleton when the field initializer
     * runs, before any method below can use it.
     */
    private SignApi api= RetrofitServiceManager.getInstance().create(SignApi.class);

    public Observable<RxResponse<SignInInfo>> getSignInInfo(){
        return observe(api.getSignInInfo());
    }

    public Observable<RxResponse<SignInResult>> signIn(){
        return observe(api.signIn());
    }

    public Observable<RxResponse<SignDailyTask>> getDailyTask(String actType){
        return observe(api.getDailyTask(actType));
    }

    public Observable<RxResponse<Boolean>> toggleRemind(){
        return observe(api.toggleRemind());
    }

    public Observable<RxResponse<List<SignInOtherActiveBean>>> getOtherActives(String groupKey){
        return observe(api.getOtherActives(groupKey));
    }

    /**
     * Keeps the SignApi order: actType, then busType.
     */
    public Observable<RxResponse<String>> trackActivity(String actType,String busType){
        return observe(api.trackActivity(actType,busType));
    }
}

/*
 * Lazily creates a single repository that holds the Retrofit PayApi service and wraps its
 * commonPay call with BaseLoader's observe.
 */
package com.calnelia.dcw.pay;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.framework.http.RetrofitServiceManager;

import rx.Observable;

public class CommonPayRepository extends BaseLoader {

    private static volatile CommonPayRepository instance;
    private PayApi payApi;

    public static CommonPayRepository getInstance() {

        if (instance == null) {
            synchronized (CommonPayRepository.class) {
                if (instance == null) {
                    instance = new CommonPayRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get the repository, and the
     * service is created once.
     */
    private CommonPayRepository() {
        payApi = RetrofitServiceManager.getInstance().create(PayApi.class);
    }

    public Observable commonPay(String busId, String busType, String osType,
                                         String payType, String version, String privateKey,
                                         String singure, String smsCode) {
        // Arguments reach the API in the same order as its form fields.
        return observe(payApi.commonPay(busId,busType,osType,payType,version,privateKey,singure,smsCode));
    }
}

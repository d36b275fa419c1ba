/*
 * Declares two form-encoded POSTs. One exchanges client credentials for an access token, and the
 * other sends a base64 picture with that token and a baike_num count. Responses map directly to
 * beans rather than being wrapped in RxResponse.
 */
package com.calnelia.dcw.ocr.net;

import com.calnelia.dcw.bean.ocr.GeneralGoodsInfo;
import com.calnelia.dcw.bean.ocr.OCROuthInfo;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OcrService {
    @FormUrlEncoded
    @POST("oauth/2.0/token")
    Observable<OCROuthInfo> requestToken(@Field("grant_type") String grant_type,
                                         @Field("client_id") String client_id,
                                         @Field("client_secret") String client_secret);

    /**
     * baike_num is a primitive int, so it is always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("rest/2.0/image-classify/v2/advanced_general")
    Observable<GeneralGoodsInfo> recognizeImage(@Field("access_token") String access_token,
                                        @Field("image") String image,
                                        @Field("baike_num") int baike_num);
}

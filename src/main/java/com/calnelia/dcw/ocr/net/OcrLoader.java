/*
 * Obtains an OAuth access token using the client-credentials grant, and sends a local picture for
 * general image recognition. Both calls go through OcrService on the shared RetrofitClient.
 * recognizeGoods takes the access token string as its first argument. It reads and encodes the
 * picture only when the returned Observable is subscribed to.
 */
package com.calnelia.dcw.ocr.net;

import android.util.Base64;

import com.calnelia.dcw.base.BaseLoader;
import com.calnelia.dcw.bean.ocr.GeneralGoodsInfo;
import com.calnelia.dcw.bean.ocr.OCROuthInfo;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import rx.Observable;
import rx.functions.Func0;

public class OcrLoader extends BaseLoader {
    private final String clientId = "YOUR_CLIENT_ID";
    private final String clientSecret ="YOUR_CLIENT_SECRET";
    /**
     * The Service.
     */
    private OcrService service;
    {
        // The instance initializer runs before the constructor body, so each loader gets its proxy
        // from the singleton client's Retrofit.
        service = RetrofitClient.getInstance().create(OcrService.class);
    }
    /**
     * Instantiates a new Ocr loader.
     */
    public OcrLoader() {
    }

    public Observable<OCROuthInfo> getAccessToken(){
        // "client_credentials" is the OAuth grant type, sent with the two credential fields as
        // form values.
        return observe(service.requestToken("client_credentials", clientId, clientSecret));
    }

    public Observable<GeneralGoodsInfo> recognizeGoods(final String access_token
            , final String image, final int baike_num){
        // image is the picture's file path; the recognition host takes the picture itself, base64 encoded.
        return  observe(Observable.defer(new Func0<Observable<GeneralGoodsInfo>>() {
            @Override
            public Observable<GeneralGoodsInfo> call() {
                // Because of defer, the file is read on every new subscription rather than when
                // recognizeGoods is called. A read failure is emitted as onError instead of being
                // thrown to the caller.
                byte[] picture;
                // try-with-resources closes the source even when reading fails. The whole file is
                // loaded into memory in one array.
                try (BufferedSource in = Okio.buffer(Okio.source(new File(image)))) {
                    picture = in.readByteArray();
                } catch (IOException e) {
                    return Observable.error(e);
                }
                // NO_WRAP keeps the base64 text on a single line, so no line breaks end up inside
                // the form field.
                return service.recognizeImage(access_token, Base64.encodeToString(picture, Base64.NO_WRAP),baike_num);
            }
        }));
    }
}

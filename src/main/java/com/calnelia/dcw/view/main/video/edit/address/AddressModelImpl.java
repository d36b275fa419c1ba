/*
 * Sends HTTP GET requests to a map web service for nearby places and for reverse geocoding,
 * building each query string by concatenating the arguments. Requests go through OkHttpUtil with
 * an OkHttp Callback. A response body is read as text and logged, and failures get an empty
 * handler. The listener passed to the constructor can be replaced through setDataObserver.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.content.Context;
import android.util.Log;

import com.calnelia.dcw.base.BaseObserver;
import com.calnelia.framework.http.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddressModelImpl implements AddressContract.AddressModel {
    private AddressContract.AddressModel.AddressModelListener observer;

    public AddressModelImpl(AddressContract.AddressModel.AddressModelListener observer) {
        this.observer = observer;
    }

    @Override
    public void searchNearbyPoi(Context context, String keyword, String latitude, String longitude) {
        // Keyword and coordinates are inserted as given, with location written as
        // latitude,longitude. The radius is fixed at 2000 and JSON output is requested.
        String url = "http://api.map.baidu.com/place/v2/search?query=" + keyword +
                "&location=" + latitude + "," + longitude +
                "&radius=2000&output=json&ak=YOUR_BAIDU_MAP_AK";

        OkHttpUtil.getInstance(context).requestGet(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                String searchLocInfo = response.body().string();
                Log.e("searchLocInfo", searchLocInfo);
            }
        });
    }

    @Override
    public void reverseGeocode(Context context, String latitude, String longitude) {
        // Coordinate type, JSON output and the pois flag are fixed; only latitude and longitude
        // vary, in latitude,longitude order.
        String url = "http://api.map.baidu.com/geocoder/v2/?coordtype=bd09ll" +
                "&callback=renderReverse" +
                "&location=" + latitude + "," + longitude + "&output=json&pois=1&ak=YOUR_BAIDU_MAP_AK";

        OkHttpUtil.getInstance(context).requestGet(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String queryInfo = response.body().string();
                Log.e("queryInfo", queryInfo);
            }
        });
    }

    @Override
    public void setDataObserver(BaseObserver observer) {
        // The cast throws ClassCastException unless the observer is an AddressModelListener.
        this.observer = (AddressContract.AddressModel.AddressModelListener) observer;
    }
}

/*
 * Fetches a video listing over HTTP with OkHttp and reports through VideoListCallback. Both
 * methods create a new client and enqueue the call, so the callbacks run on OkHttp's background
 * thread rather than the caller's.
 */
package com.calnelia.dcw.view.main.point;

import com.calnelia.dcw.bean.video.VideoItem;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListLoader {

    public static void fetchVideoList(String url, final VideoListCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<VideoItem> mVideoInfoItems = new ArrayList<>();

                try {
                    // The body is read as one JSON object whose Items array holds one object per
                    // video; optString keeps a missing key, putTime or fsize from aborting the
                    // item.
                    JSONObject obj = new JSONObject(response.body().string());
                    JSONArray itemsArr = obj.getJSONArray("Items");
                    for (int i = 0; i < itemsArr.length(); i++) {
                        JSONObject videoObj = itemsArr.getJSONObject(i);
                        VideoItem videoInfoItem = new VideoItem();
                        videoInfoItem.setName(videoObj.optString("key"));
                        videoInfoItem.setTime(videoObj.optString("putTime"));
                        videoInfoItem.setSize(videoObj.optString("fsize"));
                        mVideoInfoItems.add(videoInfoItem);
                    }

                    // Reached with any status code once the JSON parses; the result object is the
                    // ArrayList of VideoItem, and callers must check the code themselves.
                    callback.onLoaded(response.code(), mVideoInfoItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError();
                }
            }
        });
    }

    public static void prefetchVideoList(String url, final VideoListCallback callback) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful prefetch only releases the response, so the callback hears only of
                // failures.
                response.close();
            }
        });
    }

    public  interface VideoListCallback {
        void onLoaded(int code, Object result);
        void onError();
    }
}

/*
 * Downloads one image from a fixed URL on a background thread and hands the result to the UI
 * thread through a Handler. The worker posts a message whose what field is SUCCESS or ERROR. The
 * handler shows the bitmap in imageView or toasts an error, then dismisses progressDialog if one
 * is set.
 */
package com.calnelia.dcw.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnelia.dcw.application.DcjrApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class downLoadPicUtils {
    private final String PATH = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544714792699&di=3c2de372608ed6323f583f1c1b445e51&imgtype=0&src=http%3A%2F%2Fp2.qhimgs4.com%2Ft0105d27180a686e91f.jpg";

    private ImageView imageView;

    /**
     * HTTP status numbers reused as Message.what codes; the handler only matches them against
     * these two constants.
     */
    private final int SUCCESS = 200;
    private final int ERROR = 404;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * object must be created on the main thread for the view updates to be valid.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other what value falls through to the dialog dismissal only.
            switch (msg.what) {
                case SUCCESS:
                    // 参数obj是我接收到传过来的图片对象
                    if (imageView != null) {
                        // A null bitmap, from a failed decode, clears the image view.
                        imageView.setImageBitmap((Bitmap) msg.obj);
                    }
                    break;
                case ERROR:
                    Toast.makeText(DcjrApplication.getContext(),"下载失败,请检查原因",Toast.LENGTH_LONG).show();
                    break;
            }
            // 让进度条消失
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };
    private ProgressDialog progressDialog = null;

    public void downLoadPic() {
        // Each call starts a new thread, so overlapping calls each post their own result.
        new Thread(new DownloadImage()).start();
    }

    class DownloadImage implements Runnable {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(PATH); // 将网络访问的地址封装成一个URL对象
                conn = (HttpURLConnection) url.openConnection();// 开启一个连接
                // Only the connect step is limited to 5000 ms; no read timeout is set.
                conn.setConnectTimeout(5000);// 设置连接的超时时间
                conn.setRequestMethod("GET");// 设置访问方式
                // Only status 200 counts as success; a redirect or error status posts ERROR.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap;
                    try {
                        // decodeStream returns null for data it cannot decode, and that null is
                        // still posted as SUCCESS.
                        bitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        // The stream is closed even if decoding throws.
                        is.close();
                    }
                    showUiImage(SUCCESS, bitmap);
                } else {
                    showUiImage(ERROR, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUiImage(ERROR, null);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        public void showUiImage(int what, Bitmap bitmap) {
            // obtainMessage takes a pooled Message already targeted at mHandler.
            Message msg = mHandler.obtainMessage(what);
            msg.obj = bitmap;
            // A zero delay queues the message at once, the same as sendMessage.
            mHandler.sendMessageDelayed(msg, 0);
        }
    }
}

/*
 * Clickable span for a protocol link: it draws its text in a color with optional underline and, on
 * tap, opens url through ARouter in a web screen or a rich-text screen. download2 separately shows
 * a toast and passes a contract URL and a directory to OkHttpUtil's download.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.framework.http.AppConfig;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.utils.SysUtils;

import java.io.IOException;

public class ProtocolSpan extends ClickableSpan {
    private Context context;
    private String url;
    private String title;
    private boolean underline;
    String contractPath = "";

    public ProtocolSpan(Context context, String url, String title, boolean underline) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // title is used as the color string here, so it must be a value Color.parseColor accepts,
        // such as "#RRGGBB" or a color name, or it throws IllegalArgumentException.
        ds.setColor(Color.parseColor(title)); // 设置文字颜色
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {
      // URLs containing AppConfig.HttpUrlConfig.baofuProtocol open the /core/WebActivity route;
      // any other, including empty or null, opens the rich-text route with a fixed title.
      // greenChannel skips ARouter interceptors.
      if(!TextUtils.isEmpty(url)&&url.contains(AppConfig.HttpUrlConfig.baofuProtocol)){
          ARouter.getInstance()
                  .build("/core/WebActivity")
                  .withString("url", url)
                  .greenChannel()
                  .navigation();
      }else{
          ARouter.getInstance()
                  .build("/view//crowd/RichTextActivity")
                  .withString("url", url)
                  .withString("title","示例平台预购协议")
                  .greenChannel()
                  .navigation();
      }

    }

    public void download2(String contractUrl) {
        try {
            Toast.makeText(DcjrApplication.getContext(), "正在加载中，请稍后", Toast.LENGTH_SHORT).show();
            // contractPath keeps the directory from SysUtils.isExistDir for the download call; an
            // IOException from either call is only printed.
            contractPath = SysUtils.isExistDir("/dcjr/contract/");
            OkHttpUtil.getInstance(DcjrApplication.getContext()).download(context, contractUrl, contractPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

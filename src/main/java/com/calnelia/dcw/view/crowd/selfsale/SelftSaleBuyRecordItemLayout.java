/*
 * A buy-record row that inflates its layout into itself and keeps references to the time, amount,
 * two counts, contract link and divider. setRecordData fills in the texts and makes the contract
 * link check for a URL, then request storage write permission through RxPermissions. When
 * permission is granted, it downloads the contract with OkHttpUtil; each failure path ends in a
 * toast or a printed stack trace.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class SelftSaleBuyRecordItemLayout extends FrameLayout {

  private View contentView;
  private TextView buyTime;
  private TextView buyAmount;
  private View lineView;
  private TextView sellNumb;
  private TextView platformNumb;
  private TextView contract;

  public SelftSaleBuyRecordItemLayout(@NonNull Context context) {
    super(context);
    initView(context);
  }

  public SelftSaleBuyRecordItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public SelftSaleBuyRecordItemLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // With this as root, the layout is attached to the row and inflate returns the row itself, so
    // contentView is this.
    contentView = LayoutInflater.from(context).inflate(R.layout.fm_selft_sale_buy_record, this);
    // Sets full-width, wrap-height LinearLayout params on the row itself.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    buyTime = (TextView) contentView.findViewById(R.id.buy_time);
    buyAmount = (TextView) contentView.findViewById(R.id.buy_amout);
    sellNumb = (TextView) contentView.findViewById(R.id.sell_numb);
    platformNumb = (TextView) contentView.findViewById(R.id.platform_numb);
    contract = (TextView) contentView.findViewById(R.id.contract);
    lineView = contentView.findViewById(R.id.view_line);
  }

  public void setLineViewVisi(int visibility) {
    if (lineView != null) {
      lineView.setVisibility(visibility);
    }
  }

  /**
   * Null numbers leave the view's previous text in place, so a reused row keeps old values for
   * them. For example, amount 100.0 shows "¥100.0" and sellNum 3 shows "3份".
   */
  public void setRecordData(String time, Double amount, Integer sellNum, Integer platformNum,
      String contractUrl) {
    buyTime.setText(time);
    if (amount != null) {
      buyAmount.setText("¥" + amount);
    }
    if (sellNum != null) {
      sellNumb.setText(sellNum + "份");
    }
    if (platformNum != null) {
      platformNumb.setText(platformNum + "份");
    }
    // Each call replaces the listener, so a click uses the contractUrl from the latest call; a
    // null or empty URL only shows a no-contract toast.
    contract.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(contractUrl)) {
          checkStoragePermissionAndDownload(contractUrl);
        } else {
          ToastUtils.showNormalShort(getContext(), "暂无合同");
        }

      }
    });
  }

  public void downloadContract(String url) {
    try {
      String fileName = "/dcjr/contract/";
      // The relative path is replaced by whatever SysUtils.isExistDir returns, and that value
      // becomes the download target.
      fileName = SysUtils.isExistDir(fileName);
      OkHttpUtil.getInstance(getContext()).download(getContext(), url, fileName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void checkStoragePermissionAndDownload(String contractUrl) {
    try {
      // The Boolean result arrives in call; a refusal shows a toast asking the user to enable
      // storage permission instead of downloading.
      RxPermissions.getInstance(getContext()).request("android.permission.WRITE_EXTERNAL_STORAGE")
          .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
              onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean granted) {
              if (granted) {
                downloadContract(contractUrl);
              } else {
                ToastUtils.showNormalShort(getContext(), "请先开启存储权限");
              }
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

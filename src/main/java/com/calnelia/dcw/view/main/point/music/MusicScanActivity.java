/*
 * Runs a music scan and shows its progress, then its result. initView reads the flag_scan and
 * person extras and asks the system media scanner to look at two storage roots. After 500 ms it
 * starts a MusicScanTask with the path stored on the application. The handler field turns messages
 * into screen updates: what 2 carries a progress percentage and a path, and what 1 carries the
 * count and list of found songs. After what 1 the button reads "查看". It opens the result fragment
 * with the list, or, when nothing was found, one of two screens chosen by person.
 */
package com.calnelia.dcw.view.main.point.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.music.MusicMineBean;

import java.io.Serializable;
import java.util.List;

@Route(path = "/view/main/music/MusicScanActivity")
public class MusicScanActivity extends BaseActivity  {
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_cancel_scan)
    TextView mTvCancelScan;
    @BindView(R.id.tv_file_path)
    TextView mTvFilePath;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_scan_result)
    ImageView mIvScanResult;

    Handler handler;


    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        super.initView();
        // flag_scan defaults to 0 when absent, and MusicScanByOneSelfAct sends 1. person defaults
        // to false.
        final int flag = getIntent().getIntExtra("flag_scan", 0);
        final boolean person = getIntent().getBooleanExtra("person", false);
        scanMediaStorage();
        final DcjrApplication app = (DcjrApplication) getApplication();
        // The runnable goes onto the main looper, so it runs after initView has returned and the
        // handler below has been assigned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is passed as a string, so 1 becomes "1". The path comes from the
                // application object, which MusicScanByOneSelfAct sets before it navigates here.
                new MusicScanTask(MusicScanActivity.this, app.getChoose_path(),app).execute(flag + "");
            }
        },500);

        // Created inside initView, this handler is tied to the main thread's looper, so
        // handleMessage may update views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what)   {
                    case 1://扫描完成
                        Bundle successBundle = msg.getData();
                        // i and list are final because the click listener below captures them. The
                        // list is forwarded as a Serializable extra.
                        final int i = successBundle.getInt("num");
                        final List<MusicMineBean.ListEntity> list = (List<MusicMineBean.ListEntity>) successBundle.getSerializable("list");
                        mIvScanResult.setImageResource(R.mipmap.ic_scan_success);
                        mTvProgress.setVisibility(View.GONE);
                        mTvFilePath.setText("扫描到" + i + "首音乐");
                        mProgressBar.setVisibility(View.GONE);
                        mTvCancelScan.setBackground(getResources().getDrawable(R.drawable.shape_btn));
                        mTvCancelScan.setText("查看");
                        mTvCancelScan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With i > 0 the found list goes to the result fragment. With 0
                                // found, person true opens MusicMineOperateActivity and false
                                // opens MusicSelectActivity.
                                if(i>0){
                                    // greenChannel makes ARouter skip its interceptors for this
                                    // navigation.
                                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                                            .withString("FRAGMENT_NAME","/view/main/music/MusicScanResultFragment")
                                            .withSerializable("list",(Serializable) list)
                                            .withBoolean("person",person)
                                            .greenChannel().navigation();
                                }else {
                                    if(person){
                                        ARouter.getInstance().build("/view/main/music/MusicMineOperateActivity").greenChannel().navigation();
                                    }else {
                                        ARouter.getInstance().build("/view/main/music/MusicSelectActivity").greenChannel().navigation();
                                    }
                                }
                            }
                        });
                        break;

                    case 2:
                        Bundle progressBundle = msg.getData();
                        // progress is read as a percentage: a value of 42 shows "已完成42%" and puts
                        // the bar at 42 of a maximum of 100.
                        int progress = progressBundle.getInt("progress");
                        String uri = progressBundle.getString("uri");
                        mIvScanResult.setImageResource(R.mipmap.ic_scan_music);
                        mTvProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setText("已完成" + progress + "%");
                        mTvFilePath.setText(uri);
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(progress);
                        mProgressBar.setMax(100);
                        mTvCancelScan.setBackground(getResources().getDrawable(R.drawable.shape_custom_scan_btn));
                        mTvCancelScan.setText("取消扫描");
                        break;
                }
            }

        };
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(getView()).init();
    }

    private void scanMediaStorage() {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getDataDirectory())));
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_music_scan;
    }

    /**
     * Hands this activity to BaseActivity wherever it asks for an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}

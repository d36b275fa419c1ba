/*
 * Screen that offers a full scan or a custom scan for music. initView injects the "person" flag
 * from the fragment's arguments, and each scan choice opens its own route carrying that flag, then
 * calls onBackPressed. The toolbar gets a title, a dark background and a back icon that returns
 * through the activity.
 */
package com.calnelia.dcw.view.main.point.music;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.music.Mp3Info;

import java.util.List;

/**
 * Route path other code uses to open this fragment through ARouter.
 */
@Route(path = "/view/main/music/MusicSelectScanFragment")
public class MusicSelectScanFragment extends BaseNoLazyFragment {

    @BindView(R.id.tv_full_scan)
    TextView mTvFullScan;
    @BindView(R.id.tv_custom_scan)
    TextView mTvCustomScan;
    List<Mp3Info> mp3Infos;
    @Autowired(name = "person")
    boolean person;

    @Override
    protected void initView() {
        super.initView();
        // Runs the generated injector, which reads "person" from the arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_music_select_scan;
    }

    @OnClick({R.id.tv_full_scan, R.id.tv_custom_scan})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_full_scan:
                openFullScan();
                break;
            case R.id.tv_custom_scan:
                openCustomScan();
                break;
        }
    }

    private void openCustomScan() {
        // greenChannel skips ARouter interceptors for this navigation.
        ARouter.getInstance().build("/view/main/music/MusicScanByOneSelfAct")
                .withBoolean("person", person)
                .greenChannel().navigation();
        // Calls onBackPressed right after starting the scan screen.
        onBackPressed();
    }

    private void openFullScan() {
        ARouter.getInstance().build("/view/main/music/MusicScanActivity")
                .withInt("flag_scan", 0)
                .withBoolean("person", person)
                .greenChannel().navigation();
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the immersion bar pad for the toolbar so they do not overlap.
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("选择音乐");
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(Color.parseColor("#151618"));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar's back icon to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }
}

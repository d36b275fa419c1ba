/*
 * Lets the user browse folders under external storage, one level at a time, before starting a
 * scan. loadDirectory fills three parallel lists with the subdirectories of a path, and buildItems
 * turns them into the row maps that FileListAdapter shows. Tapping a row goes one level deeper.
 * mLlBack and the back view go one level up and close the screen once the parent ends in "/". The
 * start button stores the adapter's selectedPaths on the application and opens MusicScanActivity
 * with flag_scan 1 and the incoming person extra.
 */
package com.calnelia.dcw.view.main.point.music;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/view/main/music/MusicScanByOneSelfAct")
public class MusicScanByOneSelfAct extends BaseActivity {

    @BindView(R.id.tv_start_scan)
    TextView mTvStartScan;
    @BindView(R.id.list_route_music)
    ListView mListRouteMusic;
    /**
     * One map per row, keyed path_text, ischecked, isvisble and parent_path. The adapter holds
     * this same list instance, so buildItems refills it in place rather than replacing it.
     */
    private List<HashMap<String, Object>> items;
    FileListAdapter adapter;
    /**
     * names, visibleFlags and parentPaths are parallel: index i of each describes the same
     * subdirectory, and buildItems reads them by that shared index.
     */
    private List<String> names = new ArrayList<>();
    private List<Boolean> visibleFlags = new ArrayList<>();
    private List<String> parentPaths = new ArrayList<>();
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    /**
     * The absolute path of the folder on screen. loadDirectory, the row taps and both back
     * handlers change it.
     */
    String currentPath = "";
    boolean fromPerson = false;
    /**
     * Each reload sends a message with what 1. The list refresh then runs after the current click
     * handling has returned.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        fromPerson = getIntent().getBooleanExtra("person", false);
        items = new ArrayList<HashMap<String, Object>>();
        // Browsing starts at the external storage root.
        currentPath = Environment.getExternalStorageDirectory().getPath();
        loadDirectory(currentPath);
        buildItems();
        adapter = new FileListAdapter(MusicScanByOneSelfAct.this, items, R.layout.item_file_name,
                new String[]{"path_text"}, new int[]{R.id.path_text});
        mListRouteMusic.setAdapter(adapter);
        mBack.setText(currentPath);
        setupListeners();
    }

    private void setupListeners() {
        mListRouteMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the tapped name, so "/storage/emulated/0" plus "Music" becomes
                // "/storage/emulated/0/Music". loadDirectory adds only directories and flags each
                // one true.
                currentPath = currentPath + File.separator + names.get(position);
                // 实现文件目录逐级加深
                if ((Boolean) items.get(position).get("isvisble")) {
                    loadDirectory(currentPath);
                    buildItems();
                    Message data = new Message();
                    data.what = 1;
                    handler.sendMessage(data);
                }
            }
        });
        mTvStartScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DcjrApplication)getApplication()).setChoose_path(adapter.selectedPaths);
                ARouter.getInstance().build("/view/main/music/MusicScanActivity")
                        .withInt("flag_scan", 1)
                        .withBoolean("person",fromPerson)
                        .greenChannel().navigation();
            }
        });

        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File f = new File(currentPath);
                // "/storage/emulated/0/Music" steps up to "/storage/emulated/0" and reloads.
                // Stepping up from a top-level folder gives "/", which ends with "/" and closes
                // the screen.
                currentPath = f.getParent();
                if (currentPath.endsWith("/"))
                    MusicScanByOneSelfAct.this.finish();
                else {
                    loadDirectory(currentPath);
                    buildItems();
                    Message data = new Message();
                    data.what = 1;
                    handler.sendMessage(data);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Rebuilds every row from the parallel lists. ischecked is always reset to false here.
     */
    private void buildItems() {
        items.clear();
        for (int i = 0; i < names.size(); i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("path_text", names.get(i));
            item.put("ischecked", false);
            item.put("isvisble", visibleFlags.get(i));
            item.put("parent_path", parentPaths.get(i));
            items.add(item);
        }
    }

    /**
     * Clears the lists and updates currentPath and the header even when the path is not a readable
     * directory, which leaves the list empty. File.list returns null when the folder cannot be
     * read.
     */
    private void loadDirectory(String path) {
        names.clear();
        visibleFlags.clear();
        parentPaths.clear();
        currentPath = path;
        mBack.setText(currentPath);
        File f = new File(path);

        if (f.isDirectory()) {
            if (f != null && f.isDirectory()) {
                String[] dir = f.list();
                if (dir != null && dir.length > 0) {
                    for (int i = 0; i < dir.length; i++) {
                        // Only subdirectories become rows, and plain files are skipped. Rows
                        // follow the order File.list returns.
                        File n = new File(path + File.separator + dir[i]);

                        if (n.isDirectory()) {
                            if (n != null && n.isDirectory()) {
                                names.add(dir[i]);
                                visibleFlags.add(true);
                                // parentPaths holds the full path of the child folder itself.
                                parentPaths.add(n.getPath());
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(getView()).init();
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
        return R.layout.act_music_scan_oneself;
    }


    /**
     * Goes up one level the same way as mLlBack, but ends through onBackPressed instead of finish.
     */
    @OnClick(R.id.back)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                currentPath = new File(currentPath).getParent();
                if (currentPath.endsWith("/"))
                    super.onBackPressed();
                else {
                    loadDirectory(currentPath);
                    buildItems();
                    Message data = new Message();
                    data.what = 1;
                    handler.sendMessage(data);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Keeps a process-wide registry of open activities, each held through a SoftReference in an
 * ActBean with an isDestroy flag. Activities register through addActivity, and callers later close
 * them in bulk: finish() closes only the flagged ones, finishAllDivideHome closes all but
 * HomeActivity, and finishAll closes everything. The bulk methods walk the list from the end and
 * remove by index, so a removal never shifts an entry still to be visited.
 */
package com.calnelia.dcw.utils;

import android.app.Activity;

import com.calnelia.dcw.view.HomeActivity;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity的管理器，集中管理Activity实例，使用时一定要注意内存泄露
 */

public class ActivityManager {
    private static ActivityManager     mInstance;
    public volatile    List<ActBean>   activities = new LinkedList<ActBean>();

    private ActivityManager() {
    }

    /**
     * Creates the single instance lazily under a class lock, re-checking inside the lock so two
     * racing threads don't both construct one.
     */
    public static ActivityManager getInstance() {
        if (mInstance == null) {
            synchronized (ActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityManager();
                }
            }
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        addActivity(activity, false);
    }

    public void addActivity(Activity activity, boolean isDestroy) {
        ActBean bean = new ActBean();
        bean.act = new SoftReference<Activity>(activity);
        bean.isDestroy = isDestroy;
        activities.add(bean);
    }

    /**
     * 移除某个Activity
     */
    public void removeActivity(Activity act) {
        // Finishes and removes only the first entry whose referent is act. The break right after
        // remove stops the for-each iterator before it would step over the modified list.
        for (ActBean bean : activities) {
            if (bean != null && bean.act != null) {
                if (bean.act.get() == act) {
                    bean.act.get().finish();
                    activities.remove(bean);
                    break;
                }
            }
        }
    }

    /**
     * 退出
     */
    @SuppressWarnings("unused")
    public void finishAll() {
        if (activities == null || activities.size() == 0) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActBean bean = activities.get(i);
            if (bean.act != null && bean.act.get() != null && !bean.act.get().isFinishing()) {
                bean.act.get().finish();
            }
            activities.remove(i);
        }
    }

    /**
     * 退出
     */
    public void finish() {
        if (activities == null || activities.size() == 0) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActBean bean = activities.get(i);
            if (bean.isDestroy) {
                if (bean != null && bean.act != null && bean.act.get() != null && !bean.act.get().isFinishing()) {
                    bean.act.get().finish();
                }
                activities.remove(i);
            }
        }
    }

    /**
     * 退出
     */
    @SuppressWarnings("unused")
    public void finishAllDivideHome() {
        if (activities == null || activities.size() == 0) {
            return;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActBean bean = activities.get(i);
            if (bean.act != null && bean.act.get() != null && !bean.act.get().isFinishing()) {
                // HomeActivity entries are kept because continue skips the removal below. Entries
                // that are cleared or already finishing are removed without calling finish.
                if (!(bean.act.get() instanceof HomeActivity)) {
                    bean.act.get().finish();
                } else continue;
            }
            activities.remove(i);
        }
    }

    /**
     * 获取最后一个Activity的实例
     */
    public Activity getLastActivityInstance() {
        // Even when an entry exists, get() may return null once the soft reference has been
        // cleared.
        if (activities == null || activities.size() == 0 || activities.get(activities.size() - 1).act == null) {
            return null;
        }
        return activities.get(activities.size() - 1).act.get();
    }

    /**
     * 设置isDestroy
     * @param className  Activity的类名
     * @param isDestroy  是否关闭当前act
     */
    public void setActivityIsDestroy(String className, boolean isDestroy){
        for (ActBean bean:activities) {
            // Matches by fully qualified class name, such as com.calnelia.dcw.view.HomeActivity,
            // and updates only the first match.
            if (bean != null && bean.act != null && bean.act.get() != null && bean.act.get().getClass().getName().equals(className)) {
                bean.isDestroy = isDestroy;
                break;
            }
        }
    }

    public class ActBean {
        public SoftReference<Activity> act;
        public boolean isDestroy;
    }
}

/*
 * Hosts one fragment chosen at runtime by an ARouter route string. The static start helpers store
 * that route under CLZ_NAME along with the caller's extras. initView resolves the route,
 * preferring an injected FRAGMENT_NAME, into a Fragment placed in R.id.container. Activity results
 * are passed down to every fragment and its nested children, and back presses go to the shown
 * fragment when there is one.
 */
package com.calnelia.dcw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.ActivityManager;

import java.util.List;

/**
 * Hosts one fragment, found by the route name given in the FRAGMENT_NAME extra, or else in the CLZ_NAME extra.
 */
@Route(path = "/core/SingleFragmentActivity")
public class SingleFragmentActivity extends BaseActivity {
    private static final String TAG = "SingleFragmentActivity";

    public static final String EXTRA_CLZ_NAME = "CLZ_NAME";
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";
    /**
     * ARouter injection in initView fills mIsDestory from this extra.
     */
    public static final String IS_DESTORY = "IS_DESTORY";

    @Autowired(name = FRAGMENT_NAME)
    public String fragmentName;
    @Autowired(name = IS_DESTORY)
    public boolean mIsDestory = false;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_single_fragment;
    }

    /**
     * Stays null unless the route resolved to a Fragment; onBackPressed uses that to choose
     * default or fragment back handling.
     */
    protected Fragment mDisplayFragment;

    @Override
    protected void initView() {
        if (getIntent() == null) return;
        // Injection runs before the checks below so an injected FRAGMENT_NAME beats CLZ_NAME; with
        // a null intent nothing is injected and no fragment is shown.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(fragmentName)) fragmentName = getIntent().getStringExtra(EXTRA_CLZ_NAME);
        if (TextUtils.isEmpty(fragmentName)) return;
        // Every intent extra, CLZ_NAME included, is forwarded to the fragment as its arguments.
        Bundle fragmentArgs = getIntent().getExtras();
        Object object = ARouter.getInstance().build(fragmentName).with(fragmentArgs).navigation();
        // A route that yields null or a non-Fragment object leaves the container empty and
        // mDisplayFragment null.
        if (object instanceof Fragment) {
            mDisplayFragment = (Fragment) object;
            if (mDisplayFragment == null) return;
            // replace rather than add, tagged with the route name, so the container ends up
            // holding only this fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mDisplayFragment, fragmentName).commit();
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    public static void start(Activity context, String clazz, Bundle bundle) {
        context.startActivity(makeStartIntent(context, clazz, bundle));
    }

    public static void start(Context context, String clazz, Bundle bundle) {
        context.startActivity(makeStartIntent(context, clazz, bundle));
    }

    public static void startForTran(Activity context, String clazz, Bundle bundle, Bundle tranBundle) {
        ActivityCompat.startActivity(context, makeStartIntent(context, clazz, bundle), tranBundle);
    }

    /**
     * tranBundle goes in as ActivityCompat's options argument, so the transition and the result
     * request are combined in one call.
     */
    public static void startForTranForResult(Activity context, String clazz, Bundle bundle, Bundle tranBundle, int requestCode) {
        ActivityCompat.startActivityForResult(context, makeStartIntent(context, clazz, bundle), requestCode, tranBundle);
    }

    public static void startForResult(Activity context, String clazz, Bundle bundle, int requestCode) {
        context.startActivityForResult(makeStartIntent(context, clazz, bundle), requestCode);
    }

    @NonNull
    private static Intent makeStartIntent(Activity context, String clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SingleFragmentActivity.class);
        // The route is put in before the caller's bundle, so a bundle that carries its own
        // CLZ_NAME key replaces clazz.
        intent.putExtra(EXTRA_CLZ_NAME, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @NonNull
    private static Intent makeStartIntent(Context context, String clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SingleFragmentActivity.class);
        // A non-Activity Context cannot start an activity without a new-task flag; this flag is
        // the only difference from the Activity overload.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CLZ_NAME, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Fragment管理器
        for (int i = 0; i < fm.getFragments().size(); i++) {
            Fragment frag = fm.getFragments().get(i);
            if (frag == null) continue;
            handleResult(frag, requestCode, resultCode, data);
        }
    }

    /**
     * 递归调用，对所有子级Fragment生效
     *
     * @param frag        子级Fragment
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Each fragment receives the result before its children, depth-first, so one request code
        // can reach several fragments, and each must check it.
        frag.onActivityResult(requestCode, resultCode, data);// 调用每个Fragment的onActivityResult
        FragmentManager childFragmentManager = frag.getChildFragmentManager();
        List<Fragment> childFrags = childFragmentManager.getFragments();
        if (childFrags != null) {
            for (Fragment childFrag : childFrags) {
                if (childFrag == null) continue;
                handleResult(childFrag, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When a fragment is shown, back handling is left entirely to it, and it must be a BaseLazyFragment.
        if (mDisplayFragment == null) {
            super.onBackPressed();
            return;
        }
        BaseLazyFragment displayFragment = (BaseLazyFragment) mDisplayFragment;
        displayFragment.onBackPressed();
    }

    @Override
    protected void addActivity() {
        // When mIsDestory is false the inherited registration is kept; when true, true is passed
        // to ActivityManager.addActivity, which decides its effect.
        if (!mIsDestory) super.addActivity();
        else ActivityManager.getInstance().addActivity(this, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

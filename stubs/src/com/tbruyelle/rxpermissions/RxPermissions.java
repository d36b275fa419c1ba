// Stand-in for RxPermissions 0.9 for RxJava 1 (com.tbruyelle.rxpermissions): RxPermissions, written from the project's callers.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions and emits one Boolean: true when every permission asked
 * for is granted. Permissions already held are not asked again; when all are held, true comes at
 * once. The question is put by a headless fragment added to the caller's activity.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static RxPermissions sSingleton;

    private Context mContext;

    public static RxPermissions getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions();
        }
        sSingleton.mContext = context;
        return sSingleton;
    }

    RxPermissions() {
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                ArrayList<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                Activity activity = findActivity(mContext);
                if (activity == null) {
                    return Observable.just(false);
                }
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = missing.toArray(new String[0]);
                fragment.result = PublishSubject.create();
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                return fragment.result.take(1);
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Puts the question to Android once added, passes the answer on and removes itself. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        String[] permissions;
        PublishSubject<Boolean> result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (result != null) {
                result.onNext(granted);
                result.onCompleted();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

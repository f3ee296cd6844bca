/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves here.
 * Only the members the app calls are written.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions through a headless fragment added to the activity.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private final RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * On subscription, asks Android at once for every permission not yet granted, then emits one
     * Permission per name, in the given order: at once for those already granted, when Android
     * answers for the others. Before Android 6 nothing is asked and ungranted ones are denied.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // No names give an observable that completes at once, where the library throws
        // IllegalArgumentException.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return request(permissions);
            }
        });
    }

    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(permission, true)));
                continue;
            }
            // Before Android 6 the library counts every permission as granted, while this stub
            // denies any that checkSelfPermission reports as not granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                list.add(Observable.just(new Permission(permission, false)));
                continue;
            }
            // A permission already asked for and not yet answered is not asked for again.
            PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
            // Unlike the library, the stub has no check for permissions revoked by policy, which
            // the library denies without asking.
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                mRxPermissionsFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequestedPermissions.isEmpty()) {
            mRxPermissionsFragment.requestPermissions(
                    unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }
}

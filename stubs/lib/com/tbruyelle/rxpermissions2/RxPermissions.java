// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry here):
// asks for permissions through a headless fragment and emits one Permission per name, in the
// order asked; names already granted are answered at once.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            List<Permission> all = new ArrayList<>();
            for (String p : permissions) {
                all.add(new Permission(p, true, false));
            }
            return Observable.fromIterable(all);
        }
        RequestFragment fragment = fragment();
        PublishSubject<Permission> answers = PublishSubject.create();
        fragment.pending = answers;
        fragment.asked = permissions;
        // The permission dialog is requested here, as soon as requestEach is called. In
        // RxPermissions the returned Observable is lazy and only asks when subscribed.
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return answers;
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    public static class RequestFragment extends Fragment {
        PublishSubject<Permission> pending;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (pending == null) {
                return;
            }
            for (String p : asked) {
                boolean granted = ContextCompat.checkSelfPermission(requireActivity(), p) == PackageManager.PERMISSION_GRANTED;
                pending.onNext(new Permission(p, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p)));
            }
            pending.onComplete();
            pending = null;
        }
    }
}

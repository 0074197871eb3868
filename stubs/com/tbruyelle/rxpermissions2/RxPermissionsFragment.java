package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Part of the RxPermissions stand-in: the fragment that asks for the permissions and hands the
 * answer on.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    /**
     * One subject gives each request a single all-granted flag, while the library's fragment keeps
     * a subject per permission name.
     */
    private final PublishSubject<Boolean> answer = PublishSubject.create();

    Observable<Boolean> request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
        return answer.take(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        answer.onNext(granted);
    }
}

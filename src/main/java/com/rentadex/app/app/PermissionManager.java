/*
 * One shared instance asks for storage access and later answers the caller. requestPermission
 * either calls onGranted at once or stores the listener under the request code and asks the
 * system. To reach that listener, the activity must pass the system's result to
 * onRequestPermissionsResult, as BaseActivity does. A pending listener is removed when its result
 * arrives, so each request code is answered once.
 */
package com.rentadex.app.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the storage permission and tells the listener whether it was given.
 */
public class PermissionManager {
    public interface PermissionResultListener {
        void onGranted();

        void onReject();
    }

    private static final PermissionManager INSTANCE = new PermissionManager();
    private final Map<Integer, PermissionResultListener> waiting = new HashMap<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, int requestCode, PermissionResultListener listener) {
        // From API 33 only image read access is requested; below it, both storage permissions are.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // A second request with the same code before the first answer replaces the first
                // listener, and that listener then gets no answer.
                waiting.put(requestCode, listener);
                activity.requestPermissions(permissions, requestCode);
                return;
            }
        }
        listener.onGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultListener listener = waiting.remove(requestCode);
        // A result for a code with no pending listener is ignored.
        if (listener == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onReject();
                return;
            }
        }
        // An empty result, as when the request is interrupted, counts as a rejection.
        if (grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onReject();
        }
    }
}

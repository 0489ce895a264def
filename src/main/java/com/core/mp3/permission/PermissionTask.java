/*
 * A permission request packaged as a one-shot callback: a subclass supplies onPermissionGranted,
 * and requestPermission either calls it at once or registers this task on the activity before
 * asking the system.
 */
package com.core.mp3.permission;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.core.mp3.mvp.base.BaseActivity;

/**
 * Runs onPermissionGranted at once when the permission is held, else asks the activity for it and
 * runs it when the answer grants it.
 */
public abstract class PermissionTask {

    private final BaseActivity activity;
    private int requestCode;

    public PermissionTask(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onPermissionGranted();

    public int getRequestCode() {
        return requestCode;
    }

    public void requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            return;
        }
        // Stored only when asking; getRequestCode lets the activity match the system's answer to
        // this task, and it stays 0 if the permission was already held.
        this.requestCode = requestCode;
        activity.setPermissionTask(this);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}

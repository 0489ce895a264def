/*
 * Base for the app's screens. It wraps the context for the font interceptor and gives subclasses
 * shared helpers for messages, dialogs, the keyboard, native ads and permission answers. Under one
 * owner and one event name, a second registration replaces the first listener. View bindings set
 * through setUnbinder are released in onDestroy.
 */
package com.core.mp3.mvp.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.callback.DialogCallback;
import com.core.mp3.g.a.ActivityComponent;
import com.core.mp3.g.a.ActivityComponentImpl;
import com.core.mp3.g.b.ActivityModule;
import com.core.mp3.permission.PermissionTask;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the screen's component, then sets the layout and calls bindViews and initViews in that
 * order. Also carries the in-app event bus: listeners are kept per owner and event name, and an
 * event goes to every listener registered under its name.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public interface EventListener {
        void onEvent(Bundle args);
    }

    /**
     * Maps each event name to a map of owner to listener. Using LinkedHashMap at both levels makes
     * delivery follow first registration order. Example: owners A and then B register under "x",
     * so sendEvent("x") calls A and then B. If A registers again, it keeps its first place,
     * because put on an existing key does not move it.
     */
    private final Map<String, Map<Object, EventListener>> eventListeners = new LinkedHashMap<>();
    private ActivityComponent activityComponent;
    private Unbinder unbinder;
    /**
     * Holds at most one pending task; calling setPermissionTask again drops any earlier one.
     */
    private PermissionTask permissionTask;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Needed so the ViewPump interceptors installed in ApplicationImpl see the views this
        // screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout so that getActivityComponent is already non-null when bindViews
        // and initViews run.
        activityComponent = ActivityComponentImpl.builder()
                .setActivityModule(new ActivityModule(this))
                .setAppComponent(((ApplicationImpl) getApplication()).getAppComponent())
                .build();
        setContentView(getLayoutId());
        bindViews();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void initViews();

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public void registerEventListener(Object owner, String name, EventListener listener) {
        // The inner map is created on the first use of a name.
        Map<Object, EventListener> listeners = eventListeners.get(name);
        if (listeners == null) {
            listeners = new LinkedHashMap<>();
            eventListeners.put(name, listeners);
        }
        listeners.put(owner, listener);
    }

    public void unregisterEventListener(Object owner, String name) {
        Map<Object, EventListener> listeners = eventListeners.get(name);
        if (listeners != null) {
            // Removing the last owner leaves an empty inner map behind, and sendEvent then finds
            // it and delivers to nobody.
            listeners.remove(owner);
        }
    }

    public void sendEvent(String name, Bundle args) {
        Map<Object, EventListener> listeners = eventListeners.get(name);
        if (listeners != null) {
            // A copy, so a listener may register or unregister while the event is delivered.
            List<EventListener> targets = new ArrayList<>(listeners.values());
            // Because of the copy, listeners added during delivery get only later events, and
            // listeners removed during it still receive this one.
            for (EventListener listener : targets) {
                listener.onEvent(args);
            }
        }
    }

    public void loadNativeAd(String adUnitId) {
        // Passing this::showAd lets a subclass's override receive the ad; nothing is called when
        // no ad loads.
        ApplicationImpl.getAdsManager().loadNativeAd(this, adUnitId, this::showAd);
    }

    /**
     * Called with a loaded native ad. Screens that show ads override it.
     */
    public void showAd(AdEvent adEvent) {
    }

    @Override
    public void showMessage(int resId) {
        // Messages use a short toast, while errors below use a long one.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(int resId) {
        showErrorMessage(getString(resId));
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideKeyboard() {
        // Hiding needs the focused view's window token, so with no focused view the keyboard is
        // left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showDialog(String title, String message, String negative, String positive, DialogCallback callback) {
        // Each button runs its callback method; closing the dialog by back press or by touching
        // outside it calls neither method.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, (dialog, which) -> callback.onNegative())
                .setPositiveButton(positive, (dialog, which) -> callback.onPositive())
                .show();
    }

    /**
     * The task waits here for the answer to its permission request.
     */
    public void setPermissionTask(PermissionTask permissionTask) {
        this.permissionTask = permissionTask;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or arriving when no task is set, are ignored, and a
        // waiting task keeps waiting.
        if (permissionTask != null && permissionTask.getRequestCode() == requestCode) {
            PermissionTask task = permissionTask;
            // Cleared before the grant check, so a denied request also drops the task and a
            // granted one runs at most once.
            permissionTask = null;
            // Only the first permission's result is checked. Example: grantResults {GRANTED,
            // DENIED} still runs the task, while an empty array runs nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                task.onPermissionGranted();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulled after unbinding so a later call to this method does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

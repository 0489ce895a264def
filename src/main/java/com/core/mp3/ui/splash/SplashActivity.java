package com.core.mp3.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.ButterKnife;

import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.BaseView;
import com.core.mp3.ui.main.MainActivity;
import com.easy.download.mp3.R;

/**
 * Splash screen. The presenter field stays package-visible so SplashPresenterInjector can assign
 * it.
 */
public class SplashActivity extends BaseActivity implements BaseView {
	SplashPresenter<Object> presenter;
	private final Handler handler = new Handler(Looper.getMainLooper());

	// Opens the main screen after a fixed delay.
	@Override
	protected void initViews() {
		// After 3000 ms the main screen opens and the splash is finished, so Back does not return
		// here. Leaving earlier cancels it in onDestroy.
		handler.postDelayed(() -> {
			startActivity(new Intent(SplashActivity.this, MainActivity.class));
			finish();
		}, 3000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The presenter must already be set by bindViews, or this throws
		// NullPointerException.
		handler.removeCallbacksAndMessages(null);
		presenter.onDetach();
		super.onDestroy();
	}

	@Override
	public void bindViews() {
		getActivityComponent().injectSplashActivity(this);
		// Injection has to run first so the presenter is non-null before it is attached.
		presenter.onAttach(this);
		setUnbinder(ButterKnife.bind(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}
}

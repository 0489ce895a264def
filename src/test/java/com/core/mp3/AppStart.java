/*
 * Manual smoke run: nothing is asserted, so it passes unless a step throws. Its results are the
 * printed lines and the PNG.
 */
package com.core.mp3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.splash.SplashActivity;
import com.easy.download.mp3.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubMediaServer;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=AppStart): runs the stub server,
 * launches SplashActivity, waits its 3 s, then prints the screen it got to and saves a screenshot
 * in target/screen-main.png. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // -Dport sets the server port; when unset it is 0, the same value the download tests pass.
        StubMediaServer server = StubMediaServer.start(Integer.getInteger("port", 0));
        System.out.println("Stub media server: " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started: " + splash.getClass().getSimpleName());
        // Advancing the main looper's clock by 3 s runs the splash screen's delayed work, which
        // should start the next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // isFinishing reports whether the splash screen called finish after starting the next
        // screen.
        System.out.println("After 3 s: " + next.getComponent().getShortClassName() + (splash.isFinishing() ? " (splash finished)" : ""));
        // Building MainActivity from the intent the splash screen sent keeps whatever extras it
        // passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        ViewPager2 pager = main.findViewById(R.id.viewPaper2);
        Menu menu = navigation.getMenu();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // The checked tab is bracketed, so two tabs A and B with A selected print as " [A] B".
            tabs.append(menu.getItem(i).isChecked() ? " [" : " ").append(menu.getItem(i).getTitle()).append(menu.getItem(i).isChecked() ? "]" : "");
        }
        System.out.println("Visible screen: " + main.getClass().getSimpleName() + ", page " + pager.getCurrentItem() + ", tabs:" + tabs);
        View root = main.getWindow().getDecorView();
        // The decor view has its size once setup has laid it out, and NATIVE graphics mode lets
        // draw render real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen-main.png");
        server.stop();
    }
}

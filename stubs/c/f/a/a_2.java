// Stand-in for a rate-prompt library: decides when to ask for a rating, then shows the app's own
// DialogRateMe. Meanings chosen for its short names: l() counts this launch (the first also stores
// the install time); f(n) launches needed (default 10); d(n) days since install (default 10);
// g(n) days between prompts (default 1); e(n) significant events needed, none are recorded here, so
// only 0 allows the prompt; h(x) lowest star count taken as a good rating (kept only); j() shows the
// dialog when due, records the time and returns whether it did. SharedPreferences "rate_prompt"
// hold the launch count, install time, last-remind time and the "agree to show" flag.
package c.f.a;

import android.content.Context;
import android.content.SharedPreferences;

import c.f.a.h.d_2;

import com.core.mp3.ui.custom.DialogRateMe;

import java.util.concurrent.TimeUnit;

public class a_2 {
    private static final String PREFS = "rate_prompt";
    private static final String LAUNCHES = "launch_count";
    private static final String INSTALL_TIME = "install_time";
    private static final String REMIND_TIME = "remind_time";
    private static final String AGREE = "agree_show_dialog";

    private final Context context;
    private int launchesNeeded = 10;
    private int daysAfterInstall = 10;
    private int daysBetweenReminders = 1;
    private int eventsNeeded;
    private d_2 goodRating = d_2.FIVE;

    public a_2(Context context) {
        this.context = context;
    }

    public static void setAgreeShowDialog(Context context, boolean agree) {
        prefs(context).edit().putBoolean(AGREE, agree).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public a_2 l() {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1);
        if (!prefs.contains(INSTALL_TIME)) {
            editor.putLong(INSTALL_TIME, System.currentTimeMillis());
        }
        editor.apply();
        return this;
    }

    public a_2 f(int launches) {
        launchesNeeded = launches;
        return this;
    }

    public a_2 d(int days) {
        daysAfterInstall = days;
        return this;
    }

    public a_2 g(int days) {
        daysBetweenReminders = days;
        return this;
    }

    public a_2 e(int events) {
        eventsNeeded = events;
        return this;
    }

    public a_2 h(d_2 stars) {
        goodRating = stars;
        return this;
    }

    public boolean j() {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long remindTime = prefs.getLong(REMIND_TIME, 0L);
        boolean due = prefs.getBoolean(AGREE, true)
                && prefs.getInt(LAUNCHES, 0) >= launchesNeeded
                && now - prefs.getLong(INSTALL_TIME, now) >= TimeUnit.DAYS.toMillis(daysAfterInstall)
                && (remindTime == 0L || now - remindTime >= TimeUnit.DAYS.toMillis(daysBetweenReminders))
                && eventsNeeded <= 0;
        if (due) {
            new DialogRateMe(context).show();
            prefs.edit().putLong(REMIND_TIME, now).apply();
        }
        return due;
    }
}

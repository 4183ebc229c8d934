package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.account2.AccountStore;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.garvotix.exchange.account.entity.User;


import io.garvotix.exchange.main.MainActivity;
import start.StartTheProgram;

import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the account screens the way a user does, against the exchange stand-in: the host setting is written
 * before the app starts (see start.StartTheProgram), screens are opened from the intents the app starts, and
 * the main looper runs while the stand-in answers.
 */
public final class AccountScreens {

    /** The controllers of the screens opened here, to bring one back to the front. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    /** The intent each screen was opened with, to hand its result back to the screen that opened it. */
    private static final Map<Activity, Intent> OPENED_WITH = new WeakHashMap<>();

    private AccountScreens() {
    }

    /** A screen opened for a result finished: its result reaches the screen that opened it. */
    public static void returnResult(Activity finished, Activity opener) {
        assertTrue("the screen did not finish", finished.isFinishing());
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(opener).receiveResult(OPENED_WITH.get(finished), shadow.getResultCode(), shadow.getResultIntent());
        settle(200);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle(300);
        return controller.get();
    }

    /** The user comes back to a screen opened before (the screens above it closed): it stops and resumes. */
    public static void backTo(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        settle(300);
    }

    /** Like backTo, with something happening while the screen is out of sight (the app in the background). */
    public static void backTo(Activity activity, Runnable meanwhile) {
        CONTROLLERS.get(activity).pause().stop();
        meanwhile.run();
        CONTROLLERS.get(activity).restart().start().resume();
        settle(300);
    }

    /**
     * Writes the host setting, then opens MainActivity with the real Application and nobody logged in (the
     * session store outlives one test in the same sandbox).
     */
    public static MainActivity startMain(String url) {
        writeHostSetting(url);
        return open(MainActivity.class, null);
    }

    private static void writeHostSetting(String url) {
        // The screens an earlier test of the class left open go to the background, as a device's would: their
        // timers (the futures wallet's position refresh ...) would otherwise call the stand-in with this test's
        // session, and a refused call logs the user out.
        for (ActivityController<?> earlier : CONTROLLERS.values()) {
            try {
                earlier.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // paused or stopped by its test
            }
        }
        CONTROLLERS.clear();
        StartTheProgram.writeHostSetting(url);
        if (AccountStore.getInstance().isLoggedIn()) AccountStore.getInstance().logout();
    }

    /**
     * Like startMain, on a device where the account logged in before: the log-in answer of the stand-in is
     * in the session store when the app starts.
     */
    public static MainActivity startMainLoggedIn(String url, String email, String password) throws Exception {
        writeHostSetting(url);
        JsonObject answer = StartTheProgram.logIn(url, email, password);
        AccountStore.getInstance().saveUser(new Gson().fromJson(answer.get("data"), User.class));
        return open(MainActivity.class, null);
    }

    /** Opens the screen the activity started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            intent = forResult == null ? null : forResult.intent;
            if (intent == null) settle(20);
        }
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        T activity = open(type, intent);
        OPENED_WITH.put(activity, intent);
        return activity;
    }

    /** Types into a field. */
    public static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        settle(50);
    }

    /** Taps a view, which must be enabled, and lets the app react. */
    public static void tap(View view) {
        assertTrue("tapped a disabled view", view.isEnabled());
        view.performClick();
        settle(100);
    }

    /**
     * The Google sign-in page the app opened last: the user picks the identity (email), and the page answers with
     * the account and the id token the (stand-in) Google sign-in service gave for it.
     */
    public static void pickOnGoogleSignIn(Activity opener, String email, String idToken) {
        ShadowActivity.IntentForResult opened = shadowOf(opener).getNextStartedActivityForResult();
        assertNotNull("the Google sign-in page was not opened", opened);
        GoogleSignInAccount picked = GoogleSignInAccount.zaa(email, idToken, email, null, null, null, null,
                Long.MAX_VALUE / 1000, email, new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", picked).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(opener).receiveResult(opened.intent, Activity.RESULT_OK, answer);
        settle(300);
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            settle(20);
        }
    }

    /** Lets the app's background work and the stand-in's answers reach the main thread. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

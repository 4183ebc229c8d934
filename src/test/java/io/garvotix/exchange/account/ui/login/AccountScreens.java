package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.main.MainActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the account screens the way a user does, against the exchange stand-in: the host setting is written
 * before the app starts (see start.StartTheProgram), screens are opened from the intents the app starts, and
 * the main looper runs while the stand-in answers.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Writes the host setting, then opens MainActivity with the real Application. */
    public static MainActivity startMain(String url) {
        File files = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("io.fubit.exchange-dataDir").toFile(), "files");
        MMKV.initialize(new ContextWrapper(null) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        MMKV.mmkvWithID("api_host").encode("fast_now_host", url);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        return main;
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
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(100);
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

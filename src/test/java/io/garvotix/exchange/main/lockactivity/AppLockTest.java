/*
 * Robolectric tests of the app lock set in the safety centre, run against one in-process Exchange
 * that holds one account. Each test starts a logged-in MainActivity through the AccountScreens
 * helpers and then walks from one activity to the next with next(), backTo() and returnResult().
 * The helpers here fill in the rest. draw() turns dot numbers into touches on the pattern pad,
 * sixDaysPass() moves the last-seen time back so that returning to MainActivity asks for the lock,
 * and patternSetBefore() writes a stored pattern directly. LockSettings is a singleton, so @After
 * clears its lock state and fingerprint flag after every test. The fingerprint test also installs
 * DeviceKeyStore, an in-memory provider named AndroidKeyStore.
 */
package io.garvotix.exchange.main.lockactivity;

import static io.garvotix.exchange.account.ui.login.AccountScreens.backTo;
import static io.garvotix.exchange.account.ui.login.AccountScreens.next;
import static io.garvotix.exchange.account.ui.login.AccountScreens.returnResult;
import static io.garvotix.exchange.account.ui.login.AccountScreens.settle;
import static io.garvotix.exchange.account.ui.login.AccountScreens.startMainLoggedIn;
import static io.garvotix.exchange.account.ui.login.AccountScreens.tap;
import static io.garvotix.exchange.account.ui.login.AccountScreens.type;
import static io.garvotix.exchange.account.ui.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.security.keystore.KeyGenParameterSpec;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.biometric.BiometricManager;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.lock.LockSettings;
import exchange.Exchange;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity;
import io.garvotix.exchange.main.lockactivity.fragment.BasePatternPasswordFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app lock of the safety centre (pattern or fingerprint), the lock on return to the
 * foreground, the password fallback.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLockTest {

    /**
     * This account is created once in startExchange. Every test logs in with it, and the same
     * password is typed on each password-check screen.
     */
    private static final String EMAIL = "dora@example.com";
    private static final String PASSWORD = "Secret123";
    /** The "L" the user draws: down the left column, then along the bottom row. */
    private static final int[] PATTERN = {1, 4, 7, 8, 9};

    /**
     * One server is shared by all tests. It is started with the account before the first test and
     * shut down after the last.
     */
    private static Exchange exchange;

    @BeforeClass
    public static void startExchange() {
        exchange = Exchange.start();
        exchange.accounts.create(EMAIL, PASSWORD);
    }

    @AfterClass
    public static void stopExchange() {
        exchange.shutdown();
    }

    @After
    public void forgetTheLock() {
        // LockSettings is a single shared instance, so without this reset one test's pattern or
        // fingerprint setting would carry into the next test.
        LockSettings.getInstance().clearLockState();
        LockSettings.getInstance().getMmkv().encode("setFinger", false);
    }

    @Test
    public void theLockSetInTheSafetyCentreIsAskedForOnReturn() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), EMAIL, PASSWORD);
        SafeCenterActivity safe = openSafetyCentre(main);
        // The switch starts off only because no answer is stored. @After and the fresh account
        // make sure of that.
        assertFalse(safe.appLockSwitch.isChecked());

        // Turning the lock on first asks for the account password and only then opens the pattern
        // set-up.
        safe.appLockSwitch.performClick();
        PatternPasswordWordVerifyActivity password = next(safe, PatternPasswordWordVerifyActivity.class);
        type(password.binding.passwordInput.getEdContent(), PASSWORD);
        tap(password.binding.btnConfirm);
        waitFor("the password check", password::isFinishing);

        PatternPasswordActivity setUp = next(password, PatternPasswordActivity.class);
        // The first drawing only records the pattern, so the screen stays open. The second
        // matching drawing confirms it, and only then does the screen finish.
        draw(setUp, PATTERN);
        assertFalse(setUp.isFinishing());
        draw(setUp, PATTERN);
        assertTrue(setUp.isFinishing());
        backTo(safe);
        assertTrue(safe.appLockSwitch.isChecked());

        // sixDaysPass sets the last time six days back and is handed to backTo together with main.
        // The return to main must then start the lock screen in verify mode.
        backTo(main, sixDaysPass());
        PatternPasswordActivity lock = next(main, PatternPasswordActivity.class);
        assertEquals(PatternPasswordActivity.TYPE_VERIFY, lock.type);
        draw(lock, PATTERN);
        assertTrue(lock.isFinishing());
        // A correct pattern clears the need-lock flag, so the app no longer asks.
        assertFalse(LockSettings.getInstance().isNeedLock());
    }

    @Test
    public void aWrongPatternCountsDownAndOffersThePassword() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), EMAIL, PASSWORD);
        patternSetBefore();
        backTo(main, sixDaysPass());
        PatternPasswordActivity lock = next(main, PatternPasswordActivity.class);

        // A wrong four-dot pattern leaves 4 tries in the subtitle. The next wrong drawing, here
        // only three dots, lowers the count to 3.
        draw(lock, 1, 2, 3, 6);
        BasePatternPasswordFragment screen = screenOf(lock);
        assertEquals(lock.getString(R.string.app_account_lock_error_try_times, 4), screen.binding.tvSubTitle.getText().toString());
        draw(lock, 1, 2, 3);
        assertEquals(lock.getString(R.string.app_account_lock_error_try_times, 3), screen.binding.tvSubTitle.getText().toString());

        // tvGoLogin gives up on the pattern and opens the password check in VerifyLogin mode.
        tap(screen.binding.tvGoLogin);
        PatternPasswordWordVerifyActivity password = next(lock, PatternPasswordWordVerifyActivity.class);
        assertEquals(PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin, password.verifyType);
        type(password.binding.passwordInput.getEdContent(), PASSWORD);
        tap(password.binding.btnConfirm);
        waitFor("the password check", password::isFinishing);
        // A correct password sends the user back to MainActivity, clears need-lock and resets the
        // "miss_take" miss count to 0. The default of -1 makes a missing key fail the check.
        Intent home = shadowOf(password).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(LockSettings.getInstance().isNeedLock());
        assertEquals(0, LockSettings.getInstance().getMmkv().decodeInt("miss_take", -1));
    }

    @Test
    public void theLockIsRemovedWithThePassword() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), EMAIL, PASSWORD);
        // With a stored answer, the safety centre shows the lock switch as on.
        patternSetBefore();
        SafeCenterActivity safe = openSafetyCentre(main);
        assertTrue(safe.appLockSwitch.isChecked());

        // Clicking the switch while it is on opens the pattern screen in TYPE_REMOVE mode rather
        // than the password check.
        safe.appLockSwitch.performClick();
        PatternPasswordActivity remove = next(safe, PatternPasswordActivity.class);
        assertEquals(PatternPasswordActivity.TYPE_REMOVE, remove.type);
        tap(screenOf(remove).binding.tvGoLogin);
        PatternPasswordWordVerifyActivity password = next(remove, PatternPasswordWordVerifyActivity.class);
        type(password.binding.passwordInput.getEdContent(), PASSWORD);
        tap(password.binding.btnConfirm);
        // The lambda below may only capture effectively final locals. The one-slot array lets the
        // poll hand back the dialog it found.
        SampleDialogFragment[] done = new SampleDialogFragment[1];
        waitFor("the removal notice", () -> (done[0] = (SampleDialogFragment) password.getSupportFragmentManager()
                .findFragmentByTag("SampleDialogFragment")) != null);
        // Confirming the removal notice lets the password screen finish with its result.
        tap(done[0].binding.dTvOk);

        // The password screen's result is delivered to the removal screen, which must then finish.
        returnResult(password, remove);
        assertTrue(remove.isFinishing());
        backTo(safe);
        assertFalse(safe.appLockSwitch.isChecked());
        // The stored answer no longer counts as valid, so no lock will be asked for.
        assertFalse(LockSettings.getInstance().isAnswerValid());
    }

    @Test
    public void fingerprintUnlockIsTurnedOnAndTheSensorOpensTheLock() throws Exception {
        MainActivity main = startMainLoggedIn(exchange.url(), EMAIL, PASSWORD);
        // The device has a fingerprint enrolled, and its key store.
        ShadowBiometricManager sensor = Shadow.extract(main.getSystemService(android.hardware.biometrics.BiometricManager.class));
        // The sensor reports that it can authenticate with a strong biometric. Without this, the
        // fingerprint switch would have nothing to turn on.
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // addProvider appends the provider at the lowest priority. Lookups that name
        // AndroidKeyStore then resolve to these classes. A second call with the same name adds
        // nothing.
        Security.addProvider(new DeviceKeyStore());
        SafeCenterActivity safe = openSafetyCentre(main);

        safe.fingerLockSwitch.performClick();
        PatternPasswordWordVerifyActivity password = next(safe, PatternPasswordWordVerifyActivity.class);
        type(password.binding.passwordInput.getEdContent(), PASSWORD);
        tap(password.binding.btnConfirm);
        waitFor("the password check", password::isFinishing);
        // The password screen's result goes back to the safety centre, which turns on the
        // fingerprint switch and records the fingerprint as set.
        returnResult(password, safe);
        assertTrue(safe.fingerLockSwitch.isChecked());
        assertTrue(LockSettings.getInstance().isFingerprintSet());

        backTo(main, sixDaysPass());
        // With a fingerprint set, the return after six days starts the fingerprint dialog instead
        // of the pattern screen.
        FingerVerifyDialogActivity lock = next(main, FingerVerifyDialogActivity.class);
        // Robolectric reports success to the prompt session that is currently open, as a finger on
        // the sensor would.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle(300);
        assertTrue(lock.isFinishing());
        assertFalse(LockSettings.getInstance().isNeedLock());
    }

    private static SafeCenterActivity openSafetyCentre(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        // The account page sits in the drawer's fl_account container, so the drawer is opened
        // first.
        AccountFragment account = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_account);
        tap(account.binding.tvSafeCenter);
        return next(main, SafeCenterActivity.class);
    }

    /** The pattern the user set on this device earlier (as the set-up screen stores it). */
    private static void patternSetBefore() {
        // This stores the answer text in the same form as PATTERN, 1-4-7-8-9. A later drawing of
        // PATTERN should then match it.
        LockSettings.getInstance().getMmkv().encode("answer", "[1,4,7,8,9]");
    }

    /** The app stays in the background for six days (the lock asks again after five). */
    private static Runnable sixDaysPass() {
        // 6 × 24 × 3600 × 1000 = 518,400,000 ms. The Runnable defers the write until backTo runs
        // it, instead of doing it when sixDaysPass is called.
        return () -> LockSettings.getInstance().setLastTime(System.currentTimeMillis() - 6L * 24 * 3600 * 1000);
    }

    private static BasePatternPasswordFragment screenOf(PatternPasswordActivity activity) {
        // The pattern screen is the fragment held in R.id.container of the activity.
        return (BasePatternPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Drags a finger over the dots (numbered 1..9 row by row) of the screen's pattern pad. */
    private static void draw(PatternPasswordActivity activity, int... dots) {
        GestureLockLayout pad = screenOf(activity).binding.lockView;
        // The dots form a centred 3×3 square, with each cell a third of the shorter side. For a
        // 900×1200 pad the cell is 300, left is 0 and top is 150. Dot 8 then lands at x = 300 ×
        // 1.5 = 450 and y = 150 + 300 × 2.5 = 900.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        // A pad that has not been laid out has size 0, and every touch would land at the origin.
        assertTrue("the pattern pad has no size", cell > 0);
        float left = (pad.getWidth() - cell * 3) / 2;
        float top = (pad.getHeight() - cell * 3) / 2;
        // Every event of one gesture carries the same down time, so the pad sees a single drag.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = left + cell * ((dots[i] - 1) % 3 + 0.5f);
            float y = top + cell * ((dots[i] - 1) / 3 + 0.5f);
            // The first dot presses and each later dot moves. The finger lifts on the last dot, at
            // that dot's coordinates.
            touch(pad, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == dots.length - 1) touch(pad, down, MotionEvent.ACTION_UP, x, y);
        }
        // settle(1000) gives the pad's result time to reach the screen before the caller asserts.
        settle(1000);
    }

    /**
     * The device's key store ("AndroidKeyStore"), which the test host lacks: the AES keys its generator makes,
     * kept by alias.
     */
    public static final class DeviceKeyStore extends Provider {
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        /**
         * Two services are registered: the key store type AndroidKeyStore and an AES key
         * generator.
         */
        DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "the device key store of the test host");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * The store holds only key entries. Certificate lookups return null or false, and storing,
         * certificates and raw byte keys throw.
         */
        public static final class Store extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias returns null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
            /**
             * Loading does nothing, so KeyStore.load succeeds and leaves the current map as it is.
             */
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            /**
             * This init must receive a KeyGenParameterSpec, or the cast throws. The other inits
             * leave alias null, and ConcurrentHashMap then rejects the put in engineGenerateKey.
             */
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected SecretKey engineGenerateKey() {
                // 32 random bytes make a 256-bit AES key. It is saved under the alias, so the
                // store returns the same key later.
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }
    }

    private static void touch(GestureLockLayout pad, long down, int action, float x, float y) {
        // The event is built with the gesture's down time, the current time and no modifier keys.
        // It is returned to the pool once the pad has handled it.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        pad.dispatchTouchEvent(event);
        event.recycle();
    }
}

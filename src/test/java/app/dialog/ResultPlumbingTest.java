/*
 * Tests the path every REST answer takes. RxSchedulersHelper.ObsHandHttpResult unwraps the data of
 * a successful envelope and turns any other code into a ServerException. BaseObserver hands that
 * error to onFailure as a code and a message. A 401 skips onFailure: it logs the user out and
 * posts the message over EventBus instead.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account2.AccountStore;
import com.google.gson.Gson;
import holder.TextHolder;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result plumbing: unwrapping the envelope, server errors, and the forced logout. */
@RunWith(RobolectricTestRunner.class)
public class ResultPlumbingTest {

    /**
     * Holds the messages posted as TextHolder; only filled while this test object is registered
     * with EventBus.
     */
    private final List<String> posted = new ArrayList<>();
    /**
     * JUnit builds a new test object for each test, so this starts at 0; a 0 after onError means
     * onFailure was not called.
     */
    private int failedCode;
    private String failedMessage;

    @Subscribe
    public void onText(TextHolder text) {
        posted.add(text.value);
    }

    private static BaseHttpResult<String> result(int code, String message, String data) {
        BaseHttpResult<String> result = new BaseHttpResult<>();
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }

    /**
     * Its onFailure only records its arguments, so each test can check what BaseObserver passed
     * on.
     */
    private final BaseObserver observer = new BaseObserver() {
        @Override
        public void onSuccess(Object t) {
        }

        @Override
        public void onFailure(int code, String msg) {
            failedCode = code;
            failedMessage = msg;
        }
    };

    @Test
    public void successUnwrapsTheDataAndOtherCodesBecomeServerErrors() {
        // Code 201 counts as success as well, and the stream emits the data, not the envelope.
        Observable<String> ok = Observable.just(result(201, "created", "x")).compose(RxSchedulersHelper.ObsHandHttpResult());
        assertEquals("x", ok.blockingFirst());

        // materialize wraps the error as a notification, so blockingFirst returns it instead of
        // throwing.
        Throwable error = Observable.just(result(500, "bad price", null))
                .compose(RxSchedulersHelper.<String>ObsHandHttpResult()).materialize().blockingFirst().getError();
        assertEquals(500, ((ServerException) error).code);

        // A ServerException reaches onFailure with its code and the envelope's message.
        observer.onError(error);
        assertEquals(500, failedCode);
        assertEquals("bad price", failedMessage);
    }

    @Test
    public void anExpiredSessionLogsOutAndTellsTheUser() {
        // A user with an authorization and loginSuccessful set makes isLoggedIn true, so the
        // logout that follows can be seen.
        AccountStore.instance.saveUser(new Gson().fromJson("{\"authorization\":\"token\",\"loginSuccessful\":true}", User.class));
        assertTrue(AccountStore.instance.isLoggedIn());
        EventBus.getDefault().register(this);
        try {
            observer.onError(new ServerException(401, "session expired"));
        } finally {
            // Unregistered in finally, so this object never receives posts meant for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertFalse(AccountStore.instance.isLoggedIn());
        assertEquals("session expired", posted.get(0));
        // The 401 is handled by the logout alone, and onFailure is never reached.
        assertEquals(0, failedCode);
    }
}

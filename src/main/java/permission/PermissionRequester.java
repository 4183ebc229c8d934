/*
 * Checks runtime permissions against the host's context and, when any is missing, asks through a
 * retained headless fragment that is found or added by TAG in the activity's or the fragment's
 * manager. That fragment's pending subject is the shared state: request stores it before calling
 * requestPermissions, and onRequestPermissionsResult clears it, emits one value and completes it.
 * A request made while another is pending waits for that one to finish, then runs again from its
 * own check.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the system for runtime permissions and reports the answer as an Observable. Requests go
 * through a headless fragment added to the activity (or to the fragment's child fragments), whose
 * onRequestPermissionsResult emits whether every asked permission was granted.
 */
public final class PermissionRequester {

    /** Item to start a request from code, e.g. Observable.just(TRIGGER).compose(transformer). */
    public static final Object TRIGGER = new Object();

    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;

    /**
     * Exactly one of activity and fragment is set, by whichever constructor was used; every method
     * branches on activity being null.
     */
    private final FragmentActivity activity;
    private final Fragment fragment;

    public PermissionRequester(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionRequester(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * With a fragment host this needs the fragment attached, since requireContext throws
     * otherwise.
     */
    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if all permissions are (or become) granted, false if any is refused. */
    public Observable<Boolean> request(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                allGranted = false;
                break;
            }
        }
        // Nothing to ask: answers at once without touching fragments, which also holds when
        // permissions is empty.
        if (allGranted) {
            return Observable.just(true);
        }
        RequestFragment requestFragment = requestFragment();
        PublishSubject<Boolean> previous = requestFragment.pending;
        // One dialog at a time: the new request waits for the pending subject to complete, drops
        // its value and, deferred, re-runs the whole check, so permissions granted in the meantime
        // skip the dialog.
        if (previous != null) {
            return previous.ignoreElements().andThen(Observable.defer(() -> request(permissions)));
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        // Stored before asking so the result callback finds it.
        requestFragment.pending = result;
        requestFragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment created = new RequestFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called right
        // after and the next lookup by TAG finds it.
        manager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }

    /** Headless fragment that receives the permission dialog's answer. */
    public static final class RequestFragment extends Fragment {

        PublishSubject<Boolean> pending;

        public RequestFragment() {
            // Retained so the pending subject outlives a configuration change while the dialog is
            // open.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Answers for other request codes, or arriving with nothing pending, are left alone.
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An empty result, as when the dialog is interrupted, counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // Cleared before emitting so a subscriber that starts a new request in onNext asks
            // afresh instead of chaining onto this finishing subject.
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}

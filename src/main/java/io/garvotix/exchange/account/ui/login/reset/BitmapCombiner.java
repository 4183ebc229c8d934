package io.garvotix.exchange.account.ui.login.reset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import java.util.List;
import java.util.NoSuchElementException;

import app.text.model.ButtonClickListener;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.utils.LogUtil;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import toast.ToastUtil;

/**
 * One small callback shared by several screens; kind selects its job:
 * <ul>
 * <li>2, 3: sign-in with a provider failed (2 = a pending sign-in resumed, 3 = a new one): logged
 * and shown to the user.</li>
 * <li>6: phone sign-up form (password, terms checkbox, phone) -> the sign-up button is enabled
 * when the password and phone are filled and the terms are accepted.</li>
 * <li>7: the IP check and the country list -> the Country the IP belongs to (matched by its
 * English or Chinese name); none matching ends the stream with an error.</li>
 * <li>8, 9, 10, 12, 13, 20, 29: the confirm button of an information dialog; the dialog closes
 * itself, nothing else is due.</li>
 * <li>16: a probed host answered with its config (Pair of config and host) -> it passes.</li>
 * <li>0x11 / 0x12: SmartRefreshLayout's default header / footer, a progress indicator.</li>
 * <li>22: two bitmaps -> one bitmap, the first above the second (share image).</li>
 * <li>24: the follow-settings page closed (true when saved); the order list refreshes itself on
 * its next load, nothing else is due.</li>
 * <li>26: take-profit and stop-loss inputs -> the confirm button is enabled when either is
 * filled.</li>
 * </ul>
 */
public final class BitmapCombiner implements OnFailureListener, ButtonClickListener,
        BiFunction<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Predicate<Object>, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator,
        ActivityResultCallback<Boolean> {

    private static final String TAG = "BitmapCombiner";

    public final int kind;

    public BitmapCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Kinds 2 and 3 only.
        LogUtil.e(TAG, "sign-in failed (" + kind + "): " + e.getMessage());
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(e.getMessage());
        }
    }

    @Override
    public void onButtonClick() {
        // Kinds 8, 9, 10, 12, 13, 20, 29: the dialog has already dismissed itself.
    }

    @Override
    public Object apply(@NonNull Object first, @NonNull Object second) {
        switch (kind) {
            case 7:
                return countryOfIp((IpLimitResult) first, (List<?>) second);
            case 22:
                return stack((Bitmap) first, (Bitmap) second);
            default:
                // 26: take-profit and stop-loss texts.
                return ((CharSequence) first).toString().trim().length() > 0
                        || ((CharSequence) second).toString().trim().length() > 0;
        }
    }

    @Override
    public Object apply(@NonNull Object password, @NonNull Object termsChecked, @NonNull Object phone) {
        // Kind 6.
        return password.toString().length() > 0
                && Boolean.TRUE.equals(termsChecked)
                && phone.toString().trim().length() > 0;
    }

    @Override
    public boolean test(@NonNull Object value) {
        // Kind 16: a probe that failed emits nothing, one that answered carries its config.
        Pair<?, ?> pair = (Pair<?, ?>) value;
        return pair.first != null && !TextUtils.isEmpty((CharSequence) pair.second);
    }

    @NonNull
    @Override
    public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        return new RefreshHeaderWrapper(progressView(context));
    }

    @NonNull
    @Override
    public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
        return new RefreshFooterWrapper(progressView(context));
    }

    @Override
    public void onActivityResult(Boolean saved) {
        // Kind 24: nothing to do here.
    }

    /** A progress indicator centred in a 60dp row. */
    private static FrameLayout progressView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(context);
        frame.setMinimumHeight((int) (60 * density));
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (24 * density);
        frame.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
    }

    /** The country of the list whose English or Chinese name is the IP's country name. */
    private static Country countryOfIp(IpLimitResult ipLimit, List<?> countries) {
        String name = ipLimit.getCountryName();
        if (!TextUtils.isEmpty(name)) {
            for (Object item : countries) {
                Country country = (Country) item;
                if (country != null && (name.equalsIgnoreCase(country.getEn()) || name.equals(country.getCh()))) {
                    return country;
                }
            }
        }
        throw new NoSuchElementException("no country named " + name);
    }

    /** top above bottom, as wide as the wider one. */
    private static Bitmap stack(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, 0f, 0f, null);
        canvas.drawBitmap(bottom, 0f, top.getHeight(), null);
        return result;
    }
}

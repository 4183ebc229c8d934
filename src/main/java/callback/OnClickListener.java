package callback;

import android.view.View;

import app.kline.intro.CurrencyIntroductionClickListener;

/**
 * Data-binding click callback: forwards a click to its Listener together with the source id given
 * by the binding (1 whitepaper, 2 official website, 3 blockchain explorer).
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        new CurrencyIntroductionClickListener(mListener, mSourceId).onClick(view);
    }
}

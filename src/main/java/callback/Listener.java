package callback;

import app.kline.intro.ClickCallbackListener;

/**
 * Listener side of the data-binding click callback (OnClickListener): implemented by the binding
 * that owns the callbacks.
 */
public interface Listener extends ClickCallbackListener {
}

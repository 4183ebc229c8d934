/*
 * Stand-in for DSBridge's completion handler (wendu.dsbridge.CompletionHandler; DSBridge-Android is on
 * JitPack only, not served): the callback a JavaScript-callable method is given to hand its return
 * value back to the page's JavaScript. The app reached it under the scrambled names a_2 (the handler)
 * and b_2.a (its complete).
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}

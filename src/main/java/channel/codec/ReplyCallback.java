/*
 * Receives a single result object.
 */
package channel.codec;

public interface ReplyCallback {
  void onResult(Object obj);
}

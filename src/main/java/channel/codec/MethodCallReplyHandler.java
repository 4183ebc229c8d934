/*
 * Receives two MethodCall values together in one callback.
 */
package channel.codec;

import call.MethodCall;

public interface MethodCallReplyHandler {
  void onReplyPair(MethodCall methodCall, MethodCall methodCall2);
}

/*
 * Reports true only for the codes 1003, 1004 and 504, and false for every other code.
 */
package app.net;

public final class RetryCodes {
  public static boolean isRetryCode(int code) {
    switch (code) {
      case 1003:
      case 1004:
      case 504:
        return true;
      default:
        return false;
    }
  }
}

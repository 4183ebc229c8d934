/*
 * Receives a request code, permission names and grant results, and returns a boolean.
 */
package channel.codec;

public interface PermissionResultListener {
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

package channel.codec;

public interface PermissionResultListener {
  boolean onRequestPermissionsResult(int i, String[] strArr, int[] iArr);
}

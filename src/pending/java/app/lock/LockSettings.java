package app.lock;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class LockSettings {
  public static LockSettings instance;

  public static LockSettings getInstance() {
    if (instance == null) {
      instance = new LockSettings();
    }
    return instance;
  }

  private LockSettings() {
    getMmkv();
  }

  public static MMKV getMmkv() {
    return MMKV.mmkvWithID("vGarvoTixKsy");
  }

  public static boolean isFingerprintSet() {
    return getMmkv().decodeBool("setFinger", false);
  }

  public static boolean isAnswerValid() {
    final String answer = getMmkv().decodeString("answer", "");
    // A stored answer is kept as a bracketed list
    return !TextUtils.isEmpty(answer) && answer.contains("[") && answer.contains("]");
  }

  public static void recordUnlock() {
    setNeedLock(false);
    setLastTime(System.currentTimeMillis());
    setMissTake(0);
  }

  public static void clearLockState() {
    getMmkv().remove("answer");
    setNeedLock(false);
    setMissTake(0);
  }

  public static void setLastTime(long time) {
    boolean needLock = getMmkv().decodeBool("need_lock", false);
    if (needLock) return;
    getMmkv().encode("last_time", time);
  }

  public static void setMissTake(int missTake) {
    if (missTake < 0) return;
    getMmkv().encode("miss_take", missTake);
  }

  public static void setNeedLock(boolean needLock) {
    getMmkv().encode("need_lock", needLock);
  }
}

/*
 * Keeps app-lock state in one MMKV store, fetched by the same ID on every call: fingerprint flag,
 * stored answer, need-lock flag, last unlock time and mistake count. Callers reach it through a
 * lazily created singleton, and recordUnlock and clearLockState combine the setters. Call order
 * matters because setLastTime writes only while need_lock is false, so the flag must be cleared
 * before the time is recorded.
 */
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

  public MMKV getMmkv() {
    return MMKV.mmkvWithID("vGarvoTixKsy");
  }

  public boolean isFingerprintSet() {
    return getMmkv().decodeBool("setFinger", false);
  }

  public boolean isAnswerValid() {
    final String answer = getMmkv().decodeString("answer", "");
    // A stored answer is kept as a bracketed list
    return !TextUtils.isEmpty(answer) && answer.contains("[") && answer.contains("]");
  }

  public void recordUnlock() {
    // The flag is cleared first, because setLastTime ignores the new time while need_lock is still
    // true.
    setNeedLock(false);
    setLastTime(System.currentTimeMillis());
    setMissTake(0);
  }

  public void clearLockState() {
    getMmkv().remove("answer");
    setNeedLock(false);
    setMissTake(0);
  }

  public void setLastTime(long time) {
    boolean needLock = getMmkv().decodeBool("need_lock", false);
    if (needLock) return;
    getMmkv().encode("last_time", time);
  }

  public void setMissTake(int missTake) {
    // A negative count is dropped and the stored value stays as it was.
    if (missTake < 0) return;
    getMmkv().encode("miss_take", missTake);
  }

  public void setNeedLock(boolean needLock) {
    getMmkv().encode("need_lock", needLock);
  }

  public long getLastTime() {
    return getMmkv().decodeLong("last_time", 0L);
  }

  public boolean isNeedLock() {
    return getMmkv().decodeBool("need_lock", false);
  }
}

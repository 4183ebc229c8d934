/*
 * Holds a singleton INSTANCE and one shared, static, raw HashMap.
 */
package app.util;

import java.util.HashMap;

public final class CacheRegistry {
  public static final CacheRegistry INSTANCE = new CacheRegistry();

  public static final HashMap cache = new HashMap<>();

  private CacheRegistry() {
  }
}

/*
 * Maps a layout tag string to its R.layout resource id in a one-entry HashMap that is built once,
 * when the class loads.
 */
package app.resources;

import io.fubit.exchange.R;

import java.util.HashMap;

public final class LayoutIds {
  public static final HashMap layoutsByName;

  static {
    HashMap layouts = new HashMap(1);
    layoutsByName = layouts;
    layouts.put("layout/fragment_currency_introduction_0", R.layout.fragment_currency_introduction);
  }

  private LayoutIds() {
  }
}

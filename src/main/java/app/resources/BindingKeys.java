/*
 * Maps binding ids 0, 1 and 2 to their variable names in a SparseArray that is filled once, when
 * the class loads.
 */
package app.resources;

import android.util.SparseArray;

public final class BindingKeys {
  public static final SparseArray namesById;

  static {
    SparseArray names = new SparseArray(3);
    namesById = names;
    names.put(0, "_all");
    namesById.put(1, "currencyIntroduction");
    namesById.put(2, "currencyIntroductionPresenter");
  }

  private BindingKeys() {
  }
}

/*
 * Holds no views; it only implements getRoot from ViewBinding, with no inflate.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemCalculatorSymbolLayoutBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}

package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Always returns null, so this binding gives callers no root view.
 */
public final class CoinSearchAdapterBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}

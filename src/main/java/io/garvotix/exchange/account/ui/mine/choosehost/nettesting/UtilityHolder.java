/*
 * Stateless class whose int constructor ignores its argument and delegates privately.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting;

public final class UtilityHolder {
  public UtilityHolder(int i) {
    this();
  }

  private UtilityHolder() {}
}

/*
 * An RxJava Function whose mapping depends on type. Types 0 and 1 check a text's length, and any
 * other type passes an Integer to FavoriteHelper.countTotalFavorites.
 */
package io.garvotix.exchange.account.ui.login.fragment;

import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.reactivex.functions.Function;

public final class AuthInputMapper implements Function {
   public final int type;
   public final boolean enabled;

   public AuthInputMapper(boolean enabled, int type) {
      this.type = type;
      this.enabled = enabled;
   }

   @Override
   public final Object apply(Object value) {
      switch (type) {
         // When enabled, "12345" maps to false and "123456" to true; when disabled, even null maps
         // to true.
         case 0: {
            CharSequence it = (CharSequence) value;
            // The length check applies only when enabled
            return !enabled || it != null && it.length() >= 6;
         }
         case 1: {
            CharSequence it = (CharSequence) value;
            return !enabled || it != null && it.length() >= 6;
         }
         default:
            // A value that is not an Integer throws ClassCastException here.
            return FavoriteHelper.countTotalFavorites(enabled, (Integer) value);
      }
   }
}

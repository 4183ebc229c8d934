/*
 * Static helpers that each forward a single call. They complete a CompletableFuture with a value
 * or an error, or wrap a Locale array in a LocaleList.
 */
package app.util2;

import android.os.LocaleList;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class FutureUtils {
    public static void doNothing() {
    }

    public static <T, E extends Throwable> void completeExceptionally( CompletableFuture<T> cb, E error ) {
        cb.completeExceptionally( error );
    }

        /**
         * Behaves exactly like the generic overload above; an HttpException argument resolves to
         * this one.
         */
        public static <T> void completeExceptionally( CompletableFuture<T> cb, HttpException httpError ) {
            cb.completeExceptionally( httpError );
        }

        /**
         * complete's boolean result is dropped, so calling this on an already completed future
         * silently changes nothing.
         */
        public static <T> void complete( CompletableFuture<T> cb, T ret ) {
            cb.complete( ret );
        }
    
        /**
         * LocaleList throws for null entries or repeated locales.
         */
        public static LocaleList createLocaleList(Locale[] locales) {
            return new LocaleList( locales );
        }

}

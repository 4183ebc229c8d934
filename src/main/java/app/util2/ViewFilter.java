/*
 * A single-method predicate on a View, so a lambda can implement it.
 */
package app.util2;

import android.view.View;

public interface ViewFilter {
    boolean test2( View view );
}

/*
 * Receives a chosen sort option; callers pass -1L or null for fields the choice leaves unset.
 */
package app.sort.popup;

import io.garvotix.exchange.widget.sort.SortMenuKind;

public interface SortCallback {
    void onSortSelected(
            final SortMenuKind menuKind,
            final String mainType,
            final long time,
            final String parentType,
            final String childType);
}

/*
 * Callback interface reporting an availability flag change and a refresh request.
 */
package callback;

public interface StateListener {
    void onAvailabilityChanged(boolean available);

    void refresh();
}

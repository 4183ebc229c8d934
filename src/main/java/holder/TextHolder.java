/*
 * Immutable wrapper holding a single String that is set at construction.
 */
package holder;

public final class TextHolder {
    public final String value;

    public TextHolder(String value) {
        this.value = value;
    }
}

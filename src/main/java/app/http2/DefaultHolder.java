/*
 * Empty LazyDefaults implementation; LazyDefaults.DEFAULT holds one instance of it.
 */
package app.http2;

public final class DefaultHolder implements LazyDefaults {
}

/*
 * Stand-in for the Flutter embedding's registry of platform views (package io.flutter.plugin.platform;
 * the Flutter embedding is not served), which the app held under the scrambled name i_2 as its
 * viewRegistry. The app registers no platform view and calls nothing on it; it is only created.
 */
package io.flutter.plugin.platform;

public final class PlatformViewRegistry {
}

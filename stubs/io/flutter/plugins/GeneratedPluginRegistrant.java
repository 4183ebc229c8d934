/*
 * Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, the class the Flutter tool generates to
 * register an app's Flutter plugins with an engine (the Flutter embedding is not served). This build
 * has no Flutter plugins, so nothing is generated into it: it declares no registerWith, and the app's
 * PluginRegistrar, which looks that method up by reflection, logs that none was found.
 */
package io.flutter.plugins;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }
}

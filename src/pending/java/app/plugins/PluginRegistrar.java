/*
 * Registers plugins with the given engine by reflection. It looks up the static
 * GeneratedPluginRegistrant.registerWith(c_2) and invokes it with a null receiver. Any exception,
 * including a missing method, is caught and logged under the tag GeneratedPluginsRegister instead
 * of being thrown.
 */
package app.plugins;

import android.util.Log;

import eb.c_2;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Method;

public final class PluginRegistrar {

    public static void registerPlugins(c_2 flutterEngine) {
        try {
            Class<?> generatedPluginRegistrant = GeneratedPluginRegistrant.class;
            Method registrationMethod = generatedPluginRegistrant.getDeclaredMethod(
                "registerWith", c_2.class);
            registrationMethod.invoke(null, flutterEngine);
        } catch (Exception error) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine ("
                    + flutterEngine + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", error);
        }
    }
}

/*
 * Stand-in for the Flutter embedding's method-call error (io.flutter.plugin.common.FlutterException;
 * the Flutter embedding is not served): an error envelope's code, message and details, thrown when a
 * method call's answer is an error.
 */
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}

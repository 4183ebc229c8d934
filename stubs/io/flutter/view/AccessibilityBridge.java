/*
 * Stand-in for the Flutter embedding's accessibility bridge (io.flutter.view.AccessibilityBridge; the
 * Flutter embedding is not served). The app uses only its nested types: the listener told when
 * accessibility or touch exploration is switched on or off, and the semantics action type passed to
 * the engine (the app names no action, so none is declared).
 */
package io.flutter.view;

public final class AccessibilityBridge {
    private AccessibilityBridge() {
    }

    public enum Action {
    }

    public interface OnAccessibilityChangeListener {
        void onAccessibilityChanged(boolean isAccessibilityEnabled, boolean isTouchExplorationEnabled);
    }
}

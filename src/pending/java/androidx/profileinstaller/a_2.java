/*
 * Holds a target, an int code and an optional data object so they can be handed on later, when
 * this Runnable runs. The target gets them through a diagnostics-callback method or through
 * DeviceProfileWriter.a, depending on the kind.
 */
package androidx.profileinstaller;

/**
 * Runnable that performs one of several deferred actions, selected by {@link #b}.
 */
public final class a_2 implements Runnable {
    public final int b;
    public final Object c;
    public final int d;
    public final Object e;

    /**
     * The code is the second argument and the kind the third. Kind 0 calls onResultReceived, 1
     * calls onDiagnosticReceived, and any other value calls DeviceProfileWriter.a, so the target
     * must have the type that branch casts to.
     */
    public a_2(Object target, int code, int kind, Object data) {
        this.b = kind;
        this.c = target;
        this.d = code;
        this.e = data;
    }

    @Override
    public final void run() {
        int kind = this.b;
        Object data = this.e;
        int code = this.d;
        Object target = this.c;
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) target).onResultReceived(code, data);
                return;
            case 1:
                ((ProfileInstaller.DiagnosticsCallback) target).onDiagnosticReceived(code, data);
                return;
            default:
                DeviceProfileWriter.a((DeviceProfileWriter) target, code, data);
                return;
        }
    }
}

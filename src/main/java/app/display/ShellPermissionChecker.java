/*
 * Runs ls -l on a path in a child process and returns true only when the owner-execute slot of the
 * first output line holds x or s. The process is destroyed on every return path.
 */
package app.display;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ShellPermissionChecker {
    // reads the fourth character of the "ls -l" permission column for the given path
    public static boolean isExecutable(String str) {
        Process process = null;
        try {
            // Runtime.exec(String) splits the command on whitespace, so a path containing spaces
            // becomes several arguments.
            process = Runtime.getRuntime().exec("ls -l ".concat(str));
            String readLine = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // No output, or a line shorter than four characters, gives false.
            if (readLine != null && readLine.length() >= 4) {
                char charAt = readLine.charAt(3);
                if (charAt == 's' || charAt == 'x') {
                    process.destroy();
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (process == null) {
                return false;
            }
            process.destroy();
            return false;
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
        process.destroy();
        return false;
    }
}

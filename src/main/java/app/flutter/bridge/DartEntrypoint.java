/*
 * Names the Dart code to run: the bundle path, the entrypoint function and an optional path to the
 * library that holds it. Instances are immutable and compare by bundle path and function name
 * only.
 */
package app.flutter.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DartEntrypoint {
  public final String bundlePath;
  public final String entrypointName;
  public final String pathToEntrypoint;

  /**
   * This form leaves pathToEntrypoint null.
   */
  public DartEntrypoint(@NonNull String bundlePath, @NonNull String entrypointName) {
    this.bundlePath = bundlePath;
    this.pathToEntrypoint = null;
    this.entrypointName = entrypointName;
  }

  public DartEntrypoint(
      @NonNull String bundlePath,
      @Nullable String pathToEntrypoint,
      @NonNull String entrypointName) {
    this.bundlePath = bundlePath;
    this.pathToEntrypoint = pathToEntrypoint;

    this.entrypointName = entrypointName;
  }

  @Override
  public boolean equals(Object value) {
    if (this == value) {
      return true;
    } else if (value != null && DartEntrypoint.class == value.getClass()) {
      DartEntrypoint other = (DartEntrypoint)value;
      // pathToEntrypoint is left out, so two entrypoints that differ only in library path are
      // equal.
      return !this.bundlePath.equals(other.bundlePath) ? false : this.entrypointName.equals(other.entrypointName);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal entrypoints always share a hash.
    int result = this.bundlePath.hashCode();
    result = 31 * result + this.entrypointName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // For bundle path "assets" and function "main" the result is "DartEntrypoint( bundle path:
    // assets, function: main )".
    sb.append("DartEntrypoint( bundle path: ").append(this.bundlePath).append(", function: ").append(this.entrypointName).append(" )");
    return sb.toString();
  }
}

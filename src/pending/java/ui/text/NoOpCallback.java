/*
 * Callback implementation that declares no members of its own.
 */
package ui.text;

import common.callback.Callback;

public final class NoOpCallback implements Callback {
}

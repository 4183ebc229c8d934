package searching;

/**
 * Listener a SearchEditText accepts through setOnCloseClickListener for its close icon.
 */
public interface CloseClickListener {
}

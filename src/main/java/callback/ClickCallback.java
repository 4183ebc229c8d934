package callback;

/**
 * Marker of an object that holds a screen for click handling (such as DataAnalysisFragmentHolder).
 */
public interface ClickCallback {
}

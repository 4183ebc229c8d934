package picker;

/**
 * Told the index of the item a picker wheel settled on.
 */
public interface OnWheelItemSelectedListener {
    void onWheelItemSelected(int index);
}

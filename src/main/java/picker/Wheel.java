package picker;

import adapter.WheelAdapter;

/**
 * One picker wheel: its items (an adapter) and the index of the selected item. Setting the index in
 * code keeps it within the items and does not tell the listener; a selection made on the wheel
 * (select) does.
 */
public class Wheel {
    private WheelAdapter adapter;
    private int currentItem;
    private OnWheelItemSelectedListener listener;

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** New items; the selected index is kept where it still fits, else moved to the last item. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = clamp(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        this.currentItem = clamp(index);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The user settled the wheel on index: it becomes the selected item and the listener is told. */
    public void select(int index) {
        this.currentItem = clamp(index);
        if (listener != null) {
            listener.onWheelItemSelected(this.currentItem);
        }
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || index < 0) {
            return 0;
        }
        return Math.min(index, count - 1);
    }
}

package adapter;

/**
 * The items of one picker wheel: how many there are and the item shown at an index.
 */
public interface WheelAdapter {
    int getCount();

    Object getItem(int index);
}

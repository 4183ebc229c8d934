/*
 * Callback that receives the Displayable item that was selected.
 */
package app.futures.menu;

public interface SelectionListener {
    void onItemSelected(Displayable displayable);
}

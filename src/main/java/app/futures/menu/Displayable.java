/*
 * Contract for menu items: each supplies a display name and an int icon.
 */
package app.futures.menu;

public interface Displayable {
    String getDisplayName();

    int getIcon();
}

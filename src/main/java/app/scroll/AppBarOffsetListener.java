/*
 * Converts AppBarLayout offset changes into the two scroll flags on a shared ScrollHelper.
 */
package app.scroll;

import scroll.ScrollHelper;

public final class AppBarOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final ScrollHelper scrollState;

    public AppBarOffsetListener(ScrollHelper scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. For
        // example, with a range of 200, offset 0 sets the first flag and offset -200 sets the
        // second; anything in between clears both.
        boolean canScrollUp = verticalOffset >= 0;
        boolean canScrollDown = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;

        scrollState.canScrollUpEnabled = canScrollUp;
        scrollState.canScrollDownEnabled = canScrollDown;
    }
}

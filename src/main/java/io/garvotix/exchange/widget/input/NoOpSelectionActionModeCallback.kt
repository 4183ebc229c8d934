/*
 * Refuses any action mode it is set on, such as a text-selection toolbar. Returning false from
 * onCreateActionMode tells Android to cancel the mode, and the other callbacks change nothing.
 */
package io.garvotix.exchange.widget.input

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class NoOpSelectionActionModeCallback : ActionMode.Callback {

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {}
}

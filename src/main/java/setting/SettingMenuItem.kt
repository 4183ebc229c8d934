package setting

import app.futures.menu.Displayable
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode

/**
 * One row of the futures settings menu: its label and icon. type tells the rows apart for the
 * menu (1 is the favourite toggle, 4 the calculator); mode is the account mode the settings row
 * shows under its label, isFavorite the state of the favourite row.
 */
class SettingMenuItem(
    private val name: String,
    private val iconRes: Int,
) : Displayable {

    var type: Int = 0
    var isFavorite: Boolean = false
    var mode: FuturesMode = FuturesMode.HEDGE

    override fun getDisplayName(): String = name

    override fun getIcon(): Int = iconRes

    /** The row's label (its display name); the menu's click handler matches rows by it. */
    val title: String
        get() = name
}

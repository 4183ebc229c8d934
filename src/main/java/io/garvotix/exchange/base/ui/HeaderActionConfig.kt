/*
 * Title, optional text style, background and click callback for one header action.
 */
package io.garvotix.exchange.base.ui

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

data class HeaderActionConfig(
    val title: String,
    @StyleRes val textStyle: Int? = null,
    @DrawableRes val backgroundRes: Int? = null,
    val action: ((View) -> Unit)? = null
)

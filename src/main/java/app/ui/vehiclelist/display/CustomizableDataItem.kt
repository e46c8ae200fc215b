/*
 * Immutable display cell holding a key, a text, a leading drawable and a trailing drawable that
 * defaults to 0.
 */
package app.ui.vehiclelist.display

import androidx.annotation.DrawableRes

data class CustomizableDataItem(
        val dataKey: String,
        val text: String,
        @DrawableRes val leadingIcon: Int,
        @DrawableRes val trailingIcon: Int = 0)

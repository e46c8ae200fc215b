/*
 * On click, opens a popup menu anchored to the map card that shows the current map settings. The
 * traffic and truck info items are checked according to the current MapState, and the active
 * scheme's title is shown in bold. Item choices go to SchemeMenuItemClickListener, which gets the
 * same state snapshot that was taken when the menu opened.
 */
package app.dashboard.map

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import androidx.appcompat.widget.PopupMenu

internal class SchemeMenuClickListener(val fragment: MapFragment) : View.OnClickListener {

    // Shows the title in bold to mark the active map scheme
    private fun MenuItem.applyStyling() {
        val builder = SpannableStringBuilder()
        val span = StyleSpan(Typeface.BOLD)
        // start is 0 because the builder is new, so the bold span covers the whole title.
        val start = builder.length
        builder.append(title.toString())
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its
        // end.
        builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // An immutable SpannedString copy is assigned, so the item keeps the styled title.
        title = SpannedString(builder)
    }

    override fun onClick(view: View) {
        with(fragment) {
            // If there is no map state yet, the click does nothing and no menu appears.
            val state = viewModel.mapStateObservable.value ?: return
            PopupMenu(requireContext(), requireBinding.cardView).apply {
                menuInflater.inflate(R.menu.menu_map_scheme, menu)
                gravity = Gravity.END
                menu.findItem(R.id.traffic).isChecked = state.isTrafficEnabled
                menu.findItem(R.id.truck_info).isChecked = state.isTruckInfoEnabled
                // Only the active scheme's item is styled, and the other keeps its plain title.
                when (state.scheme) {
                    MapScheme.NORMAL -> menu.findItem(R.id.normal).applyStyling()
                    MapScheme.SATELLITE -> menu.findItem(R.id.satellite).applyStyling()
                }
                setOnMenuItemClickListener(SchemeMenuItemClickListener(fragment, state))
                show()
            }
        }
    }
}

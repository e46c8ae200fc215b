/*
 * On click, builds a popup menu at the fragment's menu anchor that mirrors the current map state.
 * The traffic and truck-info items are checked to match that state, and the active scheme's title
 * is set in bold. Item selections go to a listener that holds the same map-state snapshot, so the
 * popup acts only on the state read at click time.
 */
package app.ui.vehicle.report

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.bold
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysFragment
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.menuAnchor

internal class MapSchemeMenuClickListener(
  private val fragment: WaysFragment
) : View.OnClickListener {
  override fun onClick(v: View) {
    // With no map state yet, the click does nothing and no popup appears.
    fragment.viewModel.mapStateObservable.value?.let { mapState ->
      val context = fragment.requireContext()
      val popup =
        PopupMenu(context, fragment.binding.menuAnchor).apply {
          menuInflater.inflate(R.menu.menu_map_scheme, menu)

          gravity = Gravity.END
          menu.findItem(R.id.traffic).isChecked = mapState.isTrafficEnabled
          menu.findItem(R.id.truck_info).isChecked = mapState.isTruckInfoEnabled
          // Highlight the currently selected scheme in bold
          when (mapState.scheme) {
            MapScheme.NORMAL -> {
              menu.findItem(R.id.normal).apply {
                val s = SpannableStringBuilder().bold { append(title.toString()) }
                title = SpannedString(s)
              }
            }
            MapScheme.SATELLITE -> {
              menu.findItem(R.id.satellite).apply {
                val s = SpannableStringBuilder().bold { append(title.toString()) }
                title = SpannedString(s)
              }
            }
          }
          // The listener receives this snapshot, so the toggles invert the values shown when the
          // menu opened.
          setOnMenuItemClickListener(MapSchemeMenuItemListener(fragment, mapState))
        }
      popup.show()
    }
  }
}

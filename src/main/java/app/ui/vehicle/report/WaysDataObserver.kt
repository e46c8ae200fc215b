/*
 * Pushes each non-null ways-and-stations value into the screen. When a bottom-sheet controller
 * exists, it fills the two header text lines, re-measures the peek height and submits the per-day
 * report data. Independently, it draws route sections and numbered station markers on the
 * fragment's map. A null value changes nothing.
 */
package app.ui.vehicle.report

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import app.dashboard.models.WaysAndStations
import app.map.here.model.Coordinate
import app.map.here.model.TextMarker
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysFragment

class WaysDataObserver(private val fragment: WaysFragment) : Observer<WaysAndStations?> {
  override fun onChanged(value: WaysAndStations?) {
    if (value != null) {
      val scope = fragment
      val bottomSheetController = scope.bottomSheetController
      bottomSheetController?.also { sheetController ->
        sheetController.sheetBehavior.isHideable = true
        val startAddress = value.startAddress
        val endAddress = value.endAddress
        sheetController.binding.tvFirstDataItem.text =
          String.format("%s - %s", startAddress, endAddress)

        val startTime = value.startTime
        val endTime = value.endTime
        // Drops the part after the last colon, so 08:15:30 becomes 08:15, and a time with no colon
        // is kept whole.
        sheetController.binding.tvSecondDataItem.text =
          String.format(
            "%s - %s",
            startTime.substringBeforeLast(":", startTime),
            endTime.substringBeforeLast(":", endTime)
          )

        // Adjust the sheet's peek height once the header has been laid out
        val header = sheetController.binding.llBottomSheetHeader
        // Waits for the next pre-draw pass, so the header's height reflects the new text before it
        // becomes the peek height.
        OneShotPreDrawListener.add(
          header,
          HeightReporter(
            header,
            sheetController
          )
        )

        val gridData = value.gridData

        val adapter = sheetController.binding.rvReportData.adapter

        (adapter as? ReportDayAdapter)?.submitList(gridData)
      }

      // An empty section list leaves previously drawn routes untouched.
      value.waySections?.let { sections ->
        if (sections.isNotEmpty()) {
          with(scope) {
            val map = this.map
            map.setRoutes(sections)
          }
        }
      }
      // Markers are labelled from 1 in list order.
      value.wayStations?.let { stations ->
        val wayStations =
          stations.mapIndexed { index, coordinate ->
            TextMarker(
              Coordinate(coordinate.latitude, coordinate.longitude),
              (index + 1).toString(),
              scope.requireContext()
            )
          }
        with(scope) {
          val map = this.map
          map.setStations(wayStations)
        }
      }
    }
  }
}

/*
 * Sets the sheet's peek height to the given view's current height.
 */
package app.ui.vehicle.report

import android.view.View

internal class HeightReporter(private val itemView: View, private val listener: ReportBottomSheet) : Runnable {
  override fun run() {
    listener.sheetBehavior.peekHeight = itemView.height
  }
}

/*
 * Drives a report panel at the bottom of the screen that rests either collapsed, showing a header
 * and an expand icon, or expanded, showing a report list and a collapse icon. Dragging is off, so
 * only the two icons move it, each through toggleSheet, which flips between the two rest states.
 * While the sheet moves, the slide callback cross-fades the two sets of views, and once it settles
 * its outline clipping is switched.
 */
package app.ui.vehicle.report

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BottomSheetBaseBinding
import d.a.a.a.a.view.RoundedOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.card.MaterialCardView
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel

class ReportBottomSheet(val binding: BottomSheetBaseBinding, viewModel: WaysViewModel) {

    /**
     * The sheet cannot be dragged or hidden and starts collapsed; the clipping set in init assumes
     * this start state.
     */
    var sheetBehavior: BottomSheetBehavior<MaterialCardView> = BottomSheetBehavior.from(binding.bottomSheetReportLayout).apply {
        this.isDraggable = false
        state = STATE_COLLAPSED
        this.isHideable = false
    }

    /**
     * Index 0 is wired to the expand icon and 1 to the collapse icon; both simply toggle, and any
     * other index throws on click.
     */
    class ClickListener(private val index: Int,
                        private val sheet: ReportBottomSheet) : View.OnClickListener {

        override fun onClick(view: View?) {
            when (this.index) {
                0 -> {
                    toggleSheet(sheet)
                }
                1 -> {
                    toggleSheet(sheet)
                }
                else -> throw NullPointerException()
            }
        }
    }

    init {
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.25, the header and
            // expand icon get alpha 0.75 and the list and collapse icon get 0.25; each pair is
            // GONE only at its fully hidden end, 1 for the header pair and 0 for the list pair.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val collapsedFraction = 1 - slideOffset
                binding.apply {
                    llBottomSheetHeader.visibility = if (collapsedFraction != 0f) View.VISIBLE else View.GONE
                    ivItemExpand.visibility = if (collapsedFraction != 0f) View.VISIBLE else View.GONE

                    rvReportData.visibility = if (slideOffset != 0f) View.VISIBLE else View.GONE
                    ivItemCollapse.visibility = if (slideOffset != 0f) View.VISIBLE else View.GONE

                    llBottomSheetHeader.alpha = collapsedFraction
                    ivItemExpand.alpha = collapsedFraction

                    rvReportData.alpha = slideOffset
                    ivItemCollapse.alpha = slideOffset
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Clipping to the outline is on only while collapsed; other states leave it
                // unchanged.
                when (newState) {
                    STATE_EXPANDED -> {
                        binding.bottomSheetReportLayout.clipToOutline = false
                    }
                    STATE_COLLAPSED -> {
                        binding.bottomSheetReportLayout.clipToOutline = true
                    }
                }
            }
        }
        sheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        binding.bottomSheetReportLayout.apply {
            // Turning clipping on here matches the collapsed start state set on sheetBehavior.
            outlineProvider = RoundedOutlineProvider()
            clipToOutline = true
        }

        binding.ivItemExpand.setOnClickListener(ClickListener(0, this))
        binding.ivItemCollapse.setOnClickListener(ClickListener(1, this))

        binding.rvReportData.apply {
            layoutManager = LinearLayoutManager(binding.rvReportData.context)
            adapter = ReportDayAdapter()
        }
    }

    companion object {
        /**
         * Acts on the sheet passed in, so a listener can toggle whichever sheet it holds.
         */
        fun toggleSheet(reportBottomSheet: ReportBottomSheet) {
            val behavior = reportBottomSheet.sheetBehavior
            // Switches between STATE_COLLAPSED and STATE_EXPANDED. Any other state, such as settling,
            // is left untouched: the behaviour refuses it from outside.
            behavior.setState(if (behavior.state == STATE_COLLAPSED) {
                STATE_EXPANDED
            } else if (behavior.state == STATE_EXPANDED) {
                STATE_COLLAPSED
            } else {
                return
            })
        }
    }
}

// The code's names for the fields of the report sheet binding
internal val BottomSheetBaseBinding.bottomSheetReportLayout get() = cardView
internal val BottomSheetBaseBinding.llBottomSheetHeader get() = headerLayout
internal val BottomSheetBaseBinding.ivItemExpand get() = ivIconSecondary
internal val BottomSheetBaseBinding.ivItemCollapse get() = ivIcon
internal val BottomSheetBaseBinding.rvReportData get() = rvList
internal val BottomSheetBaseBinding.tvFirstDataItem get() = tvTitle
internal val BottomSheetBaseBinding.tvSecondDataItem get() = tvSubtitle

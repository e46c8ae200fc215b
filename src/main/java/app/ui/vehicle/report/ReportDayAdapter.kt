/*
 * Lists one expandable card per report day, and each card holds a nested list of that day's items.
 * Every day view holder creates its own nested list with spacing, a linear layout and a fresh
 * inner adapter. All nested lists draw their views from one shared pool. Binding collapses the
 * card and hands the day's items to the inner adapter. Tapping the header toggles expansion with
 * animation, and the arrow icon follows the expansion state.
 */
package app.ui.vehicle.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.models.WaysAndStationsReport
import app.databinding.ReportHeadOfDayBinding
import d.a.a.a.a.view.ItemSpacingDecoration
import eu.melnera.android.dispatcherapp.R
import net.cachapa.expandablelayout.ExpandableLayout

class ReportDayAdapter : ListAdapter<WaysAndStationsReport, ReportDayAdapter.ReportDayViewHolder>(DIFF_CALLBACK) {
    /**
     * One pool serves all nested lists, so inner item views can be reused across day cards.
     */
    val sharedViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: ReportDayViewHolder, position: Int) {
        // Each card is collapsed first on bind, so a recycled holder never shows the previous day
        // expanded.
        getItem(position)?.let { item ->
            holder.binding.elReportHeadOfDayExpand.setExpanded(false)
            (holder.binding.rvReportDetails.adapter as? ReportAdapter)?.submitList(item.itemsOfDay)
            holder.binding.tvReportHeadOfDayTime.text = item.headOfDay.dateOfDay
            holder.binding.tvReportHeadOfDayOdometer.text = item.headOfDay.odometer
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportDayViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = ReportHeadOfDayBinding.inflate(from, parent, false)
        val pool = sharedViewPool
        return ReportDayViewHolder(binding, pool)
    }

    class ReportDayViewHolder(
        val binding: ReportHeadOfDayBinding,
        val viewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Setup runs once per holder rather than once per bind, so the spacing decoration is added
         * only once.
         */
        init {
            binding.apply {
                rvReportDetails.also {
                    it.setRecycledViewPool(viewPool)
                    it.addItemDecoration(
                        ItemSpacingDecoration(
                            16, false
                        )
                    )
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = ReportAdapter()
                }
                headerLayout.setOnClickListener {
                    with(elReportHeadOfDayExpand) {
                        if(isExpanded) setExpanded(false, true)
                        else setExpanded(true, true)
                    }
                }
                // Any state other than fully collapsed, including mid-animation, shows the
                // collapse arrow.
                elReportHeadOfDayExpand.setOnExpansionUpdateListener { percentage, state ->
                    if(state != ExpandableLayout.State.COLLAPSED){
                        expandIcon.setImageResource(R.drawable.baseline_expand_less_24)
                    } else {
                        expandIcon.setImageResource(R.drawable.baseline_expand_more_24)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every old and new item counts as the same item with changed contents. Each submitted
         * list therefore rebinds every row instead of detecting moves, and rebinding collapses
         * each card again.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WaysAndStationsReport>() {
            override fun areItemsTheSame(
                oldItem: WaysAndStationsReport,
                newItem: WaysAndStationsReport
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: WaysAndStationsReport,
                newItem: WaysAndStationsReport
            ): Boolean {
                return false
            }
        }
    }
}

// The code's names for the fields of the day binding
private val ReportHeadOfDayBinding.elReportHeadOfDayExpand get() = expandLayout
private val ReportHeadOfDayBinding.rvReportDetails get() = detailsList
private val ReportHeadOfDayBinding.tvReportHeadOfDayTime get() = timeLabel
private val ReportHeadOfDayBinding.tvReportHeadOfDayOdometer get() = odometerLabel

/*
 * Controls the vehicle details bottom sheet. bindVehicle stores the vehicle and fills the plate
 * text, six data rows and the coloured tile, then moves the sheet to the requested collapsed or
 * expanded state. The sheet callback reports expanded and collapsed back to the view model, and on
 * hide clears the selection in both the view model and selectedVehicle. A tap on the action bar
 * opens the vehicle screen for selectedVehicle, and a tap on the root toggles between collapsed
 * and expanded. After each bind, the header's measured height becomes the peek height.
 */
package app.ui.dashboard.map.sheet

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updatePadding
import androidx.navigation.findNavController
import app.databinding.IconTextItemBinding
import app.databinding.VehicleDetailsBindingBase
import app.ui.util.dpToPixels
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.vehiclelist.display.CustomizableDataItem
import d.a.a.a.a.view.RoundedOutlineProvider as RoundedCornerOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState

class VehicleSheetController(
    private val binding: VehicleDetailsBindingBase,
    private val viewModel: MapViewModel
) {

    /**
     * The behavior is attached to bottomSheetLayout, not to the root, so the rounding and the peek
     * height act on that layout.
     */
    val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout)

    /**
     * Set by bindVehicle and cleared on hide. The details click reads it and does nothing while it
     * is null.
     */
    private var selectedVehicle: VehicleData? = null

    init {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {/*ignored*/}

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Only settled states are reported. The view model later passes a state of
                        // this type back into bindVehicle.
                        viewModel.setBottomSheetState(
                            SelectedVehicleState.Selection.VehicleBottomSheetState.EXPANDED
                        )
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.setBottomSheetState(
                            SelectedVehicleState.Selection.VehicleBottomSheetState.COLLAPSED
                        )
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Both the view model's selection and the local copy are dropped, so a
                        // details tap after hiding cannot navigate.
                        viewModel.clearSelectedVehicle()
                        selectedVehicle = null
                    }
                }
            }
        })

        binding.bottomSheetLayout.outlineProvider = RoundedCornerOutlineProvider()
        binding.bottomSheetLayout.clipToOutline = true

        binding.actionBar.setOnClickListener(
            VehicleSheetClickListener(
                VehicleSheetClickTarget.NAVIGATE_TO_VEHICLE_DETAILS,
                this
            )
        )

        // Only the first two rows get the extra 8 dp left padding; the other four keep their
        // layout padding.
        with(binding.llFirstDataItem.llContainer) {
            updatePadding(left = dpToPixels(8))
        }
        with(binding.llSecondDataItem.llContainer) {
            updatePadding(left = dpToPixels(8))
        }

        binding.root.setOnClickListener(
            VehicleSheetClickListener(
                VehicleSheetClickTarget.TOGGLE_BOTTOM_SHEET_STATE,
                this
            )
        )
    }

    /**
     * Rows are display only. The trailing icon shows only for a non-zero resource on a non-driver
     * item; for example, trailingIcon 0 hides it.
     */
    private fun bindDataItem(binding: IconTextItemBinding, item: CustomizableDataItem) {
        binding.leadingIcon.setImageResource(item.leadingIcon)
        binding.tvText.setText(item.text)
        // Driver items never show a trailing icon
        if (item.trailingIcon != 0 && item.dataKey != "drivers") {
            binding.ivTrailingIcon.setImageResource(item.trailingIcon)
            binding.ivTrailingIcon.setVisible()
        } else {
            binding.ivTrailingIcon.setGone()
        }
        binding.llContainer.background = null
        // setOnClickListener(null) does not reset clickability by itself, so the next line turns
        // it off explicitly.
        binding.llContainer.setOnClickListener(null)
        binding.llContainer.isClickable = false
    }

    fun bindVehicle(
        vehicleData: VehicleData,
        state: SelectedVehicleState.Selection.VehicleBottomSheetState
    ) {
        // Stored first, so the action-bar tap always navigates to the most recently bound vehicle.
        this.selectedVehicle = vehicleData

        val data = vehicleData.data

        binding.tvLicensePlate.setText(data.vehicleIdentificationText)

        bindDataItem(binding.llFirstDataItem, data.firstDataItem)
        bindDataItem(binding.llSecondDataItem, data.secondDataItem)
        bindDataItem(binding.llThirdDataItem, data.thirdDataItem)
        bindDataItem(binding.llFourthDataItem, data.fourthDataItem)
        bindDataItem(binding.llFifthDataItem, data.fifthDataItem)
        bindDataItem(binding.llSixthDataItem, data.sixthDataItem)

        val backgroundColor = vehicleData.background
        // background.resource is a colour resource id, resolved against the tile's context to get
        // an ARGB int.
        val backgroundColorInt = ContextCompat.getColor(
            binding.clVehicleTile.context,
            backgroundColor.resource
        )
        binding.clVehicleTile.setBackgroundColor(backgroundColorInt)

        val foregroundElement = vehicleData.foreground

        // Every branch sets the visibility of all three tile views, because they are reused across
        // binds and could still show a previous label.
        when (foregroundElement) {
            is VehicleData.TileLabel.ResourceLabel -> {
                binding.ivVehicleTitle.setVisible()
                binding.tvVehicleTitle.setGone()
                binding.tvVehicleSubtitle.setGone()

                binding.ivVehicleTitle.setImageResource(foregroundElement.resource)
            }
            is VehicleData.TileLabel.ResourceTextLabel -> {
                binding.ivVehicleTitle.setVisible()
                binding.tvVehicleTitle.setGone()
                binding.tvVehicleSubtitle.setGone()

                binding.ivVehicleTitle.setImageResource(foregroundElement.resource)
                // A null text leaves the subtitle gone, so only the icon shows.
                if (foregroundElement.text != null) {
                    binding.tvVehicleSubtitle.setVisible()

                    binding.tvVehicleSubtitle.text = foregroundElement.text
                }
            }
            is VehicleData.TileLabel.ResourceSubtitleLabel -> {
                binding.ivVehicleTitle.setVisible()
                binding.tvVehicleTitle.setGone()
                binding.tvVehicleSubtitle.setVisible()

                binding.ivVehicleTitle.setImageResource(foregroundElement.resource)
                binding.tvVehicleSubtitle.text = foregroundElement.subtitle
                // Icon-with-subtitle labels use medium emphasis, while title-and-subtitle labels
                // below use high emphasis.
                binding.tvVehicleSubtitle.setTextColor(
                    ContextCompat.getColor(
                        binding.tvVehicleSubtitle.context,
                        R.color.colorText_darkBg_mediumEmphasis
                    )
                )
            }
            is VehicleData.TileLabel.TitleSubtitleLabel -> {
                binding.ivVehicleTitle.setGone()
                binding.tvVehicleTitle.setVisible()
                binding.tvVehicleSubtitle.setVisible()

                binding.tvVehicleTitle.text = foregroundElement.title
                binding.tvVehicleSubtitle.text = foregroundElement.subtitle
                binding.tvVehicleSubtitle.setTextColor(
                    ContextCompat.getColor(
                        binding.tvVehicleSubtitle.context,
                        R.color.colorText_darkBg_highEmphasis
                    )
                )
            }
        }

        val topRow = binding.clBottomSheetHeader
        // The listener runs once, just before the next draw, after layout has measured the header
        // with its new content, and then removes itself.
        OneShotPreDrawListener.add(topRow, VehicleSheetPreDrawAction(topRow, this))

        // The state is only written when it differs from the current one, so a rebind with an
        // unchanged state does not touch the sheet.
        if (bottomSheetBehavior.state != state.bottomSheetBehaviorState) {
            bottomSheetBehavior.state = state.bottomSheetBehaviorState
        }
    }

    // Uses the measured header height as the sheet's peek height
    private inner class VehicleSheetPreDrawAction(
        private val view: View,
        private val controller: VehicleSheetController
    ) : Runnable {
        override fun run() {
            // Reading height in pre-draw rather than during bind avoids a zero or stale height
            // from an unmeasured header.
            controller.bottomSheetBehavior.peekHeight = view.height
        }
    }

    /**
     * One listener class serves both views; the target chosen at construction decides what a click
     * does.
     */
    private enum class VehicleSheetClickTarget {
        NAVIGATE_TO_VEHICLE_DETAILS,
        TOGGLE_BOTTOM_SHEET_STATE;
    }

    /**
     * Being nested in the controller lets it read the private selectedVehicle and binding through
     * the reference it is given.
     */
    private class VehicleSheetClickListener(
        private val clickTarget: VehicleSheetClickTarget,
        private val controller: VehicleSheetController
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (clickTarget) {
                VehicleSheetClickTarget.NAVIGATE_TO_VEHICLE_DETAILS -> {
                    // With no bound vehicle, for example after the sheet was hidden, the tap is
                    // ignored.
                    val vehicle = controller.selectedVehicle ?: return
                    val data = vehicle.data

                    val vehicleId = data.id
                    val licensePlate = data.vehicleIdentificationText

                    // The vehicle id is passed under "car_id" and the identification text under
                    // "license_plate"; the navigation controller is found from the binding's root
                    // view.
                    controller.binding.root.findNavController().navigate(
                        R.id.action_dashboardContainerFragment_to_vehicleFragment, bundleOf(
                            "car_id" to vehicleId,
                            "license_plate" to licensePlate
                        )
                    )
                }
                VehicleSheetClickTarget.TOGGLE_BOTTOM_SHEET_STATE -> {
                    with(controller.bottomSheetBehavior) {
                        // Only collapsed and expanded swap. Hidden, dragging or settling are
                        // left untouched, so a tap during a drag or animation does not
                        // redirect it.
                        state = when (state) {
                            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                            BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                            else -> return
                        }
                    }
                }
            }
        }
    }
}

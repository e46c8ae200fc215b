/*
 * Drives a floating action menu for one selected vehicle. bindVehicle fills four item rows from
 * vehicle data, attaches click listeners carrying action codes, and then either closes a menu
 * opened for another vehicle or matches the main button to the bottom sheet state. hideFabMenu
 * animates the menu closed. The expanded flag and the stored vehicle are state shared between
 * these methods and FabIconUpdateListener, which sets expanded through this owner.
 */
package app.map.vehicle.fab

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.databinding.FabMenuBinding
import app.ui.util.setGone
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection.VehicleBottomSheetState

class VehicleFabMenu(
    val binding: FabMenuBinding,
    val viewModel: MapViewModel
) {

    /**
     * True while the main button shows the close icon; FabIconUpdateListener sets it at 45 or
     * more, and hideFabMenu's rotation clears it at 45 or less.
     */
    var expanded = false
    /**
     * Last bound vehicle; bindVehicle compares its id with the new one to tell whether an open
     * menu belongs to another vehicle.
     */
    var vehicle: VehicleData? = null

    /**
     * Does nothing when the menu is closed; otherwise rotates the main button from 90 to 0 while
     * sliding the container down by its own height and fading it out, then sets it gone.
     */
    fun hideFabMenu() {

        if (!isMenuVisible()) return

        val rotation = ObjectAnimator
            .ofFloat(binding.fabMain, "rotation", 90F, 0F).apply {
                // Halfway back (rotation 45 or below), the icon reverts to the apps icon; the
                // expanded check swaps it once per hide, not on every frame.
                addUpdateListener { animator ->
                    if ((animator.animatedValue as? Float ?: 0F) <= 45F
                    ) {
                        if (expanded) {
                            expanded = false
                            binding.fabMain.setImageResource(R.drawable.ic_apps_black_24dp)
                        }
                    }
                }
                start()
            }

        // Resets visibility, alpha and offset so the slide and fade always begin from the fully
        // shown position.
        binding.leftContainer.setVisible()
        binding.leftContainer.alpha = 1f
        binding.leftContainer.translationY = 0F

        // Slides from 0 to the container height: a 300 px tall container ends 300 px below its
        // resting place.
        val translate = ObjectAnimator.ofFloat(binding.leftContainer, "translationY",
            0F, binding.leftContainer.height.toFloat()
        )
        // Alpha was just set to 1, so this fades from 1 to 0.
        val fadeOut = ObjectAnimator.ofFloat(binding.leftContainer, "alpha",
            binding.leftContainer.alpha, 0F)

        AnimatorSet().apply {
            // Set duration of all animations at once.
            duration = 200

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                // Gone only once the set ends, so isMenuVisible stays true during the animation
                // and a repeat call restarts it.
                override fun onAnimationEnd(animator: Animator) {
                    binding.leftContainer.setGone()
                }
            })

            // Plays all together
            playTogether(rotation, translate, fadeOut)

            start()
        }
    }

    /**
     * Hides the menu (a no-op if already closed) and then the main button.
     */
    fun collapse() {
        hideFabMenu()
        if (isFabVisible()) {
            binding.fabMain.hide()
        }
    }

    /**
     * Only VISIBLE counts as open; INVISIBLE and GONE both count as closed.
     */
    fun isMenuVisible(): Boolean = binding.leftContainer.visibility == View.VISIBLE
    private fun isFabVisible(): Boolean = binding.fabMain.visibility == View.VISIBLE

    fun bindVehicle(vehicleData: VehicleData, vehicleBottomSheetState: VehicleBottomSheetState)
    {
        // The items follow the real names' alphabetical order: navigateToSendNewMessage is the third,
        // navigateToStreetView the fourth (the binding's slots 4 and 5).
        val context = binding.root.context
        // Rows are filled on every bind, even when the method returns early below.
        binding.itemFour.itemTitle.text = context?.getString(R.string.label_fab_streetview)
        binding.itemFour.fabButton.setImageResource(R.drawable.ic_baseline_streetview_24)

        // The message row shows only when hasMdt is true.
        binding.itemThree.itemContainer.visibility = if (vehicleData.data.hasMdt) View.VISIBLE else View.GONE
        binding.itemThree.itemTitle.text = context?.getString(R.string.label_fab_message)
        binding.itemThree.fabButton.setImageResource(R.drawable.ic_message)

        // Row one shows only when driver one has a non-blank phone number; a name alone is not
        // enough. Example: name "  " and phone "123" give title "123" and a visible row.
        val hasDriverOne = !(vehicleData.data.driver1Data?.phoneNumber.isNullOrBlank())
        // Falls back to the phone number when the name is missing or blank
        val driverOneFullName = vehicleData.data.driver1Data?.name?.takeIf { it.isNotBlank() }
            ?: vehicleData.data.driver1Data?.phoneNumber
            ?: ""
        binding.itemOne.itemTitle.text = driverOneFullName
        binding.itemOne.fabButton.setImageResource(R.drawable.ic_outline_phone_24)
        binding.itemOne.itemContainer.visibility = if(hasDriverOne) View.VISIBLE else View.GONE

        // Same rule as driver one: a blank name and null phone give an empty title and a hidden
        // row.
        val hasDriverTwo = !(vehicleData.data.driver2Data?.phoneNumber.isNullOrBlank())
        val driverTwoFullName = vehicleData.data.driver2Data?.name?.takeIf { it.isNotBlank() }
            ?: vehicleData.data.driver2Data?.phoneNumber
            ?: ""
        binding.itemTwo.itemTitle.text = driverTwoFullName
        binding.itemTwo.fabButton.setImageResource(R.drawable.ic_outline_phone_24)
        binding.itemTwo.itemContainer.visibility = if(hasDriverTwo) View.VISIBLE else View.GONE

        // Codes 0 to 4 go to the main button, street view, driver one, driver two and message
        // rows; each bind replaces earlier listeners.
        binding.fabMain.setOnClickListener(FabItemClickListener(action = 0, owner = this))
        binding.itemFour.itemContainer.setOnClickListener(FabItemClickListener(action = 1, owner = this))
        binding.itemOne.itemContainer.setOnClickListener(FabItemClickListener(action = 2, owner = this))
        binding.itemTwo.itemContainer.setOnClickListener(FabItemClickListener(action = 3, owner = this))
        binding.itemThree.itemContainer.setOnClickListener(FabItemClickListener(action = 4, owner = this))

        // With the menu open, a vehicle differing from the stored one, or none stored, closes the
        // menu, records the new vehicle and skips the bottom sheet handling.
        if (isMenuVisible()) {
            val currentVehicle = vehicle
            if (currentVehicle == null) {
                hideFabMenu()
                vehicle = vehicleData
                return
            } else {
                // The same id keeps the menu open and falls through to the bottom sheet check.
                if (currentVehicle.data?.id != vehicleData.data.id) {
                    hideFabMenu()
                    vehicle = vehicleData
                    return
                }
            }
        }

        // Any state other than COLLAPSED hides menu and main button; COLLAPSED only shows the
        // button if hidden.
        if (vehicleBottomSheetState != VehicleBottomSheetState.COLLAPSED) {
            collapse()
        } else {
            if (!isFabVisible()) {
                binding.fabMain.show()
            }
        }
        // Stored last, so the next bind compares against this vehicle.
        vehicle = vehicleData
    }
}

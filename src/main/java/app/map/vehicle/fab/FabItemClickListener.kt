package app.map.vehicle.fab

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.common.android.ui.util.navigateToStreetView
import app.ui.util.CommonUtils
import d.a.a.a.a.a.b.a.mapper.model.PlateData

/**
 * Handles the vehicle FAB menu. Action codes: 0 main button (opens or closes the menu), 1 street
 * view, 2 and 3 call the first or second driver, 4 message to the vehicle.
 */
class FabItemClickListener(private val action: Int, private val owner: VehicleFabMenu) : View.OnClickListener {

    override fun onClick(view: View) {
        val vehicle = owner.vehicle?.data ?: return
        when (action) {
            0 -> if (owner.isMenuVisible()) owner.hideFabMenu() else showFabMenu()
            1 -> navigateToStreetView(view.context, vehicle.position.toFormattedString(), vehicle.direction.toString())
            2 -> vehicle.driver1Data?.phoneNumber?.let { CommonUtils.callPhoneNumber(view.context, it) }
            3 -> vehicle.driver2Data?.phoneNumber?.let { CommonUtils.callPhoneNumber(view.context, it) }
            4 -> owner.viewModel.messageClickState.setValue(PlateData(true, vehicle.id, vehicle.vehicleIdentificationText))
        }
    }

    /** The opening animation: the reverse of VehicleFabMenu's hiding one. */
    private fun showFabMenu() {
        val menu = owner.binding.leftContainer
        val rotation = ObjectAnimator.ofFloat(owner.binding.fabMain, "rotation", 0F, 90F)
            .apply { addUpdateListener(FabIconUpdateListener(owner)) }
        val translate = ObjectAnimator.ofFloat(menu, "translationY", menu.height.toFloat(), 0F)
        val fadeIn = ObjectAnimator.ofFloat(menu, "alpha", 0F, 1F)
        AnimatorSet().apply {
            duration = 200
            addListener(FabMenuAnimationListener(owner, rotation, translate, fadeIn))
            playTogether(rotation, translate, fadeIn)
            start()
        }
    }
}

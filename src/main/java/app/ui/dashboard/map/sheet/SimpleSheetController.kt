package app.ui.dashboard.map.sheet

import android.view.View
import app.databinding.MessageItemBinding
import app.ui.view.RoundedCornerOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel

/**
 * Sheet for a message item. It starts hidden, and hiding it clears the location state in the view
 * model.
 */
class SimpleSheetController(
    private val binding: MessageItemBinding,
    private val viewModel: MapViewModel
) {

    private val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout)

    init {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {/*ignored*/}

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewModel.clearLocationState()
                    }
                }
            }
        })

        binding.bottomSheetLayout.outlineProvider = RoundedCornerOutlineProvider()
        // Clips children to the rounded outline so their backgrounds don't cover the corners.
        binding.bottomSheetLayout.clipToOutline = true
    }
}

/*
 * Sets up a message item as a bottom sheet that starts hidden and has rounded corners. Each time
 * the sheet reaches the hidden state, whether by user swipe or by code, the view model is asked to
 * clear its location state.
 */
package app.ui.dashboard.map.sheet

import android.view.View
import app.databinding.MessageItemBinding
import d.a.a.a.a.view.RoundedOutlineProvider as RoundedCornerOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel

class SimpleSheetController(
    val binding: MessageItemBinding,
    private val viewModel: MapViewModel
) {

    val bottomSheetBehavior = BottomSheetBehavior.from(binding.root)

    init {
        // Hidden before the callback is added, so this first hide does not clear the location
        // state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {/*ignored*/}

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Only the hidden state is handled; expanded, collapsed, dragging and
                        // settling are ignored.
                        viewModel.clearLocationState()
                    }
                }
            }
        })

        binding.root.outlineProvider = RoundedCornerOutlineProvider()
        binding.root.clipToOutline = true
    }
}

/*
 * Wraps a card in a bottom sheet that starts hidden and asks the view model to clear the search
 * result each time the sheet becomes hidden. The card gets rounded corners. A long press on the
 * title or subtitle copies that text to the clipboard and shows a toast. A tap on the icon opens
 * street view at the bound item's coordinate.
 */
package app.ui.dashboard.map.sheet

import android.view.View
import android.widget.TextView
import app.databinding.CardBinding
import app.ui.util.copyToClipboard
import app.common.android.ui.util.navigateToStreetView
import app.ui.util.showToastResource
import d.a.a.a.a.view.RoundedOutlineProvider as RoundedCornerOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel

class LocationSheetController(
    val binding: CardBinding,
    private val viewModel: MapViewModel
) {

    /**
     * Built from the card's root, so that root must be a direct child of a CoordinatorLayout with
     * a bottom sheet behavior; otherwise BottomSheetBehavior.from throws.
     */
    val bottomSheetBehavior = BottomSheetBehavior.from(binding.root)

    init {
        // This is set before the callback is registered, so the initial hide does not clear the
        // search result.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {/*ignored*/}

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State state: Int) {
                when (state) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        viewModel.clearSearchResult()
                    }
                }
            }
        })

        // The outline provider supplies the rounded shape, and clipToOutline makes the children
        // clip to it.
        binding.root.outlineProvider = RoundedCornerOutlineProvider()
        binding.root.clipToOutline = true

        binding.title.setOnLongClickListener(CopyLongClickListener)
        binding.subtitle.setOnLongClickListener(CopyLongClickListener)
        binding.icon.setOnClickListener { v ->
            val data = binding.item ?: return@setOnClickListener
            val context = v.context ?: return@setOnClickListener
            navigateToStreetView(context, data.coordinate.toFormattedString(), "0")
        }
    }

    /**
     * One stateless object serves both text views. It returns true, consuming the press, only
     * after copying from a TextView with a context; in every other case it returns false.
     */
    private object CopyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            return if (v is TextView) {
                val context = v.context
                if (context != null) {
                    context.copyToClipboard(v.text.toString())
                    context.showToastResource(R.string.action_copied_to_clipboard)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}

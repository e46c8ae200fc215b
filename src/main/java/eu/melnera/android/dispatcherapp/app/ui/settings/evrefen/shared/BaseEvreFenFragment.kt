/*
 * Base screen for reordering a list of fields. It renders EvreFenState from the view model into a
 * drag-enabled RecyclerView, switches between loading, empty and content views, and enables or
 * hides the save and reset toolbar items. onViewCreated wires up the list, the touch helper and
 * the toolbar listeners, and render then reacts to each state. An EvreFenSaved event navigates
 * back. onDestroyView detaches the touch helper and the adapter, because both are lazies that
 * outlive the view.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import app.settings.preferences.reorder.CustomizationAdapter
import app.settings.preferences.reorder.DragCallback
import app.evrefen.model.EvreFenData
import app.evrefen.model.EvreFenDataSingleton as EvreFenSaved
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.databinding.ListToolbarBinding as FragmentEvreFenBinding
import app.ui.settings.evrefen.actions.EvreFenClickListener
import app.ui.settings.evrefen.actions.EvreFenMenuListener
import app.ui.settings.evrefen.actions.EvreFenState
import app.ui.settings.evrefen.actions.EvreFenViewModel
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment

abstract class BaseEvreFenFragment :
    BaseFragment<EvreFenState, EvreFenViewModel>() {

    private val binding: FragmentEvreFenBinding by dataBinding(FragmentEvreFenBinding::bind)

    /**
     * Shows the loading, empty or content view using the four views passed in.
     */
    private val listController: ListController by viewBound {
        ListController(
            binding.rvEvreFenList,
            binding.ivEmpty,
            binding.tvEmptyLabel,
            binding.pbLoading
        )
    }

    /**
     * Drag gestures go to a DragCallback that holds the view model. The same instance is given to
     * the adapter and attached to the list in onViewCreated.
     */
    protected val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(DragCallback(viewModel))
    }

    override fun getLayoutId(): Int = R.layout.fragment_display_customization

    /**
     * Open, so a subclass may supply its own adapter. render only pushes items when the list's
     * adapter is a CustomizationAdapter, so any other adapter gets no updates.
     */
    open val customizationAdapter: CustomizationAdapter by lazy {
        CustomizationAdapter(
            itemTouchHelper
        )
    }

    override fun render(viewState: EvreFenState) {
        when (viewState) {

            // Toolbar items are only made visible here; their enabled state is left as it was.
            EvreFenState.Initial -> {
                listController.showLoading()
                updateToolbarVisibility(isSaving = false)
            }

            is EvreFenState.Empty -> {
                updateToolbarVisibility(isSaving = false)
                updateToolbarItems(isSaveEnabled = viewState.isSaveEnabled)
                listController.showEmpty(
                    viewState.icon,
                    viewState.label
                )
            }

            is EvreFenState.Loaded -> {
                listController.showContent()
                updateToolbarVisibility(isSaving = viewState.isSaving)
                updateToolbarItems(isSaveEnabled = viewState.isSaveEnabled)

                (binding.rvEvreFenList.adapter as? CustomizationAdapter)?.apply {

                    // The copy is taken before items is cleared. If customizationItems were the
                    // adapter's own list, clearing first would empty the source.
                    val updatedItems = ArrayList<EvreFenData>(viewState.customizationItems)

                    items.clear()
                    items.addAll(updatedItems)
                    // Every state change redraws the whole list, not just the items that moved.
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun updateToolbarItems(isSaveEnabled: Boolean) {
        // An alpha of 255 is fully opaque. An alpha of 31 is about 12 percent (31/255), which
        // greys out the disabled icon. The two branches cover true and false.
        binding.mtbToolbar.menu?.findItem(R.id.action_save)?.apply {
            when {
                isSaveEnabled -> {
                    isEnabled = true
                        icon?.alpha = 255
                }
                !isSaveEnabled -> {
                    isEnabled = false
                        icon?.alpha = 31
                }
            }
        }

        // Reset follows the same flag as save, so the two are always enabled or disabled together.
        binding.mtbToolbar.menu?.findItem(R.id.action_reset)?.apply {
            when {
                isSaveEnabled -> {
                    isEnabled = true
                    icon?.alpha = 255
                }
                !isSaveEnabled -> {
                    isEnabled = false
                    icon?.alpha = 31
                }
            }
        }
    }

    /**
     * While a save is in progress, both items are hidden. Once isSaving is false, they show again.
     */
    private fun updateToolbarVisibility(isSaving: Boolean) {
        binding.mtbToolbar.menu?.findItem(R.id.action_reset)?.apply {
            isVisible = !isSaving
        }
        binding.mtbToolbar.menu?.findItem(R.id.action_save)?.apply {
            isVisible = !isSaving
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {

            is EvreFenSaved -> {
                // Leaves the screen once saving is confirmed; every other event is ignored.
                findNavController().navigateUp()
            }
            else -> {}

        }
    }

    override fun onDestroyView() {
        // Detaches the touch helper from the old RecyclerView before the view is torn down. The
        // lazy helper is reused when onViewCreated runs again.
        itemTouchHelper.attachToRecyclerView(null)
        // The adapter lives as long as the fragment; unset, it would keep the old list as its
        // observer. The binding is already dropped here, so the view is looked up.
        view?.findViewById<RecyclerView>(R.id.rv_display_customization_list)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEvreFenList.apply {
            // Item animations are turned off on API levels below 24
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                    itemAnimator = null
                }
            }
            itemTouchHelper.attachToRecyclerView(this)
            // Lets the RecyclerView skip relayout when the adapter's contents change.
            setHasFixedSize(true)
            // A fresh layout manager is created each time the view is created, because a layout
            // manager cannot be shared between RecyclerViews.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = customizationAdapter
        }
        // The navigation listener set next replaces the one installed by setupWithNavController,
        // so back clicks go to EvreFenClickListener.
        binding.mtbToolbar.setupWithNavController(findNavController())
        binding.mtbToolbar.setNavigationOnClickListener(EvreFenClickListener(this))
        binding.mtbToolbar.setOnMenuItemClickListener(
            EvreFenMenuListener(this)
        )
    }


}

// The binding names the views by slot; these name them by their layout ids.
private val FragmentEvreFenBinding.rvEvreFenList get() = recyclerView
private val FragmentEvreFenBinding.mtbToolbar get() = toolbar
private val FragmentEvreFenBinding.ivEmpty get() = logo
private val FragmentEvreFenBinding.tvEmptyLabel get() = title
private val FragmentEvreFenBinding.pbLoading get() = progressBar

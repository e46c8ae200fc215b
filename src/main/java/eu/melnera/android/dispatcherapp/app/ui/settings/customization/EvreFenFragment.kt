/*
 * Shows a list of customization items with save and reset buttons, and draws every change of the
 * view model's state onto that screen. onCreateView creates the binding that every other method
 * reaches through requireBinding, and onDestroyView clears it again, so view access works only
 * between those two calls. Touch gestures on the list go to an ItemTouchHelper whose callback
 * holds the view model, and the adapter is given that same helper. Button clicks call the view
 * model, render redraws the loading, saving, error and list parts from each state, and a
 * NavigateBack event leaves the screen.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.customization

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.app.ui.settings.customization.view.model.NavigateBack
import eu.melnera.android.dispatcherapp.databinding.FragmentEvreFenBinding
import app.contract.ViewEvent
import app.ui.util.gone
import app.ui.util.visible
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EvreFenFragment :
    BaseFragment<FragmentEvreFenBinding, EvreFenViewModel, EvreFenViewState>() {

    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    private var binding: FragmentEvreFenBinding? = null
    /**
     * Every view access goes through here, so a render or click handled after onDestroyView throws
     * instead of touching a destroyed view.
     */
    fun requireBinding(): FragmentEvreFenBinding {
        return binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    /**
     * Reading this lazy adapter first creates itemTouchHelper, because the adapter is built with
     * the helper.
     */
    private val customizationAdapter by lazy { EvreFenAdapter(itemTouchHelper) }

    private val itemTouchHelper: ItemTouchHelper by lazy {
        // The callback is given the view model, so gesture results reach it and not the fragment.
        val callback = EvreFenItemTouchCallback(viewModel)
        ItemTouchHelper(callback)
    }

    override fun createViewModel(): EvreFenViewModel =
        getViewModel()

    override fun getMenuResId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().rvEvreFen.apply {
            // Below API 24, item animations on this list are turned off by removing the animator.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                itemAnimator = null
            }
            itemTouchHelper.attachToRecyclerView(this)
            // Tells the RecyclerView that changes to its items do not change its own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = customizationAdapter
        }

        // Click listeners
        requireBinding().mtbToolbar
            .setupWithNavController(findNavController())
        // This must come after setupWithNavController, because it replaces the Up listener
        // installed there with a plain navigateUp.
        requireBinding().mtbToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireBinding().btnSave.setOnClickListener {
            viewModel.saveSelection()
        }

        requireBinding().btnReset.setOnClickListener {
            viewModel.resetSelection()
        }
    }

    override fun onDestroyView() {
        // Free binding
        // Remove View references
        itemTouchHelper.attachToRecyclerView(null)
        // Detaching the helper and removing the adapter cut the old RecyclerView's links to these
        // lazy fields, which outlive the view. This has to run before the binding is cleared,
        // since requireBinding throws after that.
        requireBinding().rvEvreFen.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * gone() takes the progress bar out of the layout, so it leaves no empty space.
     */
    private fun setLoadingVisible(isVisible: Boolean) =
        requireBinding().pbLoading.apply {
            when {
                isVisible -> visible()
                !isVisible -> gone()
            }
        }

    private fun setListVisible(isVisible: Boolean) =
        requireBinding().rvEvreFen.apply {
            when {
                isVisible -> visible()
                !isVisible -> gone()
            }
        }

    private fun setSaveButtonEnabled(isSaveEnabled: Boolean) =
        requireBinding().btnSave.apply {
            when {
                isSaveEnabled -> enable()
                !isSaveEnabled -> disable()
            }
        }

    private fun setResetButtonEnabled(isResetEnabled: Boolean) =
        requireBinding().btnReset.apply {
            when {
                isResetEnabled -> enable()
                !isResetEnabled -> disable()
            }
        }

    /**
     * Example: if isLoading is true, the list is hidden and the progress bar is shown. The adapter
     * contents and the button enabled states then stay as the last state left them.
     */
    override fun render(viewState: EvreFenViewState) {
        val isLoading = viewState.isLoading

        setListVisible(!isLoading)
        setLoadingVisible(isLoading)

        val isSaving = viewState.isSaving
        val isNotSaving = !isSaving

        // While saving, reset and save become invisible but keep their space, and pbSave is shown
        // in their place.
        requireBinding().btnReset.also {
            when {
                isNotSaving -> it.visible()
                !isNotSaving -> it.invisible()
            }
        }

        requireBinding().btnSave.also {
            when {
                isNotSaving -> it.visible()
                !isNotSaving -> it.invisible()
            }

        }

        requireBinding().pbSave.also {
            when {
                isSaving -> it.visible()
                !isSaving -> it.gone()
            }
        }

        // Once loading is over, the adapter's list is replaced in full and all rows are redrawn.
        // Save and reset are enabled only when isChanged is true.
        if (!viewState.isLoading) {
            val items = viewState.items

            val isChanged = viewState.isChanged
            setSaveButtonEnabled(isChanged)
            setResetButtonEnabled(isChanged)

            customizationAdapter.items.clear()
            customizationAdapter.items.addAll(items)
            customizationAdapter.notifyDataSetChanged()
        }

        val hasError = viewState.hasError
        // Example: if isLoading is false and hasError is true, the list is first filled above and
        // then hidden here, and tvError is shown in its place.
        if(hasError) {
            val isChanged = viewState.isChanged
            setSaveButtonEnabled(isChanged)
            setResetButtonEnabled(isChanged)

            setLoadingVisible(viewState.isLoading)
            setListVisible(!hasError)

            requireBinding().tvError.also {
                when {
                    hasError -> it.visible()
                    !hasError -> it.gone()
                }
            }
        }
    }

    override fun handleEvent(event: ViewEvent) {
        // NavigateBack pops one destination, and every other event goes to the base class.
        when (event) {
            is NavigateBack -> findNavController().navigateUp()
            else -> super.handleEvent(event)
        }
    }

    /**
     * The lint check is suppressed because super.onCreateView is never called here.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToParent set to false, because the fragment manager adds
        // the returned root to the container.
        binding = FragmentEvreFenBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding().root
    }

}

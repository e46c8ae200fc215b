/*
 * Supplies the map-list page of the customization settings to the shared base fragment by
 * providing a reorderable adapter and a view model resolved through Koin.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist

import app.settings.preferences.reorder.CustomizationAdapter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MapListCustomizationFragment : BaseEvreFenFragment() {

    companion object {
        const val initialSelection = 0
    }

    /**
     * Built lazily on first access and handed the inherited itemTouchHelper, so row dragging is
     * driven by the same helper the base fragment holds.
     */
    override val customizationAdapter: CustomizationAdapter by lazy {
        CustomizationAdapter(
            itemTouchHelper = itemTouchHelper,
            separatorConfiguration = CustomizationAdapter.SeparatorConfiguration(5)
        )
    }

    override fun onViewDestroyed() { }

    override fun createViewModel(): MapListCustomizationViewModel =
        getViewModel<MapListCustomizationViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

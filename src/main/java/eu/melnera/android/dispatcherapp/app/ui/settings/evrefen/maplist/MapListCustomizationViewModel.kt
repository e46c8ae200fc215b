/*
 * Loads the map-list customization items for the current session into an EvreFenState, then lets
 * the user either save the arranged list or clear the stored arrangement. Loading runs once from
 * init and passes three session values to the presenter; an empty result and a thrown error both
 * end in the same Empty state. Saving and resetting act only while the state is Loaded. Each first
 * marks the state as saving, then writes through the presenter's local data source, then posts
 * EvreFenDataSingleton as a view event.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import app.dashboard.models.EvreFenItem
import d.a.a.a.a.session.SessionHolder
import app.ui.settings.evrefen.actions.EvreFenState
import app.ui.settings.evrefen.actions.EvreFenViewModel
import app.evrefen.model.EvreFenDataSingleton
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.presentation.MapListCustomizationPresenter
import timber.log.Timber

class MapListCustomizationViewModel(
    private val presenter: MapListCustomizationPresenter
) : EvreFenViewModel(EvreFenState.Initial) {

    init {
        execute {
            /* 1. Extract the needed session params */
            val sessionToken = SessionHolder.session?.sessionToken.orEmpty()
            val hasEControl = SessionHolder.session?.hasEControl() ?: false
            val hasSensorAccessParameter = SessionHolder.session?.hasSensorParameter() ?: false
            /* 2. Load items */
            runCatching {
                presenter.getEvreFen(sessionToken, hasEControl, hasSensorAccessParameter)
            }.onSuccess { items ->
                when (items.isEmpty()) {
                    true -> setState(
                        EvreFenState.Empty(
                            icon = R.drawable.ic_settings_gray_off_24dp,
                            label = R.string.display_customization_error
                        )
                    )
                    else -> setState(
                        EvreFenState.Loaded(
                            isSaveEnabled = true,
                            customizationItems = items
                        )
                    )
                }
            }.onFailure {
                Timber.e(it)
                setState(
                    EvreFenState.Empty(
                        icon = R.drawable.ic_settings_gray_off_24dp,
                        label = R.string.display_customization_error
                    )
                )
            }
        }
    }

    override fun resetCustomization() {
        execute {
            /* 1. Extract the needed session params */
            val user = SessionHolder.session?.user
            // Outside the Loaded state nothing is removed and no event is posted.
            if (currentState is EvreFenState.Loaded) {
                /* 2. Change the ui state */
                setState((currentState as EvreFenState.Loaded).copy(isSaving = true))
                /* 3. Reset customization parameters */
                presenter.mapListCustomizationInteractor.localDataSource.preferences.edit().apply {
                    // Keys are per user: for username anna this removes
                    // DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_anna, and likewise for the two keys
                    // below.
                    remove("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_" + user?.username.orEmpty())
                    remove("DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_" + user?.username.orEmpty())
                    remove("DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_" + user?.username.orEmpty())
                }.apply()
                /* 4. Post the view event */
                postViewEvent(EvreFenDataSingleton)
            }
        }
    }

    override fun saveCustomization() {
        execute {
            if (currentState is EvreFenState.Loaded) {
                /* 1. Change the ui state */
                setState((currentState as EvreFenState.Loaded).copy(isSaving = true))
                /* 2. Prepare the data to be save */
                (currentState as EvreFenState.Loaded).customizationItems.map {
                    // valueOf needs each item's type to equal an EvreFenItemType constant name
                    // exactly, otherwise it throws IllegalArgumentException.
                    EvreFenItem(it.key, EvreFenItemType.valueOf(it.type))
                }.also {
                    /* 3. Save the data*/
                    presenter.mapListCustomizationInteractor.localDataSource.saveEvreFen(it)
                }
                /* 4. Post the view event */
                postViewEvent(EvreFenDataSingleton)
            }
        }
    }
}

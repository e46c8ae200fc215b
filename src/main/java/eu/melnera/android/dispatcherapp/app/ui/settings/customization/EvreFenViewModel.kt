/*
 * Keeps the customization screen's state, loads its items through the presenter and either saves
 * the user's choice or deletes it. Each public method runs its work inside launch and changes
 * state only through setState with copy. Saving and resetting both send NavigateBack once the
 * preferences have been written.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.customization

import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.model.EvreFenAttribute
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.customization.presentation.EvreFenPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.customization.view.model.NavigateBack
import eu.melnera.architecture.viewmodel.BaseViewModel
import timber.log.Timber

class EvreFenViewModel(private val _presenter: EvreFenPresenter) :
    BaseViewModel<EvreFenViewState>(
        initialState = EvreFenViewState()
    ) {

    /**
     * Exposes the constructor's presenter object as a public property.
     */
    val presenter = _presenter

    fun loadEvreFenData() {
        launch {
            val team = SessionHolder.currentUser?.employer ?: ""
            val isSensorTeam: Boolean = SessionHolder.currentUser?.isSensorTeam() ?: false
            // If there is no current user, both flags become false. The unit check needs a unit
            // exactly equal to "Sensor".
            val isSensorUnit = SessionHolder.currentUser?.units?.contains("Sensor") ?: false

            // Any exception from the presenter is caught here. On failure, the error is logged,
            // loading is cleared, hasError is set and the old items are kept.
            runCatching {
                _presenter.getEvreFen(
                    forEmployer = team,
                    inRole = isSensorTeam,
                    ofDeviceType = isSensorUnit
                )
            }.fold(
                onSuccess = { items ->
                    setState {
                        copy(
                            isChanged = true,
                            isLoading = false,
                            items = items
                        )
                    }
                },
                onFailure = { exception ->
                    Timber.e(exception)
                    setState {
                        copy(
                            isLoading = false,
                            hasError = true
                        )
                    }
                }
            )
        }
    }

    fun resetSelection() {
        launch {
            setState {
                copy(isSaving = true)
            }

            val editor = _presenter.evreFenInteractor.localDataSource.preferences.edit()
            // The three keys are per user, as saveEvreFen writes them. Removing them drops the
            // stored main, secondary and unused attribute lists.
            editor.remove("DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty())
            editor.remove("DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty())
            editor.remove("DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty())
            // apply() writes in the background, so NavigateBack is sent without waiting for the
            // write to reach storage.
            editor.apply()

            sendEvent(NavigateBack)
        }
    }

    fun saveSelection() {
        launch {
            setState {
                copy(isSaving = true)
            }

            // The list keeps the on-screen order. valueOf throws if an item's type string does not
            // exactly match the name of an EvreFenItemType constant.
            val userSelection = viewState.items.map {
                EvreFenAttribute(
                    name = it.name,
                    type = EvreFenItemType.valueOf(it.type)
                )
            }
            _presenter.evreFenInteractor.localDataSource.saveEvreFen(userSelection)

            sendEvent(NavigateBack)
        }
    }
}

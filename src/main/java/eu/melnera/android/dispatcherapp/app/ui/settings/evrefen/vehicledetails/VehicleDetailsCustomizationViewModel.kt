/*
 * Loads the vehicle-details customization items for the current session as soon as the view model
 * is created, and shows them as Loaded, or as an Empty error state when loading fails or returns
 * nothing. Reset and save act only from the Loaded state. Each first marks that state as saving.
 * Reset then removes the user's stored preference key, while save stores the items through the
 * presenter's interactor. Both finish by posting EvreFenDataSingleton as a view event.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails

import d.a.a.a.a.session.SessionHolder
import app.evrefen.model.EvreFenDataSingleton
import app.dashboard.models.EvreFenItem
import app.ui.settings.evrefen.actions.EvreFenState.Empty
import app.ui.settings.evrefen.actions.EvreFenState.Initial
import app.ui.settings.evrefen.actions.EvreFenState.Loaded
import app.ui.settings.evrefen.actions.EvreFenViewModel
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.presentation.VehicleDetailsCustomizationPresenter
import timber.log.Timber

class VehicleDetailsCustomizationViewModel(
    vehicleDetailsCustomizationPresenter: VehicleDetailsCustomizationPresenter
) : EvreFenViewModel(Initial) {

    private val presenter = vehicleDetailsCustomizationPresenter

    init {

        execute {
            val user = SessionHolder.session
            // With no session, the token falls back to empty and the sensor flag to false, so the
            // presenter is still called instead of being skipped.
            val sessionToken = user?.sessionToken.orEmpty()
            val hasSensorParameter = user?.hasSensorParameter() ?: false

            // runCatching turns any exception from the presenter into the same Empty error state
            // as an empty result, after logging it.
            runCatching {
                presenter.getVehicleDetailsCustomizationSettings(sessionToken, hasSensorParameter)

            }.onSuccess { customizationItems ->
                setState(
                    if (customizationItems.isEmpty()) {
                        Empty(
                            icon = R.drawable.ic_settings_gray_off_24dp,
                            label = R.string.display_customization_error
                        )
                    } else {
                        Loaded(true, customizationItems = customizationItems)
                    }
                )

            }.onFailure { throwable ->
                Timber.e(throwable)
                setState(
                    Empty(
                        icon = R.drawable.ic_settings_gray_off_24dp,
                        label = R.string.display_customization_error
                    )
                )
            }
        }
    }

    override fun resetCustomization() {
        execute {
            (currentState as? Loaded)?.let { currentState ->
                setState(currentState.copy(isSaving = true))

                with(
                    presenter.vehicleDetailsCustomizationInteractor.localDataSource.preferences.edit()
                ) {
                    // The key ends with the session username, so only the current user's saved
                    // customization is removed.
                    remove("DISPLAY_CUSTOMIZATION_VEHICLE_DETAILS_${SessionHolder.session?.user?.username.orEmpty()}")
                    apply()
                }

                postViewEvent(EvreFenDataSingleton)
            }
        }
    }

    override fun saveCustomization() {
        execute {
            (currentState as? Loaded)?.let { currentState ->
                setState(currentState.copy(isSaving = true))

                val evreFenItems = currentState.customizationItems.map {
                    // valueOf throws IllegalArgumentException when a type string matches no
                    // EvreFenItemType constant.
                    EvreFenItem(it.key, EvreFenItemType.valueOf(it.type))
                }
                // If any type conversion above throws, this save and the view event after it are
                // never reached.
                presenter.vehicleDetailsCustomizationInteractor.saveItems(evreFenItems)

                postViewEvent(EvreFenDataSingleton)
            }
        }
    }

}

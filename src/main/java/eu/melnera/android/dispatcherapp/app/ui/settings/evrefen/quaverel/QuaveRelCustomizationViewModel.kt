/*
 * Loads customization items through the mapper when created and turns the result into an Empty or
 * Loaded state. Saving and resetting act only on a Loaded state. Each marks that state as saving,
 * writes or removes a preferences entry keyed by the session username, applies the edit and posts
 * EvreFenDataSingleton as a view event. Save and reset use the same key.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel

import android.content.SharedPreferences
import app.ui.settings.evrefen.actions.EvreFenState
import app.ui.settings.evrefen.actions.EvreFenViewModel
import app.evrefen.quaverel.mapper.QuaveRelCustomizationMapper
import app.dashboard.models.EvreFenItem
import app.evrefen.model.EvreFenDataSingleton
import d.a.a.a.a.session.SessionHolder
import timber.log.Timber
import app.ui.util.CommonUtils.toEvreFenEntity as toStoredItem
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType

class QuaveRelCustomizationViewModel(
    val quaveRelCustomizationPresenter: QuaveRelCustomizationMapper
) : EvreFenViewModel(EvreFenState.Initial) {

    init {
        // Runs on creation, and runCatching routes any exception from getQuaveRelData into the
        // failure branch instead of letting it propagate.
        execute {
            runCatching {
                quaveRelCustomizationPresenter.getQuaveRelData()
            }.onFailure {
                Timber.e(it)
                // A failed load is logged and shown as Empty with the settings icon and the
                // customization error label.
                setState(
                    EvreFenState.Empty(
                        icon = R.drawable.ic_settings_gray_off_24dp,
                        label = R.string.display_customization_error
                    )
                )
            }.onSuccess { items ->
                val state = if (items.isEmpty()) {
                    // An empty list gets the same Empty icon and label as a failed load.
                    EvreFenState.Empty(
                        icon = R.drawable.ic_settings_gray_off_24dp,
                        label = R.string.display_customization_error
                    )
                } else {
                    // Saving is enabled as soon as at least one item is loaded.
                    EvreFenState.Loaded(isSaveEnabled = true, customizationItems = items)
                }
                setState(state)
            }
        }
    }

    override fun resetCustomization() {
        execute {
            // Reset and save do nothing unless the state is Loaded, for example while it is
            // Initial or after an Empty result.
            val loadedState = currentState as? EvreFenState.Loaded
            if (loadedState != null) {
                setState(loadedState.copy(isSaving = true))
                val editor: SharedPreferences.Editor =
                    quaveRelCustomizationPresenter.repository.localDataSource.preferences.edit()
                // The key is the prefix plus the username, and without a session or user only the
                // prefix is used.
                editor.remove("DISPLAY_CUSTOMIZATION_DRIVING_TIMES_" + (SessionHolder.session?.user?.username ?: ""))
                editor.apply()
                postViewEvent(EvreFenDataSingleton)
            }
        }
    }

    override fun saveCustomization() {
        execute {
            val loadedState = currentState as? EvreFenState.Loaded
            if (loadedState != null) {
                setState(loadedState.copy(isSaving = true))
                val customizationItems = loadedState.customizationItems.map {
                    EvreFenItem(
                        key = it.key,
                        type = EvreFenItemType.valueOf(it.type)
                    )
                }
                val localDataSource = quaveRelCustomizationPresenter.repository.localDataSource
                val editor: SharedPreferences.Editor = localDataSource.preferences.edit()
                // Each item goes through toStoredItem, and the whole list is then serialised with
                // the data source's Gson into one JSON string.
                val storedItems = customizationItems.map { toStoredItem(it) }
                editor.putString(
                    "DISPLAY_CUSTOMIZATION_DRIVING_TIMES_" + (SessionHolder.session?.user?.username ?: ""),
                    localDataSource.gson.toJson(storedItems)
                )
                editor.apply()
                postViewEvent(EvreFenDataSingleton)
            }
        }
    }
}

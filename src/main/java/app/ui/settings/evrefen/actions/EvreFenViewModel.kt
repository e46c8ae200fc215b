package app.ui.settings.evrefen.actions

import eu.melnera.architecture.viewmodel.JobViewModel

/**
 * Subclasses decide how reset and save change the EvreFenState.
 */
abstract class EvreFenViewModel(
    initialViewState: EvreFenState
) : JobViewModel<EvreFenState>(initialViewState) {

    abstract fun resetCustomization()

    abstract fun saveCustomization()
}

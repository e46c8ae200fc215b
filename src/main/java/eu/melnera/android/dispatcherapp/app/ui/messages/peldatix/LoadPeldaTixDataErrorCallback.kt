package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import app.peldatix.ui.PeldaTixViewModel

import timber.log.Timber

class LoadPeldaTixDataErrorCallback(
    private val viewModel: PeldaTixViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A null error message appears as "null" in the logged text.
        Timber.e("Error getting vehicle messages data, ${error.message}")
    }
}

package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import d0.a.a_2

class LoadPeldaTixDataErrorCallback(
    private val viewModel: PeldaTixViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A null error message appears as "null" in the logged text.
        a_2.d.c("Error getting vehicle messages data, ${error.message}")
    }
}

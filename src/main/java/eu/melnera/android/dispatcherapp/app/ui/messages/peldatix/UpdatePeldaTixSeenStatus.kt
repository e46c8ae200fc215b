package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

/**
 * Suspends; uses viewModel.carId as it is when the call runs.
 */
internal suspend fun updatePeldaTixSeenStatus(viewModel: PeldaTixViewModel) {
    viewModel.peldaTixPresenter.interactor.repository.dataSource.updatePeldaTixSeenStatus(viewModel.carId)
}

package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import app.peldatix.ui.PeldaTixViewModel

/**
 * Suspends; uses viewModel.carId as it is when the call runs.
 */
internal suspend fun updatePeldaTixSeenStatus(viewModel: PeldaTixViewModel) {
    viewModel.peldaTixPresenter.peldaTixInteractor.localDataSource.mdtMessageDao.deleteByCarId(viewModel.carId)
}

/*
 * Calls the MDT message DAO's deleteByCarId with the view model's car id, reached through
 * presenter and interactor.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import app.vehiclemessages.ui.VehicleMessagesViewModel

internal suspend fun updateVehicleMessagesSeenStatus(viewModel: VehicleMessagesViewModel) {
    viewModel.vehicleMessagesPresenter.vehicleMessagesInteractor.localDataSource.mdtMessageDao.deleteByCarId(viewModel.carId)
}

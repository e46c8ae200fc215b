/*
 * Holds screen state for one vehicle's messages. Construction subscribes to two DAO streams for
 * carId: an unread flag and the message list. Both do their work on the io scheduler and deliver
 * on the main thread to displayHasUnseenMessages and displayVehicleMessagesData. An error reports
 * false or an empty list in place of data. onCleared disposes both subscriptions.
 */
package app.vehiclemessages.ui

import d.a.a.a.a.a.i.f.mapping.MessageMapper
import d.a.a.a.a.a.i.f.mapping.MessageMapperParams
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.LoadVehicleMessagesDataCallback
import eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.LoadVehicleHasUnseenMessagesCallback
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class VehicleMessagesViewModel(
    internal val carId: Int,
    internal val vehicleMessagesPresenter: MessageMapperParams,
) : JobViewModel<VehicleMessagesViewState>(VehicleMessagesViewState()) {

    /**
     * Kept so onCleared can dispose each subscription.
     */
    private var unseenMessagesDisposable: Disposable? = null
    private var messagesDisposable: Disposable? = null

    init {
        // RxJava chain: throttle, subscribe on the background scheduler, observe on the main thread
        unseenMessagesDisposable =
            vehicleMessagesPresenter.vehicleMessagesInteractor.localDataSource.mdtMessageDao
                .hasUnread(carId)
                .throttleLatest(5, TimeUnit.SECONDS)
                .throttleLatest(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionConsumer<Boolean> {
                        displayHasUnseenMessages(it)
                    },
                    ActionConsumer<Throwable> {
                        // An error ends the stream, so this false is the last value delivered.
                        displayHasUnseenMessages(false)
                    }
                )

        // Entities are stripped of nulls and passed through app.mapping.MessageMapper, then
        // through MessageMapper built with the params. throttleLatest after each map lets the
        // first item through at once and then at most the latest one per five-second window.
        messagesDisposable =
            vehicleMessagesPresenter.vehicleMessagesInteractor.localDataSource.mdtMessageDao
                .getByCarId(carId)
                .map { entities -> app.mapping.MessageMapper.apply(entities.filterNotNull()) }
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(MessageMapper(vehicleMessagesPresenter))
                .throttleLatest(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionConsumer<List<MdtMessageData>> {
                        displayVehicleMessagesData(it)
                    },
                    ActionConsumer<Throwable> {
                        displayVehicleMessagesData(emptyList())
                    }
                )
    }

    fun displayVehicleMessagesData(messages: List<MdtMessageData>) = LoadVehicleMessagesDataCallback(this)(messages)

    fun displayHasUnseenMessages(hasUnseenMessages: Boolean) = LoadVehicleHasUnseenMessagesCallback(this)(hasUnseenMessages)

    /**
     * Disposing stops further callbacks into a view model that is being cleared.
     */
    override fun onCleared() {
        super.onCleared()
        unseenMessagesDisposable?.dispose()
        messagesDisposable?.dispose()
    }
}

/*
 * Loads the alarms of one vehicle through the presenter's interactor and turns each emission into
 * list items with AlarmsMapper off the main thread. It then publishes an Empty or Loaded state on
 * the main thread. Only one subscription is held at a time: each loadAlarms call disposes the
 * previous one, and close disposes the last.
 */
package app.alarm.ui

import app.ui.alarms.model.AlarmListItem
import app.alarms.mapping.AlarmsMapper
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.entity.AlarmFilter
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AlarmsViewModel(
    val vehicleId: Int,
    val presenter: AlarmsPresenter
) : JobViewModel<AlarmsViewState>(AlarmsViewState.Initial) {
    /**
     * The live fetch subscription, replaced on every load.
     */
    private var disposable: Disposable? = null
    var filter: AlarmFilter? = null

    init {
        // Runs with a null filter, because the field above starts null; loading with a filter
        // needs a later loadAlarms call.
        loadAlarms(vehicleId, filter)
    }

    override fun close() {
        super.close()
        disposable?.dispose()
    }

    fun loadAlarms(vehicleId: Int, filter: AlarmFilter?) {
        // Disposing first keeps a slower earlier fetch from overwriting the state of this one.
        disposable?.dispose()
        disposable = presenter.interactor.fetchAlarms(vehicleId, filter?.name)
            .map(AlarmsMapper(presenter, filter))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val mappedData =
                    if (data.none { it is AlarmListItem.AlarmData }) {
                        // Chosen when no alarm rows exist, for example when the list holds only a
                        // filter item or headers; those items are still passed on.
                        AlarmsViewState.Empty(
                            R.drawable.baseline_notifications_off_24,
                            R.string.empty_alarms_label,
                            data
                        )
                    } else {
                        // Acknowledging is possible while any alarm is neither acknowledged nor in progress
                        AlarmsViewState.Loaded(
                            data,
                            data.asSequence()
                                .filterIsInstance<AlarmListItem.AlarmData>()
                                .any {
                                    // A list holding one active and one acknowledged alarm gives
                                    // true; a list where every alarm is acknowledged or in
                                    // progress gives false.
                                    with (it.state) {
                                        this !is AlarmListItem.AlarmIcon.AcknowledgedIcon
                                                && this !is AlarmListItem.AlarmIcon.EmptyIcon
                                    }
                                }
                        )
                    }
                setState(mappedData)
            }, LogErrorConsumer)
    }

    private object LogErrorConsumer : Consumer<Throwable> {
        /**
         * Errors are only logged and the state is left as it was; the empty let makes the function
         * return Unit.
         */
        override fun accept(throwable: Throwable) = Timber.e(throwable).let {}
    }
}

/*
 * Builds the QuaveRelState for one driver from two sources. On construction it subscribes to the
 * driver's stored remaining-time events and maps each emission to DriverData using the
 * customization items; results and errors are handed to the load callbacks on the main thread. It
 * then calls loadDriverStateLimits and reapplies any driver already received. applyDriver merges
 * the shared stateLimits and driver fields into a state, and close disposes the database
 * subscription.
 */
package app.driver.times.list

import app.dashboard.models.DriverDetails
import app.dashboard.models.DriverStateLimits
import app.driving.model.DriverData
import app.quaverel.model.QuaveRelMapper
import app.mapping.DriverDetailsMapper
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.LoadDriverDetailsCallback
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.LoadDriverDetailsErrorCallback
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.loadDriverStateLimits
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import eu.melnera.architecture.viewmodel.JobViewModel
import java.util.concurrent.TimeUnit

class QuaveRelViewModel(
    private val driverId: Int,
    val presenter : QuaveRelPresenter
) : JobViewModel<QuaveRelState>(QuaveRelState.Idle) {

    /**
     * While this is null, applyDriver yields Idle whatever driver it receives.
     */
    var stateLimits : DriverStateLimits? = null
    /**
     * The driver last passed to applyDriver, kept so it can be rebuilt once limits are present.
     */
    var driver : DriverData? = null
    /**
     * Holds the database subscription made in init; close disposes it.
     */
    var disposable : Disposable? = null

    init {
        disposable?.dispose()
        // The chain maps events to DriverDetails, throttles to at most one of the latest lists per
        // five seconds, maps to DriverData with the customization, does its work on the io
        // scheduler and delivers on the main thread.
        presenter.quaveRelCustomizationInteractor.getQuaveRelItems().let { driverCustomization ->
            disposable = presenter.quaveRelInteractor.localDataSource.driverDao.getEventsByTypes(
                driverId,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_DAILY_DRIVE_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_DAILY_REST_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_DRIVE_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_REST_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_REST_TIME_TO_COMPENSATE,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_TIME_TO_START_DAILY_REST,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_TWO_WEEKLY_DRIVE_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_WEEKLY_DRIVE_TIME,
                eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity.DrivingTimeType.REMAINING_WEEKLY_REST_TIME)
                .map(DriverDetailsMapper)
                .throttleLatest(5, TimeUnit.SECONDS)
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(QuaveRelMapper<List<DriverDetails>, List<DriverData>>(presenter, driverCustomization))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                    InvokeConsumer { @Suppress("UNCHECKED_CAST") LoadDriverDetailsCallback(this).invoke(it as List<DriverData>) },
                    InvokeConsumer { LoadDriverDetailsErrorCallback(this).invoke(it as Throwable) }
                )
        }

        // Runs after the subscription is set up; a driver that arrived before
        // loadDriverStateLimits finished is applied again afterwards with whatever stateLimits
        // then holds.
        execute {
            loadDriverStateLimits(this@QuaveRelViewModel)
            driver?.let { applyDriver(it) }
        }
    }

    override fun close() {
        super.close()

        // Stops database emissions so no further results reach the callbacks after closing.
        disposable?.dispose()
    }

    // Apply the driver by setting the loaded state limits on its driving times:
    fun applyDriver(driver: DriverData) {
        // Stored before the state is built, so a later reapply works even when this call yields
        // Idle.
        this.driver = driver
        setState(try {
            // Without limits the result is Idle; with limits, an empty quaveRel list gives Empty
            // with the card-off icon, and otherwise each item's limit is replaced by the matching
            // stateLimits field.
            if (stateLimits != null && driver.quaveRel.isEmpty()) {
                QuaveRelState.Empty(
                    R.drawable.ic_card_off,
                    R.string.driver_times_empty
                )
            } else if (stateLimits != null && driver.quaveRel.isNotEmpty()) {
                QuaveRelState.Loaded(driver, driver.quaveRel.run {
                    // stateLimits is a mutable property, so it is checked again and read with !!;
                    // if it is null, the list is kept unchanged.
                    if (stateLimits != null) {
                        map {
                            // For example, key "remainingDriveTime" takes
                            // stateLimits.remainingDriveTime as its limit, while copy keeps its
                            // value and state. A key outside these nine throws, and the exception
                            // is caught below, so the whole list shows as Empty.
                            when (it.key) {
                                "remainingRestTime" -> it.copy(limit = stateLimits!!.remainingRestTime)
                                "remainingTimeToStartDailyRest" -> it.copy(limit = stateLimits!!.remainingTimeToStartDailyRest)
                                "remainingTwoWeeklyDriveTime" -> it.copy(limit = stateLimits!!.remainingTwoWeeklyDriveTime)
                                "remainingRestTimeToCompensate" -> it.copy(limit = stateLimits!!.remainingRestTimeToCompensate)
                                "remainingDailyRestTime" -> it.copy(limit = stateLimits!!.remainingDailyRestTime)
                                "remainingDriveTime" -> it.copy(limit = stateLimits!!.remainingDriveTime)
                                "remainingDailyDriveTime" -> it.copy(limit = stateLimits!!.remainingDailyDriveTime)
                                "remainingWeeklyDriveTime" -> it.copy(limit = stateLimits!!.remainingWeeklyDriveTime)
                                "remainingWeeklyRestTime" -> it.copy(limit = stateLimits!!.remainingWeeklyRestTime)
                                else -> throw IllegalArgumentException("This is not a valid driving times key: ${it.key}")
                            }
                        }
                    } else this
                })
            } else {
                // We are still waiting for the limits to load in:
                QuaveRelState.Idle
            }
        } catch(ex : IllegalArgumentException) {
            // Same label as the empty case, but with the tachograph icon, so an unknown key is
            // shown apart from an empty list.
            QuaveRelState.Empty(
                R.drawable.ic_tachograph,
                R.string.driver_times_empty
            )
        })
    }

}

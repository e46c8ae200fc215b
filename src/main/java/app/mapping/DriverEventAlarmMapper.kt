/*
 * Turns DriverEventEntity rows into Alarm models, one per row in order. The driving-time key
 * becomes the alarm name, and the label text is decoded with LocalDataSource's Moshi.
 */
package app.mapping

import app.dashboard.models.Alarm
import com.squareup.moshi.JsonDataException
import timber.log.Timber
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.AlarmLabel
import io.reactivex.functions.Function

class DriverEventAlarmMapper(
    private val dataSource: LocalDataSource
) : Function<List<DriverEventEntity>, List<Alarm>> {
    override fun apply(t: List<DriverEventEntity>): List<Alarm> = t.map {
        Alarm(
            eventId = it.eventId,
            name = it.drivingTime.key,
            status = it.status,
            isContinuous = it.isContinuous,
            startDate = it.startDate,
            endDate = it.endDate,
            isAck = it.isAck,
            text = try {
                // Only a JsonDataException, meaning JSON that does not fit AlarmLabel, is caught;
                // it is logged and the alarm gets a null label. Other adapter exceptions escape
                // and fail the whole mapping.
                dataSource.moshi.adapter(AlarmLabel::class.java).fromJson(it.text)
            } catch (e: JsonDataException) {
                Timber.e(e, "Could not deserialize alarm label")
                null
            },
            isInProgress = it.acknowledgeInProgress,
        )
    }
}

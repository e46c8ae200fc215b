/*
 * Turns SensorEventEntity rows into Alarm models, one per row in input order, decoding each row's
 * text into an AlarmLabel with the Moshi instance held by LocalDataSource.
 */
package app.mapping

import app.dashboard.models.Alarm
import app.data.model.SensorEventEntity
import com.squareup.moshi.JsonDataException
import timber.log.Timber
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.AlarmLabel
import io.reactivex.functions.Function

class AlarmMapper(
    private val dataSource: LocalDataSource
) : Function<List<SensorEventEntity>, List<Alarm>> {
    override fun apply(t: List<SensorEventEntity>): List<Alarm> = t.map {
        Alarm(
            eventId = it.timestamp,
            name = it.sensorName,
            status = it.status,
            isContinuous = it.acknowledged,
            startDate = it.endTime,
            endDate = it.endTimeOrNull,
            isAck = it.isActive,
            text = try {
                // Only a JsonDataException, meaning JSON that does not fit AlarmLabel, is caught;
                // it is logged and the alarm keeps a null label. Any other adapter exception
                // escapes apply and fails the whole list.
                dataSource.moshi.adapter(AlarmLabel::class.java).fromJson(it.text)
            } catch (e: JsonDataException) {
                Timber.e(e, "Could not deserialize alarm label")
                null
            },
            isInProgress = it.isResolved,
        )
    }
}

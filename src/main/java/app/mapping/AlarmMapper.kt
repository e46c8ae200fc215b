package app.mapping

import app.dashboard.models.Alarm
import app.data.model.SensorEventEntity
import com.squareup.moshi.JsonDataException
import d0.a.a_2
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.AlarmLabel
import v.a.s.e

class AlarmMapper(
    private val dataSource: LocalDataSource
) : e<List<SensorEventEntity>, List<Alarm>> {
    /**
     * One alarm per sensor event, in input order; an empty list yields an empty list.
     */
    override fun apply(t: List<SensorEventEntity>): List<Alarm> = t.map {
        Alarm(
            eventId = it.timestamp,
            vehicleIdent = it.sensorName,
            status = it.status,
            isContinuous = it.acknowledged,
            startTime = it.endTime,
            endTime = it.endTimeOrNull,
            isActive = it.isActive,
            alarmLabel = try {
                // Only JsonDataException is caught; any other exception escapes and aborts the
                // whole list.
                dataSource.moshi.a(AlarmLabel::class.java).b(it.text)
            } catch (e: JsonDataException) {
                a_2.d.e(e, "Could not deserialize alarm label")
                // An unreadable label is logged and set to null, and the alarm is kept.
                null
            },
            isResolved = it.isResolved,
        )
    }
}

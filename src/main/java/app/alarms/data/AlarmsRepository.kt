/*
 * Streams a vehicle's alarms, optionally narrowed by name, and acknowledges alarms of one type by
 * their ids.
 */
package app.alarms.data

import app.dashboard.models.Alarm
import io.reactivex.Flowable

interface AlarmsRepository {
    fun fetchAlarms(vehicleId: Int, name: String?): Flowable<List<Alarm>>
    suspend fun acknowledgeAlarms(type: String, ids: List<Long>)
}

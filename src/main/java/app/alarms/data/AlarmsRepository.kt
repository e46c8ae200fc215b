package app.alarms.data

import app.dashboard.models.Alarm
import v.a.d_2

interface AlarmsRepository {
    /**
     * A null name fetches alarms without a filter.
     */
    fun fetchAlarms(vehicleId: Int, name: String?): d_2<List<Alarm>>
    suspend fun acknowledgeAlarms(type: String, ids: List<Long>)
}

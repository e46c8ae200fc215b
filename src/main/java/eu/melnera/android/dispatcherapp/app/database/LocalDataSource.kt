package eu.melnera.android.dispatcherapp.app.database

import app.ui.util.CommonUtils
import com.google.gson.reflect.TypeToken
import app.data.model.EvreFenEntity
import app.data.model.VehicleDetailsDatabaseView
import v.a.s.e

class LocalDataSource {

    /**
     * Subclassing TypeToken keeps the full List<EvreFenEntity> type at runtime, which
     * Gson needs to deserialize generic lists.
     */
    class VehicleDetailsTypeToken : TypeToken<List<EvreFenEntity>>()

    object VehicleDetailsMapper: e<Any, Any> {
        override fun apply(data: Any): Any {
            // Unchecked cast: only the List itself is checked here, so a wrong element type fails
            // later inside map.
            val vehicleDetailsDatabaseView = data as List<VehicleDetailsDatabaseView>
            return vehicleDetailsDatabaseView.map { vehicleDetailsDatabase ->
                CommonUtils.toVehicleDetails(vehicleDetailsDatabase)
            }
        }
    }

}

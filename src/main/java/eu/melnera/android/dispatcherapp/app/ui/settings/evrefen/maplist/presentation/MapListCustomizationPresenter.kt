/*
 * Loads the field settings for a map or list view and turns each entry into EvreFenData with a
 * readable name. getEvreFen asks the interactor using the caller's session token. On
 * SessionTokenExpiredException it gets a new token from the authentication interactor and repeats
 * the request once, so a second expiry reaches the caller. Each item's label comes from one of
 * three formatters, chosen by the item's type.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.presentation

import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType as EvreFenType
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.labels.main.MainLabelProvider
import app.evrefen.model.EvreFenData
import vehicle.details.formatting.SensorFormatter

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class MapListCustomizationPresenter(
    val mapListCustomizationInteractor: MapListCustomizationInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val sensorNameFormatter: SensorFormatter,
    private val quaveRelFormatter: QuaveRelLabelProvider,
    private val carDataFormatter: MainLabelProvider
) {

    suspend fun getEvreFen(
        sessionToken: String,
        isMap: Boolean,
        isCar: Boolean
    ): List<EvreFenData> {

        // Only SessionTokenExpiredException is caught here; any other failure of the first request
        // goes straight to the caller.
        val apiResponse = try {
            mapListCustomizationInteractor.getEvreFenSettings(sessionToken, isMap, isCar)
        } catch (e: SessionTokenExpiredException) {
            // Re-authenticate and retry once with the fresh token
            mapListCustomizationInteractor.getEvreFenSettings(
                authenticationInteractor.tryAuthenticate(),
                isMap,
                isCar
            )
        }

        // The when has no else branch, so it must cover every EvreFenType value; a new type will
        // not compile until it gets a formatter. The type is stored as the enum constant's name
        // string.
        return apiResponse.map { apiItem ->
            EvreFenData(
                key = apiItem.key,
                name = when (apiItem.type) {
                    EvreFenType.CAR_DATA -> carDataFormatter.getLabel(apiItem.key)
                    EvreFenType.TACHO_DATA -> quaveRelFormatter.getLabel(
                        apiItem.key
                    )
                    EvreFenType.SENSOR_DATA -> sensorNameFormatter.formatSensorLabel(
                        apiItem.key
                    )
                },
                type = apiItem.type.name
            )
        }
    }

}

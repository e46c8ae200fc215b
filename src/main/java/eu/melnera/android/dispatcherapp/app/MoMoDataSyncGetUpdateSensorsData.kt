/*
 * Passes the sensor readings from an update DTO to the local data source as analog sensor data.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.UpdateSensorsDataDTO

suspend fun MoMoDataSync.getUpdateSensorsData(dto: UpdateSensorsDataDTO) {
    localDataSource.storeAnalogSensorData(dto.sensors)
}

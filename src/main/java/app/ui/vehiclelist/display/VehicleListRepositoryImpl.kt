package app.ui.vehiclelist.display

import androidx.sqlite.db.SimpleSQLiteQuery
import app.dashboard.models.EvreFenMain
import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.ui.vehiclelist.adapter.local.VehicleLocalSource
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.NarrowFieldName
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VehicleListRepositoryImpl @Inject constructor(
    private val vehiclesInteractor: VehicleLocalSource,
    private val mapListCustomizationInteractor: MapListCustomizationInteractor,
    private val generalSettingsInteractor: VehicleDisplayPreferences,
    private val vehicleDetailsFormatter: VehicleTextFormatter,
    private val customizedDataFormatter: CustomizedDataFormatter,
    private val tachoStatusIconFormatter: TachoStatusIconFormatter,
    private val stringProvider: StringResolver
) : VehicleListRepository {

    override fun getCustomization(): EvreFenMain {
        return mapListCustomizationInteractor.getMainAttributes()
    }

    /**
     * Settings and the column customization are read once per call. The returned Flowable keeps
     * using these values, so later changes apply only after getVehicles is called again.
     */
    override fun getVehicles(narrowFieldName: NarrowFieldName): Flowable<List<VehicleListModel>> {
        val identificationType = generalSettingsInteractor.getVehicleIdentificationType()
        val trailerPlateNumberShown = generalSettingsInteractor.isTrailerPlateNumberShown()
        val tachoStatusSettingEnabled = generalSettingsInteractor.isPreferenceEnabled()
        val customizationCode = mapListCustomizationInteractor.getMainAttributes()

        // Per-user values are bound through the ? placeholders. The interpolated narrowing clause
        // is built only from fixed strings and TachoStatus enum names.
        val vehiclesQuery = """
                SELECT * FROM VehicleDetailsDatabaseView
                INNER JOIN vehicleFilter ON VehicleDetailsDatabaseView.carId = vehicleFilter.carId
                WHERE 
                    vehicleFilter.username = ? AND 
                    vehicleFilter.selected = 1 AND 
                    (? IS NULL OR off = ?) AND 
                    (? IS NULL OR isTrailer = ?) AND 
                    (${when (narrowFieldName) {
                        NarrowFieldName.NONE -> "1 = 1"
                        NarrowFieldName.VEHICLE_MOTION_PARKED -> "ignition = 0 AND officialState = 1"
                        NarrowFieldName.VEHICLE_MOTION_MOVING -> "speed >= 5 AND ignition = 1 AND officialState = 1"
                        NarrowFieldName.VEHICLE_MOTION_MOTIONLESS -> "speed < 5 AND ignition = 1 AND officialState = 1"
                        NarrowFieldName.VEHICLE_MOTION_PRIVATE -> "officialState = 0"
                        NarrowFieldName.TACHO_INFO_DRIVING -> "tachoStatus1 = '${TachoStatus.DRIVING.name}'"
                        NarrowFieldName.TACHO_INFO_RESTING -> "tachoStatus1 = '${TachoStatus.RESTING.name}'"
                        NarrowFieldName.TACHO_INFO_WORKING -> "tachoStatus1 = '${TachoStatus.WORKING.name}'"
                        NarrowFieldName.TACHO_INFO_AVAILABLE -> "tachoStatus1 = '${TachoStatus.AVAILABLE.name}'"
                    }})
            """.trimIndent()
        // Arguments must follow placeholder order: username, off filter twice, trailer filter
        // twice. Dropping a repeat shifts every later binding.
        val query = SimpleSQLiteQuery(vehiclesQuery, arrayOf(
            vehiclesInteractor.localDataSource.currentClientId,
            vehiclesInteractor.localDataSource.getShowRemovedVehiclesFilter(),
            vehiclesInteractor.localDataSource.getShowRemovedVehiclesFilter(),
            vehiclesInteractor.localDataSource.getShowTrailersFilter(),
            vehiclesInteractor.localDataSource.getShowTrailersFilter()
        ))
        return vehiclesInteractor.localDataSource.alarmDao.getDriversByQuery(query)
                .throttleLatest(5, TimeUnit.SECONDS)
                .map { views -> views.map { it.toVehicleDetails() } }
                .map { vehicles ->
                    vehicles.map { vehicleDetails ->
                        val tileBackground  = when {
                            // Branch order sets precedence. An active or acknowledged event colors
                            // the tile even when the vehicle is moving or private.
                            vehicleDetails.eventStatus == EventStatus.ACTIVE -> {
                                VehicleListModel.TileBackground.ALERT
                            }
                            vehicleDetails.eventStatus == EventStatus.ACK -> {
                                VehicleListModel.TileBackground.ACKNOWLEDGE
                            }

                            // Checked before ignition, so a private vehicle never shows as moving.
                            // This matches the OFF filter, officialState = 0.
                            !vehicleDetails.officialState -> {
                                VehicleListModel.TileBackground.PRIVATE
                            }
                            // The 5 threshold matches the MOVING and STOPPED SQL filters. Change
                            // both together, or a vehicle filtered as moving could show a stopped
                            // tile.
                            vehicleDetails.ignition && vehicleDetails.speed >= 5 -> {
                                VehicleListModel.TileBackground.MOVING
                            }
                            vehicleDetails.ignition && vehicleDetails.speed < 5 -> {
                                VehicleListModel.TileBackground.STOPPED
                            }
                            else -> {
                                VehicleListModel.TileBackground.PARKED
                            }
                        }

                        val listRowData: VehicleListModel.ListRow = run {
                            val tachoStatus = vehicleDetails.tachoStatus1
                            val stopTime = vehicleDetails.stopTime

                            when {
                                // The tacho row applies only when a status exists, the setting is
                                // on and the vehicle is not private. The label prefers time since
                                // stop, then speed, and is null for a standing vehicle with no
                                // stop time.
                                tachoStatus != null && tachoStatusSettingEnabled && vehicleDetails.officialState -> {
                                    val icon = tachoStatusIconFormatter.getTachoStatusIcon(tachoStatus)
                                    val label: String? = when {
                                        stopTime != null -> {
                                            vehicleDetailsFormatter.formatTimeAgo(stopTime)
                                        }
                                        vehicleDetails.speed > 0 -> {
                                            vehicleDetailsFormatter.formatSpeed(vehicleDetails.speed)
                                        }
                                        else -> {
                                            null
                                        }
                                    }
                                    VehicleListModel.ListRow.ResourceTextRow(icon, label)
                                }
                                // Private vehicles show only the hidden icon, with no speed or
                                // time.
                                !vehicleDetails.officialState -> {
                                    val icon = R.drawable.ic_visibility_off_black_24dp
                                    VehicleListModel.ListRow.ResourceRow(icon)
                                }
                                // Speed becomes the title. The subtitle is the time since stop
                                // when known, otherwise the speed unit label.
                                vehicleDetails.ignition && vehicleDetails.speed >= 5 -> {
                                    val speed = vehicleDetails.speed.toString()
                                    val speedUnit = if (stopTime != null) vehicleDetailsFormatter.formatTimeAgo(stopTime) else stringProvider.getString(R.string.label_bottom_sheet_speed_unit)

                                    VehicleListModel.ListRow.TitleSubtitleRow(
                                        speed, speedUnit
                                    )
                                }
                                vehicleDetails.ignition && vehicleDetails.speed < 5 -> {
                                    val icon = R.drawable.ic_speedo

                                    // Below 5 with ignition on, the subtitle prefers the time
                                    // since stop and falls back to the formatted speed, which may
                                    // be 0.
                                    val speedUnit = if (stopTime != null) {
                                        vehicleDetailsFormatter.formatTimeAgo(stopTime)
                                    } else {
                                        vehicleDetailsFormatter.formatSpeed(vehicleDetails.speed)
                                    }
                                    VehicleListModel.ListRow.IconSubtitleRow(
                                        icon, speedUnit
                                    )
                                }
                                // With ignition off, the parking icon carries the time since stop,
                                // or no label if it is unknown.
                                !vehicleDetails.ignition -> {
                                    val label = if (stopTime != null) vehicleDetailsFormatter.formatTimeAgo(stopTime) else null
                                    VehicleListModel.ListRow.IconTextRow(
                                        R.drawable.ic_local_parking_grey_24dp, label
                                    )
                                }
                                else -> {
                                    VehicleListModel.ListRow.IconTextRow(
                                        R.drawable.ic_local_parking_grey_24dp
                                    )
                                }
                            }
                        }

                        // buildDataItem throws on an unknown GENERAL or TACHO key. Inside map,
                        // that error ends the Flowable instead of dropping one row.
                        VehicleListModel(
                            data = VehicleListModel.Data(
                                id = vehicleDetails.carID,
                                mainDriverName = vehicleDetails.vehicleMainDriver ?: "",
                                licensePlate = vehicleDetails.licensePlate,
                                vehicleIdentificationText = vehicleDetailsFormatter.pickVehicleLabel(
                                    vehicleDetails.licensePlate,
                                    vehicleDetails.name,
                                    vehicleDetails.vehicleMainDriver ?: "",
                                    identificationType,
                                    vehicleDetails.trailerLicensePlate,
                                    trailerPlateNumberShown
                                ),
                                firstDataItem = customizedDataFormatter.buildDataItem(
                                        vehicleDetails, customizationCode.first),
                                secondDataItem = customizedDataFormatter.buildDataItem(
                                        vehicleDetails, customizationCode.second)),
                            foreground = listRowData,
                            background = tileBackground
                        )
                    }
                }
    }

}

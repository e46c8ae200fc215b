/*
 * Builds the map's vehicle state from locally stored vehicle details by combining display
 * preferences, the user's saved tile attributes and text and icon formatters. getVehicleDetails
 * looks a car up and passes it through buildVehicleItem, which derives the tile colour, foreground
 * label, driver data and six data items. It then attaches a map marker unless the position equals
 * Coordinate.ZERO. The presenter also runs geocoding on the IO dispatcher and exposes the sync
 * connection state as a flow.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation

import com.google.gson.reflect.TypeToken
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import app.data.model.EvreFenEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import app.dashboard.models.EvreFenItem
import app.ui.util.toEvreFenItem
import app.dashboard.models.EvreFenSecondary
import app.dashboard.models.VehicleDetails
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.MapInteractor
import app.map.here.model.Coordinate
import app.map.here.model.CommonGeocodeRequest
import app.icon.mapping.IconMapper
import app.icon.mapping.VehicleTextFormatter
import d.a.a.a.a.a.b.a.mapper.model.DriverData
import d.a.a.a.a.a.b.a.mapper.model.VehicleMarker
import d.a.a.a.a.a.b.a.mapper.model.VehicleState
import d.a.a.a.a.a.b.a.mapper.model.VehicleState.EmptyVehicleState
import d.a.a.a.a.a.b.a.mapper.model.VehicleState.Value.VehiclePosition.UnknownPosition
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData.TileBackground
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData.TileLabel.ResourceLabel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData.TileLabel.ResourceSubtitleLabel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData.TileLabel.ResourceTextLabel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData.TileLabel.TitleSubtitleLabel
import app.settings.preferences.VehicleDisplayPreferences
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import app.ui.vehiclelist.display.CustomizedDataFormatter
import d.a.a.a.a.view.StringResolver
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class MapPresenter(
    val mapInteractor: MapInteractor,
    val generalSettingsInteractor: VehicleDisplayPreferences,
    private val geocodeInteractor: GeocodeInteractor,
    private val mapListCustomizationInteractor: MapListCustomizationInteractor,
    private val iconFormatter: IconMapper,
    val vehicleDetailsFormatter: VehicleTextFormatter,
    private val customizedDataFormatter: CustomizedDataFormatter,
    private val stringProvider: StringResolver,
    val dataSync: MoMoDataSync
) {

    /**
     * The flow is obtained once, when the presenter is constructed.
     */
    val dataSyncState: Flow<MoMoDataSync.State> = dataSync.observeConnectionState()

    /**
     * Moving the lookup to Dispatchers.IO lets callers on the main thread await it without
     * blocking.
     */
    suspend fun getPlaceData(location: CommonGeocodeRequest) = withContext(Dispatchers.IO) {
        geocodeInteractor.getPlaceData(location)
    }

    /**
     * A car id the local source does not know yields EmptyVehicleState rather than null.
     */
    suspend fun getVehicleDetails(carId: Int): VehicleState =
        mapInteractor.repository.localDataSource.getVehicleDetailsByCarId(carId)?.buildVehicleItem() ?: EmptyVehicleState

    /**
     * As an extension on VehicleDetails, the body reads fields such as speed, ignition and
     * position directly.
     */
    fun VehicleDetails.buildVehicleItem(): VehicleState {
        val shouldShowTrailer = generalSettingsInteractor.isTrailerPlateNumberShown()
        val plateIdentification = generalSettingsInteractor.getVehicleIdentificationType()

        val mainData = mapListCustomizationInteractor.getMainAttributes()

        // Secondary attributes are stored per user as JSON; defaults apply when nothing is saved
        val localDataSource = mapListCustomizationInteractor.localDataSource
        // When there is no session or user, the preference key gets no user suffix.
        val userId = SessionHolder.session?.user?.username ?: ""
        // A missing or blank saved value becomes null, so the default secondary attributes are
        // used.
        val savedSecondaryData = localDataSource.preferences
            .getString("DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_$userId", "")
            ?.takeIf { it.isNotBlank() }
        // The TypeToken keeps the element type for Gson; a null parse result becomes an empty
        // list.
        val secondaryItems = savedSecondaryData?.let { json ->
            val listType: Type = object : TypeToken<List<EvreFenEntity>>() {}.type
            localDataSource.gson.fromJson<List<EvreFenEntity>>(json, listType)
                ?.map { it.toEvreFenItem() }
                ?: emptyList()
        } ?: emptyList()
        // A non-empty saved list must hold at least four entries, because indexes 0 to 3 are read;
        // a shorter list throws IndexOutOfBoundsException, and entries past the fourth are
        // ignored.
        val secondaryData = secondaryItems.takeIf { it.isNotEmpty() }?.let {
            EvreFenSecondary(it[0], it[1], it[2], it[3])
        } ?: EvreFenSecondary(
            EvreFenItem("last_position_time", EvreFenItemType.CAR_DATA),
            EvreFenItem("ignition", EvreFenItemType.CAR_DATA),
            EvreFenItem("battery", EvreFenItemType.CAR_DATA),
            EvreFenItem("trailer_plate_number", EvreFenItemType.CAR_DATA)
        )

        // Branch order sets priority: an ACTIVE or ACK event wins over every other state, and a
        // private vehicle wins over movement. With ignition on, speed 5 gives MOVING and speed 4
        // gives STOPPED.
        val tileBackground = when {
            eventStatus == EventStatus.ACTIVE -> TileBackground.ALERT
            eventStatus == EventStatus.ACK -> TileBackground.ACKNOWLEDGE
            !officialState -> TileBackground.PRIVATE
            ignition && speed >= 5 -> TileBackground.MOVING
            ignition && speed < 5 -> TileBackground.STOPPED
            else -> TileBackground.PARKED
        }

        // A moving vehicle shows its speed as the title, with the time since stopTime as the
        // subtitle or, without it, the speed unit. A stopped vehicle shows a speedometer icon.
        // With ignition off, a parking icon is shown with the time-ago text, which is null when
        // stopTime is null.
        val tileLabel = when {
            !officialState ->
                ResourceLabel(R.drawable.ic_visibility_off_black_24dp)
            ignition && speed >= 5 ->
                TitleSubtitleLabel(
                    speed.toString(),
                    stopTime?.let { vehicleDetailsFormatter.formatTimeAgo(it) } ?: stringProvider.getString(R.string.label_bottom_sheet_speed_unit)
                )
            ignition && speed < 5 ->
                ResourceSubtitleLabel(
                    R.drawable.ic_speedo,
                    stopTime?.let { vehicleDetailsFormatter.formatTimeAgo(it) } ?: vehicleDetailsFormatter.formatSpeed(speed)
                )
            !ignition ->
                ResourceTextLabel(
                    R.drawable.ic_local_parking_grey_24dp,
                    stopTime?.let { vehicleDetailsFormatter.formatTimeAgo(it) }
                )
            else -> ResourceTextLabel(R.drawable.ic_local_parking_grey_24dp)
        }

        // This label may include the trailer plate according to the settings; a null main driver
        // is passed as an empty string.
        val primaryVehicleLabel = vehicleDetailsFormatter.pickVehicleLabel(
            licensePlate,
            name,
            vehicleMainDriver ?: "",
            plateIdentification,
            trailerLicensePlate,
            shouldShowTrailer
        )

        // licenseInfo receives the main driver and nameInfo the secondary driver; a null or empty
        // name is replaced by the R.string.empty text.
        val (licenseInfo, nameInfo) = listOf(vehicleMainDriver, vehicleSecondaryDriver).map {
            if (it.isNullOrEmpty()) stringProvider.getString(R.string.empty) else it
        }

        // Each present driver's details are copied into a DriverData; an absent driver stays null.
        val (mainDriverData, secondaryDriverData) = listOf(mainDriverDetails, secondaryDriverDetails).map { driver ->
            driver?.let {
                DriverData(
                    driver.driverId,
                    driver.cardId,
                    driver.name,
                    driver.email,
                    driver.phoneNumber
                )
            }
        }

        // The first two data items come from the main attributes and the third to sixth from the
        // secondary ones; a null direction is stored as 0.
        return VehicleData(
            VehicleData.Data(
                id = carID,
                vehicleIdentificationText = primaryVehicleLabel,
                driver1 = licenseInfo,
                driver2 = nameInfo,
                driver1Data = mainDriverData,
                driver2Data = secondaryDriverData,
                direction = direction ?: 0,
                hasMdt = hasMdt,
                off = off,
                isTrailer = isTrailer,
                position = position,
                firstDataItem = customizedDataFormatter.buildDataItem(this, mainData.first),
                secondDataItem = customizedDataFormatter.buildDataItem(this, mainData.second),
                thirdDataItem = customizedDataFormatter.buildDataItem(this, secondaryData.first),
                fourthDataItem = customizedDataFormatter.buildDataItem(this, secondaryData.second),
                fifthDataItem = customizedDataFormatter.buildDataItem(this, secondaryData.third),
                sixthDataItem = customizedDataFormatter.buildDataItem(this, secondaryData.fourth)
            ),
            foreground = tileLabel,
            background = tileBackground
        ).let { vehicleData ->
            val state = if (position != Coordinate.ZERO) {
                // The marker label is picked without the trailer arguments, and its icon is the
                // selected variant, which is null when direction is null.
                val pos = VehicleState.Value.VehiclePosition.Value(
                    VehicleMarker(
                        carID = carID,
                        vehicleIdentificationText = vehicleDetailsFormatter.pickVehicleLabel(
                            licensePlate,
                            name,
                            vehicleMainDriver ?: "",
                            plateIdentification
                        ),
                        coordinate = position,
                        icon = getVehicleIcon(true)
                    )
                )

                VehicleState.Value(
                    vehicleData = vehicleData,
                    vehiclePosition = pos
                )
            } else {
                // A ZERO coordinate is treated as no known position, so the state carries no
                // marker.
                VehicleState.Value(
                    vehicleData = vehicleData,
                    vehiclePosition = UnknownPosition
                )
            }

            state
        }
    }

    // The icon name depends on the tacho setting and on the selection state
    fun VehicleDetails.getVehicleIcon(isSelected: Boolean): Int? {
        // Without a direction, no icon is returned.
        val vehiclePic = direction ?: return null

        // This preference chooses between the tacho and non-tacho icon base names.
        val isNew = generalSettingsInteractor.isPreferenceEnabled()

        // For example, a base name "truck" with isSelected true yields "truck_select", and with
        // false yields "truck_noselect".
        val rdyFilename = StringBuilder().apply {
            append(if (isNew) iconWithTacho else iconWithoutTacho)
            append(if (isSelected) "_select" else "_noselect")
        }.toString()

        // The composed name is resolved to a resource id by iconFormatter.
        return iconFormatter.getIconResId(rdyFilename)
    }
}

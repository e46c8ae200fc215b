/*
 * Groups the mapper's collaborators into one constructor argument. It holds the date formatter for
 * headers and times, the vehicle and sensor formatters, a label provider for Tacho labels, a
 * notifications interactor and the vehicle display preferences.
 */
package app.notifications.mapping

import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.icon.mapping.VehicleTextFormatter
import app.notifications.local.NotificationsInteractor
import app.settings.preferences.VehicleDisplayPreferences
import app.conversations.mapper.ConversationDateFormatter
import vehicle.details.formatting.SensorFormatter

class NotificationMapperDeps (
    val notificationsInteractor: NotificationsInteractor,
    val settingsInteractor: VehicleDisplayPreferences,
    val vehicleDetailsFormatter: VehicleTextFormatter,
    val dateFormatter: ConversationDateFormatter,
    val sensorNameFormatter: SensorFormatter,
    val quaveRelNameFormatter: QuaveRelLabelProvider
)

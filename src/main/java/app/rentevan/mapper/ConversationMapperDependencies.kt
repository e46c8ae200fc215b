package app.rentevan.mapper

import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.rentevan.data.ConversationsRepository

/**
 * ConversationMapper reads dateFormatter and vehicleDetailsFormatter from this bundle.
 */
class ConversationMapperDependencies(val renteVanInteractor: ConversationsRepository,
                                     val generalSettingsInteractor: VehicleDisplayPreferences,
                                     val vehicleDetailsFormatter: VehicleTextFormatter,
                                     val dateFormatter: ConversationDateFormatter)

/*
 * Groups what ConversationMapper is built with; the mapper reads dateFormatter and
 * vehicleDetailsFormatter from it.
 */
package app.conversations.mapper

import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.conversations.data.ConversationsRepository

class ConversationMapperDependencies(val conversationsInteractor: ConversationsRepository,
                                     val generalSettingsInteractor: VehicleDisplayPreferences,
                                     val vehicleDetailsFormatter: VehicleTextFormatter,
                                     val dateFormatter: ConversationDateFormatter)

/*
 * Puts six scope bindings into a NotificationMapperDeps bundle for Koin: the notifications
 * interactor, the vehicle display preferences, the vehicle text, conversation date and sensor
 * formatters, and the QuaveRel label provider.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.icon.mapping.VehicleTextFormatter
import app.conversations.mapper.ConversationDateFormatter
import app.notifications.local.NotificationsInteractor
import app.notifications.mapping.NotificationMapperDeps
import app.settings.preferences.VehicleDisplayPreferences
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import vehicle.details.formatting.SensorFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationMapperDepsProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Each dependency is looked up by class with no qualifier or parameters and passed in
        // constructor order. The bundle is returned as Any for Koin to hand out.
        return NotificationMapperDeps(
            scope.get(NotificationsInteractor::class, null, null),
            scope.get(VehicleDisplayPreferences::class, null, null),
            scope.get(VehicleTextFormatter::class, null, null),
            scope.get(ConversationDateFormatter::class, null, null),
            scope.get(SensorFormatter::class, null, null),
            scope.get(QuaveRelLabelProvider::class, null, null)
        )
    }
}

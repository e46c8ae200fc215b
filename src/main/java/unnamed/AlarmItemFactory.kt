/*
 * Builds an AlarmsViewModel as a Koin definition, resolving its presenter by a string qualifier
 * chosen from id. VEHICLE and DRIVER are the two prebuilt instances.
 */
package unnamed

import app.alarm.ui.AlarmsViewModel
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class AlarmItemFactory(
	@JvmField val id: Int,
) : Lambda<AlarmsViewModel>(2), (Scope, DefinitionParameters) -> AlarmsViewModel {
	override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AlarmsViewModel {
		// 0: vehicle alarms, 1: driver alarms
		val presenterName = when (id) {
			// Id 0 selects this qualifier name and 1 the driver one; any other id throws.
			0 -> "vehicle_alarm_presenter"
			1 -> "driver_alarm_presenter"
			else -> throw NullPointerException()
		}
		// Takes the first definition parameter as the owner id, so callers must pass an Int when
		// requesting the view model.
		val ownerId = parametersHolder.component1<Int>()
		return AlarmsViewModel(
				ownerId,
				scope.get<AlarmsPresenter>(StringQualifier(presenterName)),
		)
	}

	companion object {
		@JvmField
		val VEHICLE = AlarmItemFactory(0)

		@JvmField
		val DRIVER = AlarmItemFactory(1)
	}
}

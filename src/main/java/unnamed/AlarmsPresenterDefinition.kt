/*
 * Builds an AlarmsPresenter as a Koin definition, picking the interactor by type qualifier from
 * id: 0 gives the vehicle interactor, 1 the driver one. Its other five constructor arguments are
 * resolved by type from the same scope.
 */
package unnamed

import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class AlarmsPresenterDefinition(
	@JvmField val id: Int,
) : Lambda<AlarmsPresenter>(2), (Scope, DefinitionParameters) -> AlarmsPresenter {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmsPresenter {
		// 0: vehicle alarms, 1: driver alarms
		val interactorType = when (id) {
			// The interactor is looked up under a qualifier made from its class, so it must be
			// registered with that same qualifier; other ids throw.
			0 -> VehicleAlarmsInteractor::class
			1 -> DriverAlarmsInteractor::class
			else -> throw NullPointerException()
		}
		// The passed definition parameters go unused; every argument comes from the scope.
		return AlarmsPresenter(
				scope.get(TypeQualifier(interactorType)),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
				scope.get(),
		)
	}

	companion object {
		@JvmField
		val VEHICLE = AlarmsPresenterDefinition(0)

		@JvmField
		val DRIVER = AlarmsPresenterDefinition(1)
	}
}

/*
 * Supplies the card DAO by resolving DispatcherRoomDatabase from the Koin scope with an explicit
 * type argument and calling its cardDao accessor.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CardDaoDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        receiver.get<DispatcherRoomDatabase>().cardDao()
}

/*
 * Supplies Koin with the TachoDao. It reads the DAO as a property of the DispatcherRoomDatabase
 * from the scope, and a_2 is unused.
 */
package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.dao.TachoDao
import org.koin.core.scope.Scope

internal object TachoDaoProvider : (Scope, a_2) -> TachoDao {

    override fun invoke(scope: Scope, parameterList: a_2) =
        scope.get<DispatcherRoomDatabase>().tachoDao
}

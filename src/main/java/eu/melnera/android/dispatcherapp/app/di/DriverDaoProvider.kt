package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.data.dao.DriverDao
import org.koin.core.scope.Scope

object DriverDaoProvider : (Scope, a_2) -> DriverDao {

    /**
     * Needs DispatcherRoomDatabase resolvable in the scope; parameters are unused.
     */
    override fun invoke(scope: Scope, parameterList: a_2) =
        scope.get<DispatcherRoomDatabase>().driverDao
}

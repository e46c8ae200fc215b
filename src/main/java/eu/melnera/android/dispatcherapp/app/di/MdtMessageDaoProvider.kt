package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.dao.MdtMessageDao
import org.koin.core.scope.Scope

internal object MdtMessageDaoProvider : (Scope, a_2) -> MdtMessageDao {

    /**
     * Reads the DAO off the resolved DispatcherRoomDatabase; the parameter list is ignored.
     */
    override fun invoke(scope: Scope, parameterList: a_2) =
        scope.get<DispatcherRoomDatabase>().mdtMessageDao
}

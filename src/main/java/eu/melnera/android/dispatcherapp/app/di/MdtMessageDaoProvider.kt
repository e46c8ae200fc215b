/*
 * Supplies Koin with the MessageDao returned by mdtMessageDao() on the DispatcherRoomDatabase from
 * the scope. The definition parameters play no part in the result.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.data.dao.MessageDao
import org.koin.core.scope.Scope

internal object MdtMessageDaoProvider : (Scope, DefinitionParameters) -> MessageDao {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters) =
        scope.get<DispatcherRoomDatabase>().mdtMessageDao()
}

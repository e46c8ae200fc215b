package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import org.koin.core.scope.Scope

object MoMoDataSyncFactory : (Scope, a_2) -> MoMoDataSync {

    /**
     * All three dependencies resolve by type; the parameter list is ignored.
     */
    override fun invoke(scope: Scope, parameterList: a_2): MoMoDataSync =
        MoMoDataSync(scope.get(), scope.get(), scope.get())
}

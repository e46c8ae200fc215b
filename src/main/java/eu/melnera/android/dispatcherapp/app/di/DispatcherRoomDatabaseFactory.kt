/*
 * Builds the Room database for Koin. It takes the Android context from the scope, names the
 * database file, and registers the schema migrations before build(). The definition parameters are
 * not used.
 */
package eu.melnera.android.dispatcherapp.app.di

import androidx.room.Room
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration3To7
import app.database.migrations.Migration3To8
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DispatcherRoomDatabaseFactory :
    (Scope, DefinitionParameters) -> DispatcherRoomDatabase {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): DispatcherRoomDatabase =
        Room.databaseBuilder(
            scope.androidContext(),
            DispatcherRoomDatabase::class.java,
            "dsp-app-db"
        ).addMigrations(
            Migration3To7(),
            Migration3To8(),
            Migration7To8(),
            Migration8To9(),
            Migration9To10(),
            Migration10To11(),
            Migration11To12()
        ).build()
}

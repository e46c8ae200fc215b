/*
 * Groups the local database source and the web socket source into one object.
 */
package vehicle.details.sources

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource

class DataSources(
        val localDataSource: LocalDataSource,
        val webSocketDataSource: WebSocketDataSource
)

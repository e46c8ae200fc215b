/*
 * Wraps a LocalDataSource in a holder that exposes it unchanged as a property.
 */
package app.repository.local

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class LocalDataSourceHolder(val localDataSource: LocalDataSource)

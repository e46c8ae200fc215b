/*
 * Wraps a LocalDataSource and exposes it as a public property.
 */
package app.driver.list.local

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class DriversLocalSource(val localDataSource: LocalDataSource)

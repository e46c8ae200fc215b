/*
 * Holds the shared LocalDataSource so driver code can reach its DAOs.
 */
package app.driver.personal.data

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class DriverLocalDataSource(val localDataSource: LocalDataSource)

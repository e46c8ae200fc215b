/*
 * Keeps a LocalDataSource for the dashboard container as a public property.
 */
package dashboard.container.interactor

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class DashboardContainerInteractor(val localDataSource: LocalDataSource)

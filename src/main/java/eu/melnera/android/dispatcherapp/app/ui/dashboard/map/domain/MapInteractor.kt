package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain

import app.repository.local.LocalDataSourceHolder

/**
 * The map's access to the stored fleet: vehicles, their details and the POIs.
 */
class MapInteractor(val repository: LocalDataSourceHolder)

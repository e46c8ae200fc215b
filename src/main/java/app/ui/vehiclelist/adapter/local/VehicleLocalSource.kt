/*
 * Holds a LocalDataSource in a property and defines no other members.
 */
package app.ui.vehiclelist.adapter.local

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class VehicleLocalSource(val localDataSource: LocalDataSource) {

}

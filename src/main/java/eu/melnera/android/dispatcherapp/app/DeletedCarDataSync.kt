/*
 * Removes the cars whose IDs arrive in the incoming ID list from the local data source.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.IDListModel

class DeletedCarDataSync(private val sync: MoMoDataSync) {
    suspend operator fun invoke(input: IDListModel) {
        sync.localDataSource.deleteCars(input.ids)
    }
}

/*
 * Deletes the drivers whose IDs are in the incoming long ID list, through the local driverDao.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.IDLongListModel

class DeletedDriverDataSync(private val sync: MoMoDataSync) {
    suspend operator fun invoke(input: IDLongListModel) {
        sync.localDataSource.driverDao.deleteDriversByIds(input.ids)
    }
}

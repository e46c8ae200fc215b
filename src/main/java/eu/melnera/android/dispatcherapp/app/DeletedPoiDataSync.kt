/*
 * Removes the entries whose IDs arrive in the incoming long ID list, through the local poiDao.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.IDLongListModel

class DeletedPoiDataSync(private val sync: MoMoDataSync) {

    suspend operator fun invoke(input: IDLongListModel) {
        sync.localDataSource.poiDao.deleteByIds(input.ids)
    }
}

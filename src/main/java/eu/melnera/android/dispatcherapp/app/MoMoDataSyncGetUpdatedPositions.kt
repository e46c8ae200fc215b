/*
 * Unwraps each entry of a position update DTO to its bare position and stores the list, in the
 * DTO's order, as the last positions.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.PositionUpdatesDTO

suspend fun MoMoDataSync.getUpdatedPositions(dto: PositionUpdatesDTO) {
    localDataSource.storeLastPositionUpdates(
        dto.positions.map { positionWithCOVERDTO ->
            positionWithCOVERDTO.position
        }
    )
}

/*
 * Holds what the map knows about the selected vehicle. It is either no selection or a Selection
 * with the vehicle's tile data, its marker position if known, its track segments, the follow mode
 * and the bottom sheet state. The bottom sheet state converts to the Material BottomSheetBehavior
 * constants.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states

import com.google.android.material.bottomsheet.BottomSheetBehavior
import d.a.a.a.a.a.b.a.mapper.model.VehicleMarker
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData
import app.map.here.model.Coordinate

sealed class SelectedVehicleState {
    object NoSelection : SelectedVehicleState()
    data class Selection(
        val vehicle: VehicleData,
        val vehiclePosition: VehiclePosition,
        val vehiclePositions: VehiclePositions,
        val selectionAction: Action,
        val bottomSheetState: VehicleBottomSheetState
    ) : SelectedVehicleState() {
        enum class VehicleBottomSheetState {
            EXPANDED, COLLAPSED;

            /**
             * The when is exhaustive, so a new enum value needs a matching behavior constant here.
             */
            val bottomSheetBehaviorState
                get() = when (this) {
                    EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                    COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                }
        }

        sealed class VehiclePosition {
            object NoPosition : VehiclePosition()
            data class Value(
                val vehicleMarker: VehicleMarker
            ) : VehiclePosition()
        }

        enum class Action {
            FOLLOW, FOLLOW_ZOOM
        }

        /**
         * Every list defaults to empty, so VehiclePositions() is a valid empty track.
         * activeSegment is one segment, while the other two are lists of segments.
         */
        data class VehiclePositions(
            val activeSegment: List<Coordinate> = emptyList(),
            val closedSegments: List<List<Coordinate>> = emptyList(),
            val historicSegments: List<List<Coordinate>> = emptyList()
        )
    }
}

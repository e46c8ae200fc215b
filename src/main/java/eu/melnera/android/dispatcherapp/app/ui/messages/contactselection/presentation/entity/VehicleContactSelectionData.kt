/*
 * Holds one vehicle's id, display label and selection flag, and parcels them as int, string, int,
 * which the creator reads back in that same order.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class VehicleContactSelectionData(
    val carId: Int,
    val vehicleIdentificationText: String,
    val isSelected: Boolean,
) : Parcelable {

    class VehicleContactSelectionDataCreator : Parcelable.Creator<VehicleContactSelectionData> {
        override fun createFromParcel(source: Parcel): VehicleContactSelectionData {
            // The label is asserted non-null, and any nonzero int reads as selected.
            return VehicleContactSelectionData(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VehicleContactSelectionData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        // No special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(carId)
        dest.writeString(vehicleIdentificationText)
        dest.writeInt((if (isSelected) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleContactSelectionData> =
            VehicleContactSelectionDataCreator()
    }
}

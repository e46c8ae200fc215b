/*
 * Carries a tapped traffic event as a Parcelable so it can travel in a Bundle; createFromParcel
 * reads the fields in exactly the order writeToParcel writes them.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A tapped traffic event, handed to the traffic event dialog in its arguments.
 */
data class CommonTrafficEvent(
    val label: String?,
    val timestamp: Date?,
    val details: String?,
    val code: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // A null timestamp is written as -1, and any negative value is read back as null, so a
        // date before 1970 also comes back as null.
        parcel.writeLong(timestamp?.time ?: -1L)
        parcel.writeString(details)
        parcel.writeString(code)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommonTrafficEvent> {
        override fun createFromParcel(parcel: Parcel) = CommonTrafficEvent(
            parcel.readString(),
            parcel.readLong().takeIf { it >= 0 }?.let { Date(it) },
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CommonTrafficEvent>(size)
    }
}

package eu.melnera.android.dispatcherapp.networking.websocket.model

import com.google.gson.annotations.SerializedName

/**
 * Init request payload for the websocket.
 */
@Suppress("UNUSED")
class InitRequest(
     @SerializedName("MonitorBusFunc")
    private val businessFunction: String,

     @SerializedName("Token")
    private val sessionToken: String,

     @SerializedName("Lang")
    private val language: String,

     @SerializedName("MdtBusFunc")
    private val mdtBusFunc: String,

     @SerializedName("EControlBusFunc")
    private val EControlBusFunc: String
)

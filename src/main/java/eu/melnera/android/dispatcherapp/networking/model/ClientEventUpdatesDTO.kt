/*
 * Wraps the client event models found under the "UpdateClientEventModels" JSON key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

class ClientEventUpdatesDTO(
    @SerializedName("UpdateClientEventModels")
    val events: List<ClientEventModelDTO>,
)

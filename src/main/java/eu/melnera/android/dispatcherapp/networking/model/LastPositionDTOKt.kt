/*
 * Extension helpers for LastPositionDTO, which Java code reaches through the class
 * LastPositionDTOKt.
 */
@file:JvmName("LastPositionDTOKt")

package eu.melnera.android.dispatcherapp.networking.model

/**
 * Maps each sensor name to its value; if a name repeats, the last entry wins.
 */
fun LastPositionDTO.getDigitalSensorsMap() : Map<String, Boolean> =
    this.digitalSensors.associate { it.name to it.value }

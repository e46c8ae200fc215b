package app.mapping

import app.data.model.EvreFenEntity
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the List<EvreFenEntity> type argument, which erasure would
 * otherwise drop.
 */
class AlarmListTypeToken : TypeToken<List<EvreFenEntity>>()

package app.mapping

import app.data.model.EvreFenEntity
import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures the full List<EvreFenEntity> type despite erasure.
 */
class AlarmHistoryTypeToken : TypeToken<List<EvreFenEntity>>()

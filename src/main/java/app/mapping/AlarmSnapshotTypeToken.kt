/*
 * Gson type token that keeps List<EvreFenEntity> as the full target type.
 */
package app.mapping

import app.data.model.EvreFenEntity
import com.google.gson.reflect.TypeToken

class AlarmSnapshotTypeToken : TypeToken<List<EvreFenEntity>>()

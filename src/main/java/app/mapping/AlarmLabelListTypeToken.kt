/*
 * Gson type token describing List<EvreFenEntity> for reading or writing such lists.
 */
package app.mapping

import app.data.model.EvreFenEntity
import com.google.gson.reflect.TypeToken

class AlarmLabelListTypeToken : TypeToken<List<EvreFenEntity>>()

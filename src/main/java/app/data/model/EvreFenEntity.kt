/*
 * Holds a key and a type, both non-null strings, with data-class equality.
 */
package app.data.model

data class EvreFenEntity(
    val key: String,
    val type: String
)

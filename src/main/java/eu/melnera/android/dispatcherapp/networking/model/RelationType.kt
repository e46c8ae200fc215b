/*
 * Gson maps JSON strings onto these constants by their exact names.
 */
package eu.melnera.android.dispatcherapp.networking.model

enum class RelationType
{
    Uninitialized,
    AND,
    OR,
}

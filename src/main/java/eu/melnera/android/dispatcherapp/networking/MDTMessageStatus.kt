/*
 * Delivery stages of a sent MDT message, ending in Delivered or Failed.
 */
package eu.melnera.android.dispatcherapp.networking

enum class MDTMessageStatus {
    Sending,
    InProgress,
    Delivered,
    Failed
}

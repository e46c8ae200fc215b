/*
 * Wraps an Android Context so it can be passed around as a single object.
 */
package app.messages.shared.context

import android.content.Context

class ContextHolder(
    val context: Context
)

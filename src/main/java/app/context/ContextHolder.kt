/*
 * Wraps an Android Context in a class with one field.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)

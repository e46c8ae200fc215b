/*
 * Wraps a Context and exposes it; no other members are declared.
 */
package app.ui.login.presenter

import android.content.Context

class LoginPreferences(
    val context: Context
)

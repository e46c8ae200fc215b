/*
 * IllegalStateException subtype thrown when a subuser scheme is rejected, with a default message.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.validation.exception

class BadSubuserSchemeException(message: String = "Bad subuserr scheme") : IllegalStateException(message)

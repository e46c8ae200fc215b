/*
 * Username and password handed to validators; either one may be null.
 */
package app.ui.login.validation

data class LoginCredentials(
    val username: String?,
    val password: String?
)

/*
 * Runs the validators in list order; the first one that throws stops the rest.
 */
package app.ui.login.validation

class CompositeCredentialsValidator(
    val validators: List<CredentialsValidator>
) : CredentialsValidator {

    override fun validate(credentials: LoginCredentials) {
        validators.forEach { it.validate(credentials) }
    }
}

/*
 * Checks the login credential validators as one chain, judged by which exception class, if any,
 * validation throws.
 */
package app.ui.login.validation

import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.BadSubuserSchemeException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidPasswordException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidUsernameException
import org.junit.Assert.assertEquals
import org.junit.Test

class CredentialsValidatorTest {

    /** The login's validator chain: the first failing rule names the field. */
    private val validator = CompositeCredentialsValidator(listOf(UsernameValidator(), PasswordValidator(), SubuserSchemeValidator()))

    /**
     * Returns the class of the thrown exception, or null when validation passes.
     */
    private fun failure(username: String?, password: String?) =
        runCatching { validator.validate(LoginCredentials(username, password)) }.exceptionOrNull()?.javaClass

    @Test
    fun emptyFieldsAndSubuserScheme() {
        // A blank username fails first, before the password is looked at.
        assertEquals(InvalidUsernameException::class.java, failure(" ", "secret"))
        // A null password fails once the username passes.
        assertEquals(InvalidPasswordException::class.java, failure("fleet/anna", null))
        // A username without a slash part fails the subuser scheme.
        assertEquals(BadSubuserSchemeException::class.java, failure("anna", "secret"))
        // Both fields present and a username in the slash form pass all three rules.
        assertEquals(null, failure("fleet/anna", "secret"))
    }
}

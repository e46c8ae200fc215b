/*
 * Checks two shared helpers from app.ui.util: accent- and case-insensitive text search, and retry,
 * which repeats a failing suspend block up to a set number of attempts.
 */
package eu.melnera.android.dispatcherapp.app.util

import app.ui.util.containsIgnoringAccents
import app.ui.util.removeAccents
import app.ui.util.retry
import eu.melnera.android.dispatcherapp.HostRunner
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class SharedHelpersTest {

    @Test
    fun searchMatchesIgnoringAccentsAndCase() {
        // Accents are stripped, double acute vowels included, while letter case is kept.
        assertEquals("Arvizturo tukorfurogep", "Árvíztűrő tükörfúrógép".removeAccents())
        assertTrue("Kovács Péter".containsIgnoringAccents("PETE", true, true))
        // The query's own accents are removed too, so an accented query still finds plain text.
        assertTrue("Kovacs Peter".containsIgnoringAccents("kovács", true, true))
        // The second flag turns on case-insensitive matching; without it the lower-case query
        // misses.
        assertFalse("Kovács Péter".containsIgnoringAccents("pete", false, true))
        // The third flag turns on accent-insensitive matching; without it the plain query misses
        // the accented text.
        assertFalse("Kovács Péter".containsIgnoringAccents("kovacs", true, false))
    }

    @Test
    fun retryTriesTheGivenNumberOfTimesThenGivesUp() = runBlocking {
        var attempts = 0
        // Fails twice, then succeeds on the third and last allowed attempt.
        val token = retry(3) { if (++attempts < 3) throw IOException("down") else "token" }
        assertEquals("token", token)
        assertEquals(3, attempts)

        attempts = 0
        val failure = runCatching { retry(3) { attempts++; throw IOException("down $attempts") } }
        // Once every attempt has failed, the exception from the last attempt is rethrown.
        assertEquals("down 3", failure.exceptionOrNull()?.message)
        assertEquals(3, attempts)
    }
}

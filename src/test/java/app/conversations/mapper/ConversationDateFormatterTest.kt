package app.conversations.mapper

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Day headers of the conversation list take their ids from dayKey: one key per calendar day. */
class ConversationDateFormatterTest {

    private fun at(year: Int, month: Int, day: Int, hour: Int) =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }.timeInMillis

    @Test
    fun dayKeyIsOnePerDay() {
        val formatter = ConversationDateFormatter()
        assertNotEquals(formatter.dayKey(at(2024, Calendar.JANUARY, 2, 9)), formatter.dayKey(at(2024, Calendar.FEBRUARY, 1, 9)))
        assertEquals(formatter.dayKey(at(2024, Calendar.MARCH, 5, 1)), formatter.dayKey(at(2024, Calendar.MARCH, 5, 23)))
    }
}

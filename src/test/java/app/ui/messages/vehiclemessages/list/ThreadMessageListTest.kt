/*
 * Exercises the vehicle message thread adapter by binding rows directly. It submits one failed
 * sent message, one sending sent message and one received message, then creates and binds a holder
 * for each position. It checks the retry icon, progress and subtitle, then taps retry and long
 * presses the text; two recording lambdas collect what the adapter reports.
 */
package app.ui.messages.vehiclemessages.list

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.ReceivedMdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.SentMdtMessageData
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.list.SentMessageViewHolder
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The thread's list: a failed message offers retry, a sending one does not; long press copies.
 */
@RunWith(HostRunner::class)
class ThreadMessageListTest {

    @Test
    fun failedSentRowRetriesItsIdAndLongPressCopiesEitherSide() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val retried = mutableListOf<Long>()
        val copied = mutableListOf<String>()
        // The first lambda is the retry callback and the second the copy callback; each records
        // the message's id or content.
        val adapter = VehicleMessageAdapter({ retried += it.id }, { copied += it.content })
        adapter.submitList(listOf(
            SentMdtMessageData(7, "now", "hello", MDTMessageStatus.Failed),
            SentMdtMessageData(9, "now", "on its way", MDTMessageStatus.Sending),
            ReceivedMdtMessageData(8, "now", "hi", MDTMessageStatus.Delivered, "driver")))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Holders are created and bound by hand for the view type at each position, so no layout
        // pass runs.
        fun holder(position: Int) = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            .also { adapter.bindViewHolder(it, position) }

        val failed = holder(0) as SentMessageViewHolder
        assertEquals(View.VISIBLE, failed.binding.retryIcon.visibility)
        failed.binding.retryIcon.performClick()
        // A long press on a sent row's text copies its content.
        failed.binding.contentText.performLongClick()
        val sending = holder(1) as SentMessageViewHolder
        assertEquals(View.GONE, sending.binding.retryIcon.visibility)
        assertEquals(View.VISIBLE, sending.binding.sendingProgress.visibility)
        val received = holder(2) as ReceivedMessageViewHolder
        assertEquals("driver", received.binding.subtitle.text.toString())
        // On a received row the long press is on the title view.
        received.binding.title.performLongClick()

        // Only the failed row's retry was clicked, giving its id 7.
        assertEquals(listOf(7L), retried)
        // Copies arrive in long-press order: the sent row first, then the received one.
        assertEquals(listOf("hello", "hi"), copied)
    }
}

/*
 * Checks the message-template view models end to end on a real Room database, without screens. The
 * add and edit view models share one presenter, and the list view model reads through the same
 * local data source, so a template saved by one shows up in the list. The steps must run in order:
 * the added template's id feeds the edit step, and the edited row is then deleted. The await
 * helper lets main-looper work and background threads finish between steps.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.os.Looper
import app.settings.messagetemplate.list.MessageTemplateInteractor
import app.settings.messagetemplate.list.MessageTemplateRepository
import app.settings.messagetemplate.list.MessageTemplateViewModel
import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.state.ContentState
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.newLocalDataSource
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add.AddMessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit.EditMessageTemplateViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf

/** The template list, add and edit screens' view models on the real database. */
@RunWith(HostRunner::class)
class MessageTemplateJobsTest {

    /**
     * Lazy so the database is built only when a test uses it; it needs Koin started, here by the
     * runner.
     */
    private val db: DispatcherRoomDatabase by lazy { DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf()) }

    @After
    fun stop() {
        db.close()
        // Clearing the static session keeps this test's session out of later tests.
        SessionHolder.session = null
    }

    private fun await(what: String, done: () -> Boolean) {
        // Up to 400 rounds of 100 ms main-looper time plus a 10 ms real sleep for background
        // threads, about 40 s of looper time and at least 4 s of wall time, before failing with
        // the given step name.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        fail("Never: $what")
    }

    @Test
    fun templateIsAddedEditedAndDeleted() {
        val presenter = AddEditMessageTemplatePresenter(MessageTemplateLocalSource(newLocalDataSource(db)))
        val list = MessageTemplateViewModel(MessageTemplateInteractor(MessageTemplateRepository(presenter.addEditMessageTemplateInteractor.localDataSource)))
        // Null unless the list is in the loaded state, so waiting on its size also waits for
        // loading.
        fun shown() = (list.currentState as? ContentState.Loaded<*>)?.data

        val add = AddMessageTemplateViewModel(presenter)
        add.title.set(" Late ")
        // Saving stays disabled while the message is empty, even with a title.
        assertEquals(false, add.currentState.isSaveEnabled)
        add.message.set("Running 10 minutes late")
        // The title reads back as Late without the spaces, and saving turns on once both fields
        // are filled.
        assertEquals("Late" to true, add.title.get() to add.currentState.isSaveEnabled)
        // A new template is passed with id 0; the stored row gets its own id, read back from the
        // list below.
        add.saveMessageTemplate(MessageTemplateData(add.title.get()!!, add.message.get()!!, 0))
        await("added") { shown()?.size == 1 }
        val added = shown()!!.single() as MessageTemplateData

        val edit = EditMessageTemplateViewModel(added.id, presenter)
        // The edit view model loads the template by id in the background, so its fields are empty
        // until this wait passes.
        await("loaded for editing") { edit.message.get() == "Running 10 minutes late" }
        edit.message.set("Running 20 minutes late")
        edit.saveMessageTemplate(MessageTemplateData(edit.title.get()!!, edit.message.get()!!, 0))
        // The save passes id 0, yet the list shows the row under the added id with the old title,
        // so editing updates that row and does not insert a new one.
        await("edited") { shown() == listOf(MessageTemplateData("Late", "Running 20 minutes late", added.id)) }

        list.delete(shown()!!.single() as MessageTemplateData)
        // Deleting the last template puts the list in the Empty state, not in Loaded with an empty
        // list.
        await("deleted") { list.currentState is ContentState.Empty }
    }
}

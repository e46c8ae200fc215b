package app.peldatix.ui

import app.peldatix.ui.mapping.MessageMapper
import d.a.a.a.a.a.i.f.mapping.MessageMapperParams
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import eu.melnera.architecture.viewmodel.JobViewModel
import java.util.concurrent.TimeUnit
import v.a.r.b

class PeldaTixViewModel(
    private val carId: Int,
    private val peldaTixPresenter: MessageMapperParams,
) : JobViewModel<PeldaTixViewState>(PeldaTixViewState()) {

    /**
     * Both are kept so that close can dispose them and stop further DAO updates.
     */
    private var unseenMessagesDisposable: b? = null
    private var messagesDisposable: b? = null

    init {
        // RxJava chain on the shrunk library types: throttle, subscribe on the background scheduler, observe on the main thread
        unseenMessagesDisposable =
            peldaTixPresenter.dependencies.localDataSource.mdtMessageDao
                .hasUnseenMessages(carId)
                .i(5, TimeUnit.SECONDS)
                .i(5, TimeUnit.SECONDS)
                .h(v.a.v.a_2.c)
                .c(v.a.q.a.a_2.a())
                .d(
                    ActionConsumer<Boolean> {
                        displayHasUnseenMessages(it)
                    },
                    ActionConsumer<Throwable> {
                        // On error the unseen flag falls back to false rather than keeping a stale
                        // value.
                        displayHasUnseenMessages(false)
                    }
                )

        messagesDisposable =
            peldaTixPresenter.dependencies.localDataSource.mdtMessageDao
                .loadMessageEntity(carId)
                .b { entities -> entities.map { it.toMdtMessage() } }
                .i(5, TimeUnit.SECONDS)
                .b(MessageMapper(peldaTixPresenter))
                .i(5, TimeUnit.SECONDS)
                .h(v.a.v.a_2.c)
                .c(v.a.q.a.a_2.a())
                .d(
                    ActionConsumer<List<MdtMessageData>> {
                        displayPeldaTixData(it)
                    },
                    ActionConsumer<Throwable> {
                        // An error shows an empty list instead of propagating.
                        displayPeldaTixData(emptyList())
                    }
                )
    }

    override fun close() {
        // Disposing stops callbacks into this view model after it is closed.
        super.close()
        unseenMessagesDisposable?.dispose()
        messagesDisposable?.dispose()
    }
}

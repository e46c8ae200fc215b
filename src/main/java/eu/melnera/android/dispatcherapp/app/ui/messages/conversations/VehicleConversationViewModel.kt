/*
 * Streams all messages from the message DAO, maps them to conversation items and publishes them as
 * ConversationsViewState. A load starts at construction and again whenever the signed-in user's
 * vehicle identification preference changes. Each load disposes the previous subscription, so one
 * stream runs at a time. onCleared removes the listener and ends the stream.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.conversations

import android.content.SharedPreferences
import app.conversations.ui.ConversationsViewState
import app.mapping.ConversationMapper as VehicleConversationListMapper
import d.a.a.a.a.session.SessionHolder
import app.conversations.mapper.ConversationMapper
import app.conversations.mapper.ConversationMapperDependencies
import app.conversations.mapper.model.ConversationItem
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VehicleConversationViewModel(
    private val conversationsPresenter: ConversationMapperDependencies,
    private val sharedPreferences: SharedPreferences
) : JobViewModel<ConversationsViewState>(ConversationsViewState()) {

    /**
     * Public so the fragment can dispose it when hidden.
     */
    var disposable: Disposable? = null
    /**
     * Kept in a field because SharedPreferences holds listeners weakly, and onCleared must
     * unregister this same instance.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener

    init {
        // Reload when the vehicle identification setting of the signed-in user changes
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            val username = SessionHolder.session?.user?.username ?: ""
            // The key is per user, e.g. user "driver1" matches "VEHICLE_IDENTIFICATION_driver1";
            // other users' keys are ignored.
            if (key == "VEHICLE_IDENTIFICATION_" + username) {
                loadConversations()
            }
        }

        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        loadConversations()
    }

    override fun onCleared() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        disposable?.dispose()
        super.onCleared()
    }

    fun loadConversations() {
        disposable?.dispose()

        // Read once per load, so a new identification type applies only after the next load.
        val vehicleIdentificationType = conversationsPresenter.generalSettingsInteractor.getVehicleIdentificationType()

        // The first map runs on every DAO emission. throttleLatest then passes at most one list
        // per 5 seconds, keeping the most recent, so a burst of changes yields the first and the
        // latest. The second mapper runs only on the lists that pass. Work happens on the io
        // scheduler, and results arrive on the main thread.
        disposable = conversationsPresenter.conversationsInteractor.localDataSource.mdtMessageDao
            .getAllMessages()
            .map(VehicleConversationListMapper)
            .throttleLatest(5, TimeUnit.SECONDS)
            .map(ConversationMapper(conversationsPresenter, vehicleIdentificationType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onConversationsDataLoaded, this::onConversationsDataError)
    }

    private fun onConversationsDataLoaded(conversations: List<ConversationItem>) {
        // Clears loading and derives isEmpty from the size, e.g. 0 items shows the empty view.
        setState(currentState.copy(isLoading = false, isEmpty = conversations.isEmpty(), data = conversations))
    }

    /**
     * Only logs; the state is left as it was, and the Rx stream ends after an error until
     * loadConversations runs again.
     */
    private fun onConversationsDataError(throwable: Throwable) {
        Timber.e("Error getting vehicle conversation data, ${throwable.message}")
    }
}

/*
 * Checks the dependency graph that the application starts under the host runner. The first test
 * resolves each screen's view model and shared helpers from the global Koin instance: types built
 * without arguments, types built from one parameter, and the alarm view model under both of its
 * names; any missing or broken definition throws and fails the test. The second test writes server
 * addresses into the default shared preferences, runs the login interactor's server setup, and
 * then checks that the base URL interceptor, the OkHttp client and the web socket data source all
 * carry those addresses.
 */
package app.descriptors

import androidx.preference.PreferenceManager
import app.alarm.ui.AlarmsViewModel
import app.settings.messagetemplate.list.MessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.MapListCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel.QuaveRelCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.VehicleDetailsCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add.AddMessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit.EditMessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel
import androidx.test.core.app.ApplicationProvider
import app.driver.personal.DriverPersonalViewModel
import app.driver.times.list.QuaveRelViewModel
import app.messages.newmessages.NewMessageViewModel
import app.messages.shared.SendMessageViewModel
import app.messages.templates.TemplateMessagePickerViewModel
import app.network.interceptor.BaseUrlInterceptor
import app.vehiclemessages.ui.VehicleMessagesViewModel
import app.settings.preferences.VehicleDisplayPreferences
import app.ui.login.LoginViewModel
import app.ui.settings.filter.list.VehicleFilterViewModel
import app.dashboard.DashboardContainerViewModel
import app.vehicle.details.adapter.VehicleDetailsViewModel
import d.a.a.a.a.a.notifications.NotificationsViewModel
import d.a.a.a.a.view.DateTimeFormatter
import dashboard.main.DashboardViewModel
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.ui.activity.connection.ConnectionViewModel
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.PushNotificationViewModel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.VehicleContactSelectionViewModel
import eu.melnera.android.dispatcherapp.app.ui.messages.conversations.VehicleConversationViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

@RunWith(HostRunner::class)
class KoinGraphTest {

    /** The graph the application starts gives every screen in the build what it asks for. */
    @Test
    fun startedGraphResolvesWhatTheScreensAskFor() {
        // GlobalContext.get() throws if Koin has not been started, so this relies on the runner
        // having started the application's graph.
        val koin = GlobalContext.get().koin
        // Each get is made only for its effect: resolution must succeed, and the returned instance
        // is dropped. No qualifier and no parameters are passed.
        listOf(AuthenticationViewModel::class, ConnectionViewModel::class, PushNotificationViewModel::class,
            DashboardViewModel::class, DashboardContainerViewModel::class, LoginViewModel::class,
            MapViewModel::class, VehicleListViewModel::class, NotificationsViewModel::class,
            DriverListViewModel::class, VehicleFilterViewModel::class, VehicleConversationViewModel::class,
            TemplateMessagePickerViewModel::class, SendMessageViewModel::class, NewMessageViewModel::class,
            VehicleContactSelectionViewModel::class, VehicleDisplayPreferences::class, DateTimeFormatter::class,
            MessageTemplateViewModel::class, AddMessageTemplateViewModel::class, MapListCustomizationViewModel::class,
            QuaveRelCustomizationViewModel::class, VehicleDetailsCustomizationViewModel::class
        ).forEach { koin.get<Any>(it, null, null) }
        // These definitions take a parameter, so each one is resolved with the single value 7
        // passed through parametersOf; a definition that reads a second parameter would throw
        // here.
        listOf(DriverViewModel::class, QuaveRelViewModel::class, DriverPersonalViewModel::class,
            VehicleMessagesViewModel::class, VehicleViewModel::class, VehicleDetailsViewModel::class,
            EditMessageTemplateViewModel::class, WaysViewModel::class
        ).forEach { koin.get<Any>(it, null) { parametersOf(7) } }
        // The alarm view model is bound twice under string qualifiers; both names must resolve
        // with the same single parameter.
        listOf("vehicle_alarm_view_model", "driver_alarm_view_model")
            .forEach { koin.get<AlarmsViewModel>(AlarmsViewModel::class, named(it)) { parametersOf(7) } }
    }

    /** The server addresses typed in the settings reach the HTTP client and the hub at login. */
    @Test
    fun loginPointsTheClientsAtTheConfiguredServer() {
        // commit writes synchronously, so both values are stored before configureServer reads
        // them; the keys must be the ones that setup reads.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("WEMAPI_SERVER_ADDRESS", "http://127.0.0.1:8/Proxy")
            .putString("WEBSOCKET_SERVER_ADDRESS", "http://127.0.0.1:8/Hub").commit()
        val koin = GlobalContext.get().koin
        // Runs the login-time setup that copies the stored addresses into the network objects
        // checked below.
        koin.get<LoginInteractor>(LoginInteractor::class, null, null).configureServer("WTdispatcher")

        // The interceptor is bound under a qualifier named after its own type, so it must be
        // fetched with that qualifier.
        val interceptor = koin.get<BaseUrlInterceptor>(BaseUrlInterceptor::class, named<BaseUrlInterceptor>(), null)
        assertEquals("http://127.0.0.1:8/Proxy", interceptor.baseUrl)
        // interceptors() lists the client's application interceptors, so this shows that requests
        // built by this client pass through the configured base URL.
        assertTrue(koin.get<OkHttpClient>(OkHttpClient::class, null, null).interceptors().contains(interceptor))
        // The hub address reaches the web socket source separately from the HTTP one.
        assertEquals("http://127.0.0.1:8/Hub", koin.get<WebSocketDataSource>(WebSocketDataSource::class, null, null).serverUrl)
    }
}

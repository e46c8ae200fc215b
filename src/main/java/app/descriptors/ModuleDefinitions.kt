/*
 * Declares the app's Koin dependency graph as eight modules: ViewModels, the Room database and its
 * DAOs, interactors and repositories, networking, formatters and helpers, presenters, encrypted
 * preferences, and credential validators. Loading a module builds nothing. Each definition's
 * lambda runs only when something asks for its type, and every get() inside it resolves that
 * argument by the constructor parameter's type, or by a qualifier where one is given. A single
 * gives one shared instance per Koin container, a factory gives a new instance per request, and a
 * viewModel gives one instance per ViewModel owner. The modules refer to each other, so all of
 * them must be loaded together.
 */
package app.descriptors

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.alarm.ui.AlarmsViewModel
import app.alarm.vehicle.VehicleInteractors
import app.alarms.VehicleAlarmsHolder
import app.context.ContextHolder
import app.crypto.KeyStoreManager
import app.dashboard.DashboardContainerViewModel
import app.dashboard.DashboardContextHolder
import dashboard.main.DashboardViewModel
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.RouteDao
import app.data.dao.SyncDao
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.quaverel.mapper.QuaveRelCustomizationMapper
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.labels.main.MainLabelProvider
import app.driver.alarms.DriverAlarmsProvider
import app.driver.list.local.DriversLocalSource
import app.driver.list.mapping.DriverListDependencies
import app.driver.personal.DriverPersonalViewModel
import app.driver.personal.data.DriverLocalDataSource
import app.driver.personal.presentation.DriverPersonalPresenter
import app.driver.personal.presentation.DriverStringProvider
import app.driver.times.list.QuaveRelViewModel
import app.icon.mapping.IconMapper
import app.icon.mapping.VehicleIconInitializer
import app.icon.mapping.VehicleTextFormatter
import app.messages.datasource.TemplateMessageDataSource
import app.messages.di.LocalDataSourceHolder
import app.messages.mapping.TemplateMessageInteractorHolder
import app.messages.newmessages.NewMessageViewModel
import app.messages.shared.SendMessageViewModel
import app.messages.templates.TemplateMessageViewModel
import app.network.DispatcherApi
import app.network.DispatcherService
import app.network.RpcApi
import app.network.interceptor.BaseUrlInterceptor
import d.a.a.a.a.a.notifications.NotificationsViewModel
import app.notifications.local.NotificationsInteractor
import app.notifications.mapping.NotificationMapperDeps
import app.settings.messagetemplate.list.MessageTemplateInteractor
import app.settings.messagetemplate.list.MessageTemplateRepository
import app.settings.messagetemplate.list.MessageTemplateViewModel
import app.settings.preferences.VehicleDisplayPreferences
import app.sensor.format.digital.DigitalSensorFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import app.sensor.format.can.CanSensorFormatter
import app.status.TachoStatusLabels
import app.ui.login.LoginViewModel
import app.ui.login.presenter.LoginPreferences
import app.ui.login.validation.CredentialsValidator
import app.ui.login.validation.PasswordValidator
import app.ui.login.validation.SubuserSchemeValidator
import app.ui.login.validation.UsernameValidator
import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import app.ui.messages.contactselection.view.VehicleContactSelectionViewModel
import app.ui.messages.vehiclemessages.data.MessageDataSourceHolder
import app.ui.settings.filter.list.VehicleFilterViewModel
import app.ui.vehiclelist.adapter.local.VehicleLocalSource
import app.ui.vehiclelist.display.CustomizedDataFormatter
import app.ui.vehiclelist.display.DrivingTimeValueFormatter
import app.ui.vehiclelist.display.TachoStatusIconFormatter
import app.ui.vehiclelist.display.VehicleListRepository
import app.vehicle.details.adapter.VehicleDetailsViewModel
import app.vehicle.map.data.VehicleMapRepository
import d.a.a.a.a.a.i.f.mapping.MessageMapperParams
import app.vehiclemessages.ui.VehicleMessagesViewModel
import app.conversations.data.ConversationsRepository
import app.conversations.mapper.ConversationDateFormatter
import app.conversations.mapper.ConversationMapperDependencies
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.NumberFormatter
import d.a.a.a.a.view.StringResolver
import dashboard.container.interactor.DashboardContainerInteractor
import dashboard.container.presenter.DashboardContainerPresenter
import vehicle.details.formatting.SensorFormatter
import vehicle.details.formatting.analog.AnalogSensorFormatter
import vehicle.details.formatting.analog.AnalogSensorNameFormatter
import vehicle.details.sources.DataSources
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.ui.activity.connection.ConnectionViewModel
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.PushNotificationViewModel
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.MapInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain.QuaveRelInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.PushNotificationInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.VehicleContactSelectionPresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain.SendMessageInteractor
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.conversations.VehicleConversationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel.QuaveRelCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.MapListCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.presentation.MapListCustomizationPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.VehicleDetailsCustomizationViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.presentation.VehicleDetailsCustomizationPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.VehicleFilterPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add.AddMessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit.EditMessageTemplateViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation.WaysPresenter
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import t.d.a.l
import t.d.a.s_2
import com.google.gson.GsonBuilder
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

/**
 * Each get() here is checked only when its ViewModel is first requested, not when the module
 * loads. A constructor parameter with no matching definition fails at that moment, on the screen
 * that needs it. The number of get() calls must equal the constructor's parameter count, but each
 * type is inferred from its position.
 */
val viewModelModule = module {

    viewModel { AuthenticationViewModel(get(), get()) }
    viewModel { ConnectionViewModel(get(), get()) }
    viewModel { PushNotificationViewModel(get(), get()) }
    viewModel { DashboardContainerViewModel(get(), get()) }
    viewModel { DashboardViewModel(get()) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { MapViewModel(get(), get(), get(), get()) }
    viewModel { VehicleListViewModel(get(), get(), get(), get(), get()) }
    viewModel { NotificationsViewModel(get(), get(), get(), get()) }
    viewModel { DriverListViewModel(get(), get(), get()) }
    viewModel { DriverViewModel(get(), get(), get()) }
    // Eight get() calls, one per VehicleViewModel constructor parameter. If a parameter is added
    // to that constructor, this call needs one more get().
    viewModel { VehicleViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { VehicleDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The same AlarmsViewModel class is registered twice, told apart only by the string qualifier.
    // Callers must ask for the ViewModel by one of these two names, because an unqualified request
    // finds no AlarmsViewModel. The presenter names must match, character for character, the
    // factories in presentersModule.
    viewModel(named("vehicle_alarm_view_model")) { AlarmsViewModel(get(named("vehicle_alarm_presenter"))) }
    // Driver flavour of the line above. Only the qualified presenter passed in differs, and it is
    // backed by DriverAlarmsInteractor.
    viewModel(named("driver_alarm_view_model")) { AlarmsViewModel(get(named("driver_alarm_presenter"))) }
    viewModel { VehicleContactSelectionViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { VehicleMessagesViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { NewMessageViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SendMessageViewModel(get(), get(), get(), get()) }
    viewModel { TemplateMessageViewModel(get()) }
    viewModel { VehicleConversationViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { VehicleFilterViewModel(get(), get()) }
    viewModel { MapListCustomizationViewModel(get(), get()) }
    viewModel { QuaveRelCustomizationViewModel(get(), get()) }
    viewModel { VehicleDetailsCustomizationViewModel(get(), get()) }
    viewModel { MessageTemplateViewModel(get(), get()) }
    viewModel { AddMessageTemplateViewModel(get(), get(), get()) }
    viewModel { EditMessageTemplateViewModel(get(), get(), get()) }
    // Takes no dependencies, so this definition needs nothing else from the graph.
    viewModel { WaysViewModel() }
    viewModel { QuaveRelViewModel(get(), get()) }
    viewModel { DriverPersonalViewModel(get(), get()) }
}

/**
 * Holds storage and the synchronisation object. Every definition here is a single, so all
 * consumers share one database, one set of DAOs and one MoMoDataSync.
 */
val dataSourceModule = module {
    // Requests for the DispatcherApi interface receive this DispatcherService. A request for the
    // concrete DispatcherService type would not match, because the binding is declared as the
    // interface.
    single<DispatcherApi> { DispatcherService(get()) }
    single { LocalDataSource() }
    // The DAO singletons below each fetch this one database instance, so every DAO works against
    // the same Room database object.
    single { DispatcherRoomDatabase.getDatabase(get()) }
    single<DriverDao> { get<DispatcherRoomDatabase>().driverDao() }
    single<PoiDao> { get<DispatcherRoomDatabase>().poiDao() }
    single<PoiCoordinateDao> { get<DispatcherRoomDatabase>().poiCoordinateDao() }
    single<RouteDao> { get<DispatcherRoomDatabase>().routeDao() }
    single<CarDao> { get<DispatcherRoomDatabase>().carDao() }
    single<SyncDao> { get<DispatcherRoomDatabase>().syncStatusDao() }
    single<EventSummaryDao> { get<DispatcherRoomDatabase>().eventSummaryDao() }
    single<DocumentDao> { get<DispatcherRoomDatabase>().documentDao() }
    single<MessageTemplateDao> { get<DispatcherRoomDatabase>().messageTemplateDao() }
    single<MessageDao> { get<DispatcherRoomDatabase>().messageDao() }
    single<EventDao> { get<DispatcherRoomDatabase>().eventDao() }
    single<VehicleEventDao> { get<DispatcherRoomDatabase>().vehicleEventDao() }
    single<NotificationDao> { get<DispatcherRoomDatabase>().notificationsDao() }
    single<DriverEventDao> { get<DispatcherRoomDatabase>().driverEventDao() }
    // Created lazily on first injection. Its six dependencies are resolved by type at that moment
    // from whatever modules are loaded.
    single { MoMoDataSync(get(), get(), get(), get(), get(), get()) }
}

/**
 * Mixes factory and single. A factory returns a fresh object per injection, so state kept inside
 * one of them is not shared between screens. The two alarm interactors are the exceptions and are
 * shared.
 */
val interactorsModule = module {
    factory { LoginInteractor(get(), get()) }
    factory { AuthenticationInteractor(get()) }
    factory { MapInteractor(get(), get(), get(), get(), get()) }
    factory { VehicleDisplayPreferences(get()) }
    factory { VehicleLocalSource(get()) }
    factory { DataSources() }
    // Registered under its class name as a qualifier and not under the default slot. A plain
    // get<VehicleAlarmsInteractor>() therefore finds nothing. The vehicle alarm presenter asks
    // with this same qualifier, and every such presenter receives this one shared instance.
    single(qualifier = named<VehicleAlarmsInteractor>()) {
        VehicleAlarmsInteractor(get(), get(), get(), get(), get())
    }
    // Same pattern as the vehicle interactor: reachable only through the
    // named<DriverAlarmsInteractor>() qualifier, and shared by every driver alarm presenter.
    single(qualifier = named<DriverAlarmsInteractor>()) { DriverAlarmsInteractor(get(), get(), get(), get()) }
    factory { LocalDataSourceHolder(get()) }
    factory { ConversationsRepository(get(), get()) }
    factory { MessageDataSourceHolder(get()) }
    factory { GeocodeInteractor(get()) }
    // Written fully qualified because a different class with the same simple name,
    // LocalDataSourceHolder, is imported and registered above. These are two distinct types, so
    // the two definitions do not clash.
    factory { app.repository.local.LocalDataSourceHolder(get()) }
    factory { MessageTemplateLocalSource(get()) }
    factory { MessageTemplateRepository(get()) }
    factory { SendMessageInteractor(get(), get()) }
    factory { TemplateMessageDataSource(get()) }
    factory { DashboardContainerInteractor(get(), get()) }
    factory { MapListCustomizationInteractor(get()) }
    factory { QuaveRelCustomizationInteractor(get()) }
    factory { VehicleDetailsCustomizationInteractor(get()) }
    factory { VehicleMapRepository(get(), get(), get()) }
    factory { NotificationsInteractor(get(), get(), get()) }
    factory { DriversLocalSource(get()) }
    factory { PushNotificationInteractor(get(), get()) }
    factory { QuaveRelInteractor(get()) }
    factory { DriverLocalDataSource(get()) }
}

/**
 * Builds the HTTP and hub networking. The client, Gson, Retrofit, the RPC proxy, the hub
 * connection and the web-socket source are all singles, so the whole app shares one of each.
 */
val networkModule = module {

    // Both interceptors are registered as Interceptor, told apart by a type qualifier.
    single<Interceptor>(named<BaseUrlInterceptor>()) { BaseUrlInterceptor(get()) }
    single<Interceptor>(named<HttpLoggingInterceptor>()) { HttpLoggingInterceptor() }
    // OkHttp runs application interceptors in the order they were added. BaseUrlInterceptor
    // therefore handles each request first, and the logger sees the request as that interceptor
    // passed it on.
    single {
        OkHttpClient.Builder()
            .addInterceptor(get<Interceptor>(named<BaseUrlInterceptor>()))
            .addInterceptor(get<Interceptor>(named<HttpLoggingInterceptor>()))
            .build()
    }
    // Lenient Gson accepts some malformed JSON, such as unquoted names, that strict parsing would
    // reject. Retrofit below injects this same instance.
    single { GsonBuilder().setLenient().create() }
    single {
        // The empty parametersOf() passes no values. The OkHttpClient single above reads no
        // parameters, so this resolves to the same shared client as a plain get().
        val okHttpClient: OkHttpClient = get(parameters = { parametersOf() })
        Retrofit.Builder()
            .baseUrl("https://api.dispatcher.example/")
            .addConverterFactory(GsonConverterFactory.create(get(parameters = { parametersOf() })))
            .client(okHttpClient)
            .build()
    }
    // Retrofit builds the RpcApi proxy once from the shared Retrofit, so every call made through
    // this interface uses the client, base URL and Gson configured above.
    single { get<Retrofit>().create(RpcApi::class.java) }
    // One HubConnection is built and shared by all consumers. With the SignalR client, building
    // does not connect; the connection starts only when start() is called on it.
    single<HubConnection> { HubConnectionBuilder.create("https://hub.dispatcher.example/").build() }
    single { WebSocketDataSource(get()) }
}

/**
 * Formatters, label providers and context holders. Stateless formatters are factories.
 * NumberFormatter, the date formatter for conversations, the status labels and both context
 * holders are singles, so any state they keep is visible app-wide.
 */
val othersModule = module {

    single { t.b.d.a.a.b() }
    single { LoginPreferences(get()) }
    single { IconMapper() }
    single { VehicleIconInitializer(get(), get(), get()) }
    single { VehicleTextFormatter(get(), get(), get(), get()) }
    factory { DigitalSensorNameFormatter(get()) }
    // The first argument is resolved with an empty parameter list, which matters only if that
    // definition reads parameters. The other four arguments are resolved by type as usual.
    factory { DigitalSensorFormatter(get(parameters = { parametersOf() }), get(), get(), get(), get()) }
    factory { AnalogSensorNameFormatter(get()) }
    factory { AnalogSensorFormatter(get()) }
    // Fully qualified because another class named AnalogSensorNameFormatter, from a different
    // package, is registered two lines above. Each type resolves only to its own definition.
    factory { app.sensor.format.can.AnalogSensorNameFormatter(get()) }
    factory {
        // Five positional arguments; the first and fourth are resolved with empty parameter lists,
        // just like the first argument of DigitalSensorFormatter.
        CanSensorFormatter(
            get(parameters = { parametersOf() }),
            get(),
            get(),
            get(
                parameters = { parametersOf() }),
            get(),
        )
    }
    factory { SensorFormatter(get(), get(), get(), get()) }
    factory { QuaveRelLabelProvider(get()) }
    factory { MainLabelProvider(get()) }
    factory { DrivingTimeValueFormatter() }
    factory { CustomizedDataFormatter(get(), get()) }
    factory { DateTimeFormatter(get()) }
    factory { TachoStatusIconFormatter() }
    single { NumberFormatter() }
    single { ConversationDateFormatter(get()) }
    single { TachoStatusLabels(get()) }
    single { ContextHolder(get()) }
    single { DashboardContextHolder(get()) }
    factory { DriverStringProvider(get()) }
    single { s_2(get(), get(), get()) }
    single { l(get()) }
    single { StringResolver(get(), get(), get()) }
}

/**
 * Every definition here is a factory, so each ViewModel or holder that injects one gets its own
 * instance, and no presenter state leaks between screens.
 */
val presentersModule = module {

    factory { LoginPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Twenty-one get() calls, one for each MapPresenter constructor parameter in order. The types
    // come from the constructor, so reordering its parameters needs no edit here, but adding or
    // removing one does.
    factory { MapPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Thirty-one positional dependencies, resolved afresh on each injection because this is a
    // factory. The same count rule applies: the number of get() calls must track the constructor's
    // arity.
    factory { VehicleListRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VehicleAlarmsHolder(get(), get(), get(), get(), get(), get(), get()) }
    factory { DriverAlarmsProvider(get(), get(), get(), get()) }
    factory { VehicleDetailsPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VehicleContactSelectionPresenter(get(), get(), get(), get(), get()) }
    factory { MessageMapperParams(get(), get(), get(), get()) }
    factory { ConversationMapperDependencies(get(), get(), get(), get()) }
    // The string name is the one the vehicle AlarmsViewModel requests. The presenter wraps the
    // shared, qualified VehicleAlarmsInteractor.
    factory(named("vehicle_alarm_presenter")) { AlarmsPresenter(get(named<VehicleAlarmsInteractor>())) }
    // Driver counterpart of the presenter above, wired to the qualified DriverAlarmsInteractor.
    factory(named("driver_alarm_presenter")) { AlarmsPresenter(get(named<DriverAlarmsInteractor>())) }
    factory { VehicleFilterPresenter(get(), get(), get(), get()) }
    factory { AddEditMessageTemplatePresenter(get(), get(), get(), get()) }
    factory { MessageTemplateInteractor(get(), get()) }
    factory { SendMessagePresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { TemplateMessageInteractorHolder(get(), get()) }
    factory { DashboardContainerPresenter(get(), get(), get()) }
    factory { MapListCustomizationPresenter(get(), get()) }
    factory { QuaveRelCustomizationMapper(get(), get()) }
    factory { VehicleDetailsCustomizationPresenter(get(), get()) }
    factory { WaysPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { NotificationMapperDeps(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { DriverListDependencies(get(), get(), get(), get()) }
    factory { VehicleInteractors(get(), get(), get(), get()) }
    factory { QuaveRelPresenter(get(), get()) }
    factory { DriverPersonalPresenter(get(), get()) }
}

/**
 * Holds the key-store helper and the app's SharedPreferences. Both are singles and are created on
 * first request.
 */
val dataPersistenceModule = module {

    single { KeyStoreManager() }
    // Bound to the plain SharedPreferences interface with no qualifier, so every unqualified
    // SharedPreferences request resolves to this encrypted file. The get() must find a Context
    // definition in the container. MasterKeys.getOrCreate reuses or creates the AES-256-GCM key in
    // the Android Keystore and returns its alias. Keys are encrypted deterministically with
    // AES256-SIV so that lookups by key still work, and values are encrypted with AES256-GCM.
    single<SharedPreferences> {
        EncryptedSharedPreferences.create(
            "password",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            get(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}

// Credential validators, each also registered under its own type as qualifier.
val validatorsModule = module {
    // An unqualified get<CredentialsValidator>() never reaches this definition. It returns the
    // plain instance registered last, and only a request qualified by UsernameValidator returns
    // this one.
    factory<CredentialsValidator>(named<UsernameValidator>()) { UsernameValidator() }
    factory<CredentialsValidator>(named<PasswordValidator>()) { PasswordValidator() }
    factory<CredentialsValidator>(named<SubuserSchemeValidator>()) { SubuserSchemeValidator() }
    // The default, unqualified CredentialsValidator binding. It is a factory, so each injection
    // gets a new object.
    factory { CredentialsValidator() }
}

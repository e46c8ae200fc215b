/*
 * Builds the app's Koin dependency graph as eight modules in one object: keystore and preferences,
 * view models, remote and database sources with their DAOs, interactors and repositories, the HTTP
 * and SignalR clients, formatters and helpers, presenters, and credential validators. Definitions
 * find each other only by type, and sometimes by qualifier, through get() or through builder
 * functions handed the resolving scope and the caller's parameters. A definition can therefore
 * depend on one declared in any other module, so every module it reaches must be loaded before it
 * is resolved. Only the two modules built with createdAtStart = true have their singles created
 * when Koin starts.
 */
package app.descriptors

import android.content.SharedPreferences
import app.evrefen.quaverel.mapper.QuaveRelCustomizationMapper
import app.settings.messagetemplate.list.MessageTemplateInteractor
import app.settings.messagetemplate.list.MessageTemplateRepository
import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import app.vehicle.map.data.VehicleMapRepository
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.presentation.MapListCustomizationPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.presentation.VehicleDetailsCustomizationPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation.WaysPresenter
import unnamed.AlarmItemFactory
import unnamed.AlarmsPresenterDefinition
import app.alarm.vehicle.VehicleInteractors
import app.crypto.KeyStoreManager
import app.data.dao.CarDao
import vehicle.details.sources.DataSources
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
import app.driver.list.local.DriversLocalSource
import app.driver.list.mapping.DriverListDependencies
import app.driver.personal.data.DriverLocalDataSource
import app.driver.personal.presentation.DriverPersonalPresenter
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.messages.datasource.TemplateMessageDataSource
import app.messages.mapping.TemplateMessageInteractorHolder
import app.network.DispatcherService
import app.network.RpcApi
import app.network.interceptor.BaseUrlInterceptor
import app.notifications.local.NotificationsInteractor
import app.notifications.mapping.NotificationMapperDeps
import app.conversations.data.ConversationsRepository
import app.repository.local.LocalDataSourceHolder
import app.sensor.format.can.CanSensorFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.ui.login.validation.CompositeCredentialsValidator
import app.ui.login.validation.CredentialsValidator
import app.ui.login.validation.PasswordValidator
import app.ui.login.validation.SubuserSchemeValidator
import app.ui.login.validation.UsernameValidator
import app.ui.messages.vehiclemessages.data.MessageDataSourceHolder
import app.ui.vehiclelist.adapter.local.VehicleLocalSource
import app.ui.vehiclelist.display.VehicleListRepository
import com.google.gson.GsonBuilder
import com.mapsupport.icons.marker.factory.IconFactory
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import dashboard.container.interactor.DashboardContainerInteractor
import dashboard.container.presenter.DashboardContainerPresenter
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.di.*
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.MapInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain.QuaveRelInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.PushNotificationInteractor
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain.SendMessageInteractor
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.VehicleFilterPresenter
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor
import eu.melnera.android.dispatcherapp.networking.SignalRDataSource
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vehicle.details.formatting.SensorFormatter

object DescriptorHolder {

    // The last argument is the default-argument mask of the call.
    val requiredStringDescriptor = module(createdAtStart = true, override = false) {
        // Because the module sets createdAtStart, both singles here are built eagerly when Koin
        // starts, so a failure in either builder shows up at startup rather than at first
        // injection. With override = false, a second definition of the same type and qualifier in
        // any loaded module is an error rather than a silent replacement.
        single<KeyStoreManager> { KeyStoreManagerFactory(this, it) }
        // The settings screens write the default <package>_preferences file; LocalDataSource reads it.
        single<SharedPreferences> { SharedPreferencesFactory(this, it) }
    }

    /**
     * The viewModel DSL ties each instance to the Android ViewModel lifecycle, so a screen keeps
     * the same instance across configuration changes. Each lambda hands the resolving scope (this)
     * and the injection-site parameters (it) to a builder function.
     */
    val optionalStringDescriptor = module(createdAtStart = false, override = false) {
        viewModel { ViewModelModuleDefinition1.instance(this, it) }
        viewModel { ViewModelModuleDefinition2.instance(this, it) }
        viewModel { PushNotificationViewModelFactory(this, it) }
        viewModel { DashboardContainerViewModelFactory(this, it) }
        viewModel { DashboardViewModelFactory(this, it) }
        viewModel { LoginViewModelFactory(this, it) }
        viewModel { MapViewModelFactory(this, it) }
        viewModel { VehicleListViewModelFactory(this, it) }
        viewModel { NotificationsViewModelFactory(this, it) }
        viewModel { ViewModelModuleDefinition10.instance(this, it) }
        viewModel { ViewModelModuleDefinition11.instance(this, it) }
        viewModel { ViewModelModuleDefinition12.instance(this, it) }
        viewModel { ViewModelModuleDefinition13.instance(this, it) }
        viewModel { ViewModelModuleDefinition16.instance(this, it) }
        viewModel { ViewModelModuleDefinition17.instance(this, it) }
        viewModel { ViewModelModuleDefinition18.instance(this, it) }
        viewModel { ViewModelModuleDefinition19.instance(this, it) }
        viewModel { ViewModelModuleDefinition20.instance(this, it) }
        viewModel { ViewModelModuleDefinition21.instance(this, it) }
        viewModel { VehicleFilterViewModelFactory(this, it) }
        viewModel { QuaveRelViewModelFactory(this, it) }
        viewModel { DriverPersonalViewModelFactory(this, it) }
        viewModel { MessageTemplateViewModelFactory(this, it) }
        viewModel { AddMessageTemplateViewModelFactory(this, it) }
        viewModel { EditMessageTemplateViewModelFactory(this, it) }
        viewModel { MapListCustomizationViewModelFactory(this, it) }
        viewModel { QuaveRelCustomizationViewModelFactory(this, it) }
        viewModel { VehicleDetailsCustomizationViewModelFactory(this, it) }
        viewModel { WaysViewModelFactory(this, it) }
        // These two AlarmItemFactory entries are told apart only by their string qualifiers. An
        // injection site must pass exactly "vehicle_alarm_view_model" or
        // "driver_alarm_view_model", because an unqualified request matches neither.
        viewModel(named("vehicle_alarm_view_model")) { AlarmItemFactory.VEHICLE(this, it) }
        viewModel(named("driver_alarm_view_model")) { AlarmItemFactory.DRIVER(this, it) }
    }

    /**
     * Covers the storage layer: remote service, websocket source, local source, the Room database
     * and its DAOs, and the MoMoDataSyncFactory result. All of them are singles, built once on
     * first lookup and then shared by every consumer.
     */
    val optionalLabelDescriptor = module(createdAtStart = false, override = false) {
        single<DispatcherService> { RemoteDataSourceFactory(this, it) }
        // SignalRDataSource is bound as WebSocketDataSource, so consumers must request the
        // interface type. Its constructor argument is resolved by type.
        single<WebSocketDataSource> { SignalRDataSource(get()) }
        single { LocalDataSourceFactory(this, it) }
        // Every DAO is taken from the one database.
        single { DispatcherRoomDatabaseFactory(this, it) }
        single<DriverDao> { DriverDaoProvider(this, it) }
        // This module is not created at start, so the first DAO taken through
        // get<DispatcherRoomDatabase>() triggers the build of the database single. Later DAOs
        // reuse that same instance.
        single<PoiDao> { get<DispatcherRoomDatabase>().poiDao() }
        single<PoiCoordinateDao> { get<DispatcherRoomDatabase>().poiCoordinateDao() }
        single<RouteDao> { RouteDaoProvider(this, it) }
        // The cast makes CarDao the bound type, so lookups must ask for CarDao. If the builder
        // returned another type, the ClassCastException would appear on first resolution, not at
        // startup.
        single { VehicleDaoDefinition(this, it) as CarDao }
        single<SyncDao> { get<DispatcherRoomDatabase>().syncDao() }
        single<EventSummaryDao> { get<DispatcherRoomDatabase>().eventSummaryDao() }
        single<DocumentDao> { VehicleFilterDaoProvider(this, it) }
        single<MessageTemplateDao> { get<DispatcherRoomDatabase>().messageTemplateDao() }
        single<MessageDao> { MdtMessageDaoProvider(this, it) }
        single<EventDao> { get<DispatcherRoomDatabase>().eventDao() }
        single<VehicleEventDao> { VehicleEventDaoProvider(this, it) }
        single<NotificationDao> { NotificationDaoProvider(this, it) }
        single<DriverEventDao> { get<DispatcherRoomDatabase>().driverEventDao() }
        single { MoMoDataSyncFactory(this, it) }
    }

    /**
     * Holds interactors, repositories and local sources, mostly as factories, so each lookup
     * builds a new instance. Only the two singles are created when Koin starts. Building them at
     * that point resolves their get() arguments, so the modules providing those must be loaded in
     * the same start call.
     */
    val requiredLabelDescriptor = module(createdAtStart = true, override = false) {
        factory { LoginInteractorDefinition(this, it) as LoginInteractor }
        factory { AuthenticationInteractorDefinition(this, it) as AuthenticationInteractor }
        // Each get() resolves a constructor argument by its parameter type, so each such type
        // needs one unqualified definition in a loaded module.
        factory { MapInteractor(get()) }
        factory { VehicleDisplayPreferences(get()) }
        factory { VehicleLocalSource(get()) }
        factory { DataSources(get(), get()) }
        // Because of the type-based qualifier, a plain get<VehicleAlarmsInteractor>() finds
        // nothing, and consumers must pass named<VehicleAlarmsInteractor>(). The instance is built
        // during startup and shared afterwards.
        single(named<VehicleAlarmsInteractor>()) { VehicleAlarmsInteractor(get(), get()) }
        // The driver side is arranged the same way: one eagerly built, shared instance, reachable
        // only with its own type qualifier.
        single(named<DriverAlarmsInteractor>()) { DriverAlarmsInteractor(get(), get()) }
        // Each cast fixes the bound type to the one named after as, which is the type consumers
        // must request. A mismatch surfaces as ClassCastException when the definition is resolved.
        factory { ConversationsRepositoryDefinition(this, it) as ConversationsRepository }
        factory { MessageDataSourceHolderDefinition(this, it) as MessageDataSourceHolder }
        factory { GeocodeInteractorDefinition(this, it) as GeocodeInteractor }
        factory { LocalDataSourceHolderDefinition(this, it) as LocalDataSourceHolder }
        factory { SendMessageInteractorDefinition(this, it) as SendMessageInteractor }
        factory { TemplateMessageDataSourceDefinition(this, it) as TemplateMessageDataSource }
        factory { DashboardContainerInteractorDefinition(this, it) as DashboardContainerInteractor }
        factory { MapListCustomizationInteractorDefinition(this, it) as MapListCustomizationInteractor }
        factory { QuaveRelCustomizationInteractorDefinition(this, it) as QuaveRelCustomizationInteractor }
        factory { VehicleDetailsCustomizationInteractorDefinition(this, it) as VehicleDetailsCustomizationInteractor }
        factory { NotificationsInteractorDefinition(this, it) as NotificationsInteractor }
        factory { DriversLocalSourceDefinition(this, it) as DriversLocalSource }
        factory { PushNotificationInteractor() }
        factory { QuaveRelInteractor(get(), get()) }
        factory { DriverLocalDataSource(get()) }
        factory { MessageTemplateInteractorProvider(this, it) as MessageTemplateInteractor }
        factory { MessageTemplateRepositoryDefinition(this, it) as MessageTemplateRepository }
        factory { MessageTemplateLocalSourceDefinition(this, it) as MessageTemplateLocalSource }
        factory { VehicleMapRepositoryDefinition(this, it) as VehicleMapRepository }
    }

    /**
     * Holds the network stack. Every definition here is a single, so one client, Gson, Retrofit,
     * RpcApi and HubConnection are shared app-wide after their first lookup.
     */
    val optionalTimestampDescriptor = module(createdAtStart = false, override = false) {
        // The placeholder host is replaced by the configured server address (LoginInteractor.configureServer).
        single(named<BaseUrlInterceptor>()) { BaseUrlInterceptor() }
        // OkHttp runs application interceptors in the order they were added, so the base-URL
        // interceptor rewrites the request before HttpLoggingInterceptor sees it. The interceptor
        // is fetched with the qualifier it was registered under, since an unqualified request
        // would not match it.
        single {
            OkHttpClient.Builder()
                .addInterceptor(get<BaseUrlInterceptor>(named<BaseUrlInterceptor>()))
                .addInterceptor(HttpLoggingInterceptor())
                .build()
        }
        // Lenient Gson accepts loosely formed JSON, such as unquoted names or single-quoted
        // strings. The Retrofit converter below picks this instance up by type.
        single { GsonBuilder().setLenient().create() }
        single { OthersModuleDefinition25(this, it) }
        // Retrofit requires the base URL to end in a slash. Relative paths in RpcApi resolve
        // against it, and calls go through the shared OkHttpClient, so the interceptors above
        // apply to them.
        single {
            Retrofit.Builder()
                .baseUrl("https://api.dispatcher.example/")
                .addConverterFactory(GsonConverterFactory.create(get()))
                .client(get<OkHttpClient>())
                .build()
        }
        // The RpcApi proxy is created once, so every consumer shares the same client and
        // converter.
        single { get<Retrofit>().create(RpcApi::class.java) }
        // Its base URL is set from the configured websocket address before it starts (SignalRDataSource.serverUrl).
        single<HubConnection> { HubConnectionBuilder.create("https://hub.dispatcher.example/").build() }
    }

    /**
     * Mixes singles, which are shared after first lookup, with factories, which are rebuilt on
     * each lookup. Switching a definition between the two kinds changes whether its state is
     * shared.
     */
    val optionalNumberDescriptor = module(createdAtStart = false, override = false) {
        single { OthersModuleDefinition2(this, it) }
        single { OthersModuleDefinition3(this, it) }
        single { IconFactory() }
        single { OthersModuleDefinition4(this, it) }
        single { OthersModuleDefinition5(this, it) }
        factory { OthersModuleDefinition6(this, it) }
        factory { OthersModuleDefinition7(this, it) }
        factory { OthersModuleDefinition8(this, it) }
        factory { OthersModuleDefinition9(this, it) }
        // androidContext() needs an Android context registered when Koin starts; without one,
        // resolving this formatter throws.
        factory { app.sensor.format.can.AnalogSensorNameFormatter(androidContext()) }
        factory { CanSensorFormatter(androidContext(), get(), get()) }
        // Its three constructor arguments are each resolved by type from the loaded modules.
        factory { SensorFormatter(get(), get(), get()) }
        factory { OthersModuleDefinition13(this, it) }
        factory { OthersModuleDefinition15(this, it) }
        factory { OthersModuleDefinition16(this, it) }
        factory { OthersModuleDefinition17(this, it) }
        factory { OthersModuleDefinition18(this, it) }
        single { OthersModuleDefinition19(this, it) }
        single { OthersModuleDefinition20(this, it) }
        single { OthersModuleDefinition21(this, it) }
        single { OthersModuleDefinition22(this, it) }
        single { OthersModuleDefinition23(this, it) }
        factory { OthersModuleDefinition24(this, it) }
        single { OthersModuleDefinition27(this, it) }
        factory { OthersModuleDefinition14(this, it) }
    }

    /**
     * Every presenter and holder here is a factory, so each injection gets a fresh object and no
     * presenter state is shared through the container.
     */
    val optionalFlagDescriptor = module(createdAtStart = false, override = false) {
        factory { PresentersModuleDefinition1(this, it) }
        factory { MapPresenterProvider(this, it) as MapPresenter }
        // The explicit type argument binds the result as VehicleListRepository, which is the type
        // consumers must request.
        factory<VehicleListRepository> { PresentersModuleDefinition3.instance(this, it) }
        factory { PresentersModuleDefinition4.instance(this, it) }
        factory { PresentersModuleDefinition5.instance(this, it) }
        factory { PresentersModuleDefinition6.instance(this, it) }
        factory { PresentersModuleDefinition7.instance(this, it) }
        factory { PresentersModuleDefinition8.instance(this, it) }
        factory { PresentersModuleDefinition9.instance(this, it) }
        factory { VehicleFilterPresenterProvider(this, it) as VehicleFilterPresenter }
        factory { SendMessagePresenterProvider(this, it) as SendMessagePresenter }
        factory { TemplateMessageInteractorHolderProvider(this, it) as TemplateMessageInteractorHolder }
        factory { DashboardContainerPresenterProvider(this, it) as DashboardContainerPresenter }
        factory { NotificationMapperDepsProvider(this, it) as NotificationMapperDeps }
        factory { DriverListDependenciesProvider(this, it) as DriverListDependencies }
        factory { VehicleInteractorsProvider(this, it) as VehicleInteractors }
        factory { QuaveRelPresenterProvider(this, it) as QuaveRelPresenter }
        factory { DriverPersonalPresenterProvider(this, it) as DriverPersonalPresenter }
        factory { AddEditMessageTemplatePresenterProvider(this, it) as AddEditMessageTemplatePresenter }
        factory { MapListCustomizationPresenterProvider(this, it) as MapListCustomizationPresenter }
        factory { QuaveRelCustomizationMapperProvider(this, it) as QuaveRelCustomizationMapper }
        factory { VehicleDetailsCustomizationPresenterProvider(this, it) as VehicleDetailsCustomizationPresenter }
        factory { WaysPresenterProvider(this, it) as WaysPresenter }
        // The vehicle and driver alarm presenters are reachable only through these string
        // qualifiers.
        factory(named("vehicle_alarm_presenter")) { AlarmsPresenterDefinition.VEHICLE(this, it) }
        factory(named("driver_alarm_presenter")) { AlarmsPresenterDefinition.DRIVER(this, it) }
    }

    /**
     * Each lookup builds a new composite from a fresh list holding the username, password and
     * subuser-scheme validators, in that order.
     */
    val optionalCountDescriptor = module(createdAtStart = false, override = false) {
        factory<CredentialsValidator> {
            CompositeCredentialsValidator(listOf(UsernameValidator(), PasswordValidator(), SubuserSchemeValidator()))
        }
    }
}

/*
 * Tests the app's network clients against servers running in the test process. A FleetServer
 * covers the whole flow: login over the RPC API, registration on the SignalR hub, and a pushed
 * position reaching a flow collector. A MockWebServer answers login calls with queued bodies, so
 * each login status can be mapped to its exception and each request path checked. remoteDataSource
 * at the end joins Retrofit, Gson and a base URL interceptor, and every test builds its client
 * through it.
 */
package eu.melnera.android.dispatcherapp.networking

import app.network.RpcApi
import app.network.interceptor.BaseUrlInterceptor
import com.google.gson.GsonBuilder
import com.microsoft.signalr.HubConnectionBuilder
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.networking.exceptions.EmptySessionTokenException
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.exceptions.PasswordExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.UnknownUserException
import eu.melnera.android.dispatcherapp.networking.exceptions.UserDisabledException
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResultStatus
import eu.melnera.android.dispatcherapp.networking.websocket.model.InitRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.FleetServer

@RunWith(HostRunner::class)
class ServerClientsTest {

    /**
     * Returns the exception a login throws, or null when the login returns a token.
     */
    private suspend fun loginError(remote: RemoteDataSourceImpl, password: String): Throwable? =
        runCatching { remote.fetchToken("anna/acme" to password) }.exceptionOrNull()

    @Test
    fun loginInitAndPushedPositionThroughTheAppsClients() = runBlocking {
        val fleet = FleetServer().start()
        // The hub is built against one address, and serverUrl is set to the server's hub address
        // before it is first used.
        val hub = SignalRDataSource(HubConnectionBuilder.create("https://hub.dispatcher.example/").build())
        try {
            val remote = remoteDataSource(fleet.apiAddress)
            // A wrong password maps to UnknownUserException.
            assertEquals(UnknownUserException::class.java, loginError(remote, "wrong")?.javaClass)
            val token = remote.fetchToken("anna/acme" to "anna-2024")

            hub.serverUrl = fleet.hubAddress
            val result = hub.registerUser(InitRequest("WEMonitorMobile", token, "en-US", "MDTMessagesMobile", ""))
            assertEquals(RegisterUserResultStatus.OK, result.status)
            assertEquals(listOf(101, 102, 103), result.carData.map { it.carId })

            // Collects in its own coroutine and fails after 10 s if no position arrives.
            val update = async { withTimeout(10_000) { hub.positionUpdates().first() } }
            // Gives the collector time to start before the position is pushed.
            delay(300)
            fleet.pushPosition(102, 47.6, 21.5)
            val position = update.await().positions.single().position
            // Car id and latitude survive the trip through the hub unchanged.
            assertEquals(102 to 47.6, position.carId to position.latitude)
        } finally {
            // Runs even when an assertion fails, so no connection or server outlives the test.
            hub.close()
            fleet.shutdown()
        }
    }

    @Test
    fun eachLoginStatusMapsToItsResultOrError() = runBlocking {
        val server = MockWebServer()
        // Each entry pairs a queued response body with the exception expected for it; an OK status
        // without a session token counts as an error, and statuses the app does not handle fall
        // through to OtherNetworkException.
        val expected = listOf(
            """{"Status":"OK"}""" to EmptySessionTokenException::class.java,
            """{"Status":"MustChangePwd"}""" to PasswordExpiredException::class.java,
            """{"Status":"UnknownUser"}""" to UnknownUserException::class.java,
            """{"Status":"UnknownCar"}""" to UnknownUserException::class.java,
            """{"Status":"UnknownDriver"}""" to UnknownUserException::class.java,
            """{"Status":"DisabledUser"}""" to UserDisabledException::class.java,
            """{"Status":"InternalError"}""" to OtherNetworkException::class.java,
            """{"Status":"Uninitialized"}""" to OtherNetworkException::class.java,
            """{"Status":"Unheard"}""" to OtherNetworkException::class.java,
        )
        // MockWebServer answers in queue order, so the nth login gets the nth body and the OK
        // response with a token comes last.
        expected.forEach { server.enqueue(MockResponse().setBody(it.first)) }
        server.enqueue(MockResponse().setBody("""{"Status":"OK","SessionToken":"t-1"}"""))
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        try {
            val remote = remoteDataSource(server.url("/Proxy").toString())
            // Nine logins take the nine error bodies in order.
            assertEquals(expected.map { it.second }, expected.map { loginError(remote, "p")?.javaClass })
            assertEquals("t-1", remote.fetchToken("anna/acme" to "p"))
            // takeRequest returns the first request recorded, which is enough because every login
            // uses the same path.
            assertEquals("/Proxy/AUTH_LoginUser", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun serverAddressWithATrailingSlashGetsSingleSlashPaths() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"Status":"OK","SessionToken":"t-1"}"""))
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        try {
            // As a user may type it in the server settings.
            assertEquals("t-1", remoteDataSource(server.url("/Proxy/").toString()).fetchToken("anna/acme" to "p"))
            // The path has a single slash even though the address ends in one.
            assertEquals("/Proxy/AUTH_LoginUser", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }
}

// Joined as the app's network module joins them: the interceptor sends each call to the set address.
internal fun remoteDataSource(address: String): RemoteDataSourceImpl {
    val interceptor = BaseUrlInterceptor()
    // Retrofit will not build without a base URL; the interceptor sends the calls to the address
    // set below.
    val api = Retrofit.Builder()
        .baseUrl("https://api.dispatcher.example/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
        .build()
        .create(RpcApi::class.java)
    // The address is set before the source is returned, so its first call already goes to the test
    // server.
    return RemoteDataSourceImpl(interceptor, api).apply { setBaseUrl(address) }
}

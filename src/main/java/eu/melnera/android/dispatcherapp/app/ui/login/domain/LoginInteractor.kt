/*
 * Runs sign-in and sign-out against the dispatcher backend. doLogin picks a server from the
 * username, fetches a token and passes it to doBusinessFunctionChecks. That method asks the server
 * which business functions the account is licensed for, which of them are disabled and whether MDT
 * functions exist, then hands the outcome to onSuccessfulLogin. onSuccessfulLogin fills the shared
 * SessionHolder.session, stores the username and, with rememberMe, the token and an AES-encrypted
 * password, then subscribes to push topics and starts data sync. requestLogout reverses these
 * steps, and every step works through the same localDataSource, remote service and sync object.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.domain

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import d.a.a.a.a.session.WEUser
import d.a.a.a.a.session.BusinessFunction
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.session.WESession
import app.network.DispatcherService
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.ui.login.exception.ServerNotRespondError
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.model.DisabledBusFunc
import java.io.FileOutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import timber.log.Timber

class LoginInteractor(
    private val context: Context,
    val localDataSource: LocalDataSource,
    private val remoteDataSource: DispatcherService,
    private val momoDataSync: MoMoDataSync,
    private val pushNotificationInteractor: PushNotificationInteractor,
    mapListCustomizationInteractor: MapListCustomizationInteractor
) {

    /**
     * configureServer must run first, because it sets the base URL that fetchToken uses. Any
     * exception from these steps reaches the caller, and SessionHolder.session is not set.
     */
    suspend fun doLogin(username: String, password: String, rememberMe: Boolean) {
        configureServer(username)
        val token = remoteDataSource.fetchToken(Pair(username, password))
        doBusinessFunctionChecks(token, username, password, rememberMe)
    }

    suspend fun requestLogout() {
        // Unsubscribing needs the current session, so it has to happen before the session is set
        // to null below.
        SessionHolder.session?.let { pushNotificationInteractor.unsubscribeUserFromAllTopic(it) }

        NotificationManagerCompat.from(context).cancelAll()
        SessionHolder.session = null
        momoDataSync.disconnect()
        localDataSource.clearSessionToken()
        localDataSource.preferences.edit {
            remove("LOGIN_PASSWORD")
        }
        // Drops the Android keystore key used for LOGIN_PASSWORD, together with the stored
        // password removed just above.
        localDataSource.keyStoreManager.keyStoreWrapper.androidKeyStore.deleteEntry("MASTER_KEY")
        localDataSource.clearDatabase()
    }

    /**
     * Every remote call here is followed by clearSessionToken in a finally block, so the stored
     * token is cleared whether the request succeeds or throws.
     */
    suspend fun doBusinessFunctionChecks(
        token: String,
        username: String,
        password: String,
        rememberMe: Boolean
    ) {
        val businessParameters: List<String>
        val user: WEUser = WEUser(username)
        val businessFunctions: Map<String, BusinessFunction>?
        val monitorMobileBusinessFunction: BusinessFunction?
        val mdtMessagesBusinessFunction: BusinessFunction?
        val waysAndStationsBusinessFunction: BusinessFunction?
        val eventServerBusinessFunction: BusinessFunction?
        val eControlBusinessFunction: BusinessFunction?
        try {
            // Only these five technical codes are requested, and the lookups below read only these
            // keys.
            var businessFunctionsDto = remoteDataSource.getFleetBusinessFunctions(
                token,
                user.account,
                arrayOf(
                    "WEMonitorMobile",
                    "WEMonitorMobileEControl",
                    "MonitorMobileWaysAndStationsReport",
                    "MDTMessagesMobile",
                    "EventServer"
                )
            )
            val ownCars: List<Int>? = businessFunctionsDto.ownCars
            val sharedCars: List<Int>? = businessFunctionsDto.sharedCars
            // associateBy keeps the last element for a duplicate key, so reversing first makes the
            // earliest server entry win. For example, [WEMonitorMobile/code1,
            // WEMonitorMobile/code2] becomes [code2, code1], which maps WEMonitorMobile to code1.
            // A null licensed list leaves every function null.
            businessFunctions =
                businessFunctionsDto.licensedBusinessFunctions?.map {
                    // cars of the function itself win over the fleet's cars; an empty list stays empty
                    BusinessFunction(
                        it.businessFunctionCode,
                        it.technicalFunctionCode,
                        if (it.ownCars == null) ownCars
                        else if (it.ownCars.isNullOrEmpty()) emptyList() else it.ownCars,
                        if (it.sharedCars == null) sharedCars
                        else if (it.sharedCars.isNullOrEmpty()) emptyList() else it.sharedCars
                    )
                }?.reversed()?.associateBy { it.technicalCode }
            monitorMobileBusinessFunction = businessFunctions?.get("WEMonitorMobile")
            mdtMessagesBusinessFunction = businessFunctions?.get("MDTMessagesMobile")
            waysAndStationsBusinessFunction = businessFunctions?.get("MonitorMobileWaysAndStationsReport")
            eventServerBusinessFunction = businessFunctions?.get("EventServer")
            eControlBusinessFunction = businessFunctions?.get("WEMonitorMobileEControl")

            // Assigned units are fetched only when WEMonitorMobile is licensed; otherwise the
            // parameters are an empty list.
            businessParameters = if (monitorMobileBusinessFunction != null) {
                remoteDataSource.getAssignedUnits(token, monitorMobileBusinessFunction.code)
            } else {
                emptyList<String>()
            }
            // This only switches EControl off when it is unlicensed; nothing here switches it on.
            if (eControlBusinessFunction == null) {
                localDataSource.setEControlEnabled(false)
            }
        } finally {
            localDataSource.clearSessionToken()
        }
        // Without WEMonitorMobile the login still completes with a placeholder function of empty
        // codes, every optional function null and no disabled-cars map. The disabled-function and
        // MDT requests are skipped.
        if (monitorMobileBusinessFunction == null) {
            onSuccessfulLogin(
                user,
                password,
                token,
                rememberMe,
                BusinessFunction("", "", emptyList(), emptyList()),
                null,
                null,
                null,
                null,
                businessParameters,
                null
            )
            return
        }

        // Keyed by business function code. For duplicate codes, the last entry in the server
        // response wins.
        val disabledBusinessFunctions = try {
            remoteDataSource.getDisabledBusinessFunctions(
                token,
                businessFunctions?.values?.map { it.code } ?: emptyList()
            ).associateBy {
                it.businessFunctionCode
            }
        } finally {
            localDataSource.clearSessionToken()
        }

        var tempMdtMessageBusinessFunction = mdtMessagesBusinessFunction
        if (mdtMessagesBusinessFunction != null) {
            try {
                val mdtFunctions =
                    remoteDataSource.getMdtFunctions(token).filter { it.contains("MDT") }
                // MDT messaging is kept only if at least one returned function name contains
                // "MDT"; an empty or non-matching list drops it.
                if (mdtFunctions.isEmpty()) {
                    tempMdtMessageBusinessFunction = null
                }
            } finally {
                localDataSource.clearSessionToken()
            }
        }

        // a function counts as disabled only when it is disabled for all cars
        fun isBFDisabled(bf: BusinessFunction?): Boolean {
            // For example, a disabled entry with carIds null disables the function, but carIds [3]
            // leaves it enabled, presumably for cars other than 3.
            val disabled = bf?.let { disabledBusinessFunctions[it.code] }
            return disabled != null && disabled.carIds == null
        }

        val mdtBusinessFunction =
            if (isBFDisabled(tempMdtMessageBusinessFunction)) null else tempMdtMessageBusinessFunction
        val eventServerBusinessFunctionEnabled =
            if (isBFDisabled(eventServerBusinessFunction)) null else eventServerBusinessFunction
        val waysAndStationsBusinessFunctionEnabled =
            if (isBFDisabled(waysAndStationsBusinessFunction)) null else waysAndStationsBusinessFunction
        val eControlBusinessFunctionEnabled =
            if (isBFDisabled(eControlBusinessFunction)) null else eControlBusinessFunction

        val monitorMobileBusinessFunctionTemp: DisabledBusFunc? =
            disabledBusinessFunctions[monitorMobileBusinessFunction.code]
        // WEMonitorMobile is stricter than the others: an empty carIds list also counts as fully
        // disabled and aborts the login here, while the other functions drop out only when carIds
        // is null.
        if ((monitorMobileBusinessFunctionTemp != null) && (monitorMobileBusinessFunctionTemp.carIds.isNullOrEmpty())) {
            throw NoLicensedBusinessFunctionException()
        }

        // convert disabled business functions so they are in a more useful and relevant format
        val disabledBFWithCarIds = LinkedHashMap<String, Pair<Set<Int>?, Set<Int>?>>()
        businessFunctions?.entries?.forEach {
            val disabled = disabledBusinessFunctions[it.value.code]
            // An entry is skipped only when getAllCars returns null and the function is disabled
            // with carIds null. Each stored pair is (getAllCars as a set or null, disabled car ids
            // or an empty set). For example, cars [1, 2] disabled for [2] give ({1, 2}, {2}).
            if (it.value.getAllCars() != null || disabled == null || disabled.carIds != null) {
                disabledBFWithCarIds[it.key] =
                    it.value.getAllCars()?.toSet() to (disabled?.carIds?.toSet() ?: emptySet())
            }
        }

        onSuccessfulLogin(
            user,
            password,
            token,
            rememberMe,
            monitorMobileBusinessFunction,
            mdtBusinessFunction,
            eControlBusinessFunctionEnabled,
            waysAndStationsBusinessFunctionEnabled,
            eventServerBusinessFunctionEnabled,
            businessParameters,
            disabledBFWithCarIds
        )
    }

    /**
     * The session is built and published before push subscription and sync start, since both of
     * these run after it is set.
     */
    suspend fun onSuccessfulLogin(
        accountUser: WEUser,
        password: String,
        token: String,
        rememberMe: Boolean,
        businessFunction: BusinessFunction,
        businessFunctionMDT: BusinessFunction?,
        businessFunctionEControl: BusinessFunction?,
        businessFunctionWays: BusinessFunction?,
        businessFunctionEventServer: BusinessFunction?,
        businessParameters: List<String>,
        enabledDisabledCarsForBusFunc: Map<String, Pair<Set<Int>?, Set<Int>?>>?
    ) {
        val session = WESession(
            accountUser,
            token,
            businessFunction,
            businessFunctionMDT,
            businessFunctionEControl,
            businessFunctionWays,
            businessFunctionEventServer,
            businessParameters,
            enabledDisabledCarsForBusFunc
        )
        SessionHolder.session = session
        // tag the next log entry on every tree
        Timber.tag("HR-49945-BUSFUNC")
        Timber.d("Got business function " + businessFunction.code + " for " + businessFunction.technicalCode)
        localDataSource.preferences.edit {
            putString("USERNAME_KEY", accountUser.username)
        }
        if (rememberMe) {
            localDataSource.saveSessionToken(token)
            localDataSource.preferences.edit {
                // A fresh MASTER_KEY is created on each remembered login, so the password saved at
                // the end of this block is always encrypted under the new key. If anything here
                // throws, the edit block does not reach its apply, and LOGIN_PASSWORD is not
                // written.
                localDataSource.keyStoreManager.keyStoreWrapper.androidKeyStore.deleteEntry("MASTER_KEY")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later the AES key is generated inside AndroidKeyStore, limited
                    // to CBC with PKCS7 padding for encryption and decryption.
                    val keyGenerator =
                        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                    val parameterSpec = KeyGenParameterSpec.Builder(
                        "MASTER_KEY",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
                    keyGenerator.init(parameterSpec)
                    keyGenerator.generateKey()
                } else {
                    // before API 23 the key lives in a password protected keystore file
                    val keyStoreProvider = localDataSource.keyStoreManager.keyStoreWrapper
                    val secretKey = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES).generateKey()
                    keyStoreProvider.defaultKeyStore.setEntry(
                        "MASTER_KEY",
                        KeyStore.SecretKeyEntry(secretKey),
                        KeyStore.PasswordProtection("AES/CBC/PKCS7Padding".toCharArray())
                    )
                    // Writes the keystore file so the entry set above is kept beyond the in-memory
                    // KeyStore object.
                    FileOutputStream(keyStoreProvider.keyStoreFile).use { outputStream ->
                        keyStoreProvider.defaultKeyStore.store(
                            outputStream,
                            "AES/CBC/PKCS7Padding".toCharArray()
                        )
                    }
                }

                // Reads the key back from whichever store the branch above wrote it to.
                val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    localDataSource.keyStoreManager.keyStoreWrapper.androidKeyStore.getKey("MASTER_KEY", null) as SecretKey?
                } else {
                    localDataSource.keyStoreManager.keyStoreWrapper.getKey("MASTER_KEY", "AES/CBC/PKCS7Padding")
                }
                val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
                // No IV is passed, so in encrypt mode the cipher creates one, which is read from
                // cipher.iv below.
                cipher.init(Cipher.ENCRYPT_MODE, key)

                val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
                val encryptedPassword = password.toByteArray()
                val encryptedPasswordEncodedString =
                    Base64.encodeToString(cipher.doFinal(encryptedPassword), Base64.DEFAULT)
                // Stored as Base64 IV, then "]", then Base64 ciphertext. "]" is not in the Base64
                // alphabet, so the value splits into exactly these two parts.
                putString("LOGIN_PASSWORD", "$iv]$encryptedPasswordEncodedString")
            }
        }

        // The local database is emptied before sync starts, whether or not rememberMe is set.
        localDataSource.clearDatabase()

        pushNotificationInteractor.subscribeUserToAllTopic(session)

        momoDataSync.start()
    }

    fun configureServer(username: String) {
        // Because contains("WT") also covers every name starting with "/WT", any username
        // containing WT in any case selects the WT server. For example, "newton" becomes "NEWTON",
        // which gives true.
        val isWTServer: Boolean = username.uppercase().run { startsWith("/WT") || contains("WT") }
        remoteDataSource.setBaseUrl(localDataSource.getServerAddress(isWTServer))
        try {
            // The base URL is already set by this point. Any exception while setting the websocket
            // address is rethrown as ServerNotRespondError, and the original exception is not
            // attached.
            momoDataSync.webSocketDataSource.serverUrl = localDataSource.getWebsocketServerAddress(isWTServer)
        } catch (e: Exception) {
            throw ServerNotRespondError("Server not respond")
        }
    }
}

package eu.melnera.android.dispatcherapp

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs a test on the Robolectric host as a device starts an app: the content providers of the
 * manifest (Firebase's init provider among them) are installed before `Application.onCreate`,
 * which Robolectric leaves off by default. The host's missing `AndroidKeyStore` provider is stood in
 * for by `stubs/keystore`, installed inside the sandbox before the application is created. Each test
 * starts a new process's state: the previous application's Koin graph and Timber trees are dropped.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Bound services declared in the manifest run and hand their clients their binder, as on a device
        // (Firebase's session service client sends to it from a background thread).
        System.setProperty("robolectric.bindRealServices", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        sandbox.robolectricClassLoader.loadClass("stubs.keystore.AndroidKeyStoreProvider")
            .getMethod("install").invoke(null)
        sandbox.robolectricClassLoader.loadClass("org.koin.core.context.GlobalContextKt")
            .getMethod("stopKoin").invoke(null)
        sandbox.robolectricClassLoader.loadClass("timber.log.Timber").getMethod("uprootAll").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

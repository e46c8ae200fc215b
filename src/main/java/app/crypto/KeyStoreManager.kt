/*
 * Owns one KeyStoreWrapper, backed by a "default_keystore" file in the app's files directory.
 */
package app.crypto

import android.content.Context

internal class KeyStoreManager(context: Context) {


    val keyStoreWrapper: KeyStoreWrapper = KeyStoreWrapper(context, "default_keystore")


}

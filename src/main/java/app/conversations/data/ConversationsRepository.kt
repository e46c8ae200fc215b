/*
 * Wraps a LocalDataSource and exposes it as a public property.
 */
package app.conversations.data

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class ConversationsRepository(val localDataSource: LocalDataSource)

package app.ui.messages.vehiclemessages.data

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

/**
 * Wrapper class for the [LocalDataSource].
 */
class MessageDataSourceHolder(val localDataSource: LocalDataSource)

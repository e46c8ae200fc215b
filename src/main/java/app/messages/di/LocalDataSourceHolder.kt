/*
 * Wraps a LocalDataSource so it can be passed around or injected as a single object.
 */
package app.messages.di

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class LocalDataSourceHolder(
    val localDataSource: LocalDataSource
)

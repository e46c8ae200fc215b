/*
 * Keeps the given LocalDataSource as a public property and adds no behavior.
 */
package app.messages.datasource

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class TemplateMessageDataSource constructor(
    val localDataSource: LocalDataSource
)

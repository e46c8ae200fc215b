/*
 * Holds the LocalDataSource whose message template DAO the view model reads from and deletes
 * through.
 */
package app.settings.messagetemplate.list

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class MessageTemplateRepository constructor(
    internal val localDataSource: LocalDataSource,
)

/*
 * Wraps a LocalDataSource, exposing it unchanged as a property.
 */
package app.ui.messagetemplate.edit

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class MessageTemplateLocalSource(val localDataSource: LocalDataSource)

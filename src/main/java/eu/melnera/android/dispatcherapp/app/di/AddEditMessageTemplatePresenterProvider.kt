/*
 * Supplies Koin with a builder for AddEditMessageTemplatePresenter that takes its one dependency,
 * a MessageTemplateLocalSource, from the calling scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddEditMessageTemplatePresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The parameters are ignored, and the null qualifier means only the unnamed
        // MessageTemplateLocalSource binding is looked up.
        return AddEditMessageTemplatePresenter(scope.get(MessageTemplateLocalSource::class, null, null))
    }
}

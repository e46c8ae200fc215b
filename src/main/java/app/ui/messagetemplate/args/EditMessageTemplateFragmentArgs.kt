/*
 * Rebuilds the edit-template screen's navigation arguments from a Bundle, requiring the
 * template_id key and reading it as an Int.
 */
package app.ui.messagetemplate.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditMessageTemplateFragmentArgs(
    val templateId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditMessageTemplateFragmentArgs {
            bundle.classLoader = EditMessageTemplateFragmentArgs::class.java.classLoader
            // A missing key fails fast here, because getInt would otherwise quietly return zero.
            if (!bundle.containsKey("template_id")) {
                throw IllegalArgumentException("Required argument \"template_id\" is missing and does not have an android:defaultValue")
            }
            return EditMessageTemplateFragmentArgs(templateId = bundle.getInt("template_id"))
        }
    }
}

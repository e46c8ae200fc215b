/*
 * Inflates every layout the generated data binding mapper knows and checks that each yields the
 * mapper's own binding class with every public view and nested binding field filled. Problems are
 * gathered in a list instead of failing at once, so one run reports every broken layout; the final
 * assertion prints that list.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import eu.melnera.android.dispatcherapp.DataBinderMapperImpl
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(HostRunner::class)
class BindingLayoutsTest {

    /**
     * Every layout of the app's mapper inflates through DataBindingUtil into the mapper's binding
     * class, with each view and included binding that the class holds found.
     */
    @Test
    fun everyMappedLayoutInflatesWithItsBoundViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val plainInflater = LayoutInflater.from(context)
        // activity_main holds the nav host <fragment>, which only an activity's inflater creates
        // (a fresh activity each time, as one activity holds that fragment id once).
        val hostInflater = { Robolectric.buildActivity(FragmentActivity::class.java).create().get().layoutInflater.cloneInContext(context) }
        val failures = mutableListOf<String>()
        for (i in 0 until DataBinderMapperImpl.layoutIds.size()) {
            val layoutId = DataBinderMapperImpl.layoutIds.keyAt(i)
            val name = context.resources.getResourceEntryName(layoutId)
            val inflater = if (name == "activity_main") hostInflater() else plainInflater
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
                // The expected class comes from asking the mapper to bind a second, separately
                // inflated copy of the same layout; activity_main again gets its own fresh host
                // inflater.
                val expected = DataBinderMapperImpl().getDataBinder(null, (if (name == "activity_main") hostInflater() else inflater).inflate(layoutId, null), layoutId)
                // A class mismatch is recorded and skips executePendingBindings, but the field
                // check below still runs.
                if (binding == null || binding.javaClass != expected.javaClass) failures += "$name: ${binding?.javaClass}"
                else binding.executePendingBindings()
                // A null binding was already recorded, so the loop moves on to the next layout.
                var type: Class<*> = binding?.javaClass ?: continue
                while (type != ViewDataBinding::class.java) {
                    for (field in type.declaredFields) {
                        // A public view or binding field left null means the inflated layout lacks
                        // an id that the binding class expects.
                        if ((View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type))
                            && java.lang.reflect.Modifier.isPublic(field.modifiers) && field.get(binding) == null) failures += "$name: ${field.name} not found"
                    }
                    // Walks up the superclasses until ViewDataBinding, so fields declared in
                    // generated base classes are checked too.
                    type = type.superclass
                }
            } catch (e: Exception) {
                // Appends the innermost cause found by following getCause, so a wrapped inflation
                // error still shows where it started.
                failures += "$name: $e ${generateSequence(e as Throwable) { it.cause }.last()}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}

// TEMPORARY stand-in, not the project's code: the core helper writes the real app.ui.util.b.
// Only here so that the binding branch builds on its own; delete this folder and its
// build-sources.txt line when the core branch is merged.
package app.ui.util

import android.view.View

object b {
    @JvmStatic
    fun K(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun y0(view: View) {
        view.visibility = View.VISIBLE
    }
}

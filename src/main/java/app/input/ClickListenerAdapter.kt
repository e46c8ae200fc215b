/*
 * Adapts a Kotlin function into a View.OnClickListener, passing the clicked view straight through.
 */
package app.input

import android.view.View

class ClickListenerAdapter(
    val callback: ((View?) -> Unit)
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback(view)
    }
}

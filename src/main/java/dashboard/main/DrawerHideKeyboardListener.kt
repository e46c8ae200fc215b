/*
 * Drawer listener that hides the soft keyboard once the drawer starts to move. The opened, closed
 * and slide callbacks do nothing.
 */
package dashboard.main

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

/**
 * Hides the soft keyboard as soon as the drawer starts moving.
 */
class DrawerHideKeyboardListener(
    host: NavController,
    val activity: MainActivity
) : DrawerLayout.DrawerListener {
    override fun onDrawerOpened(drawerView: View) = Unit

    override fun onDrawerClosed(drawerView: View) = Unit

    override fun onDrawerStateChanged(newState: Int) {
        // Dragging covers a user's swipe and settling covers the animation after release or a
        // programmatic open or close, so both dismiss the keyboard; STATE_IDLE is ignored.
        if (newState == DrawerLayout.STATE_DRAGGING || newState == DrawerLayout.STATE_SETTLING) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Without a focused view there is no window token to hide against, so nothing happens.
            activity.currentFocus?.let { currentFocusedView ->
                inputMethodManager.hideSoftInputFromWindow(
                    currentFocusedView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
}

package dashboard.main

import androidx.drawerlayout.widget.DrawerLayout

/**
 * An interface that provides access to [DrawerLayout] widget component.
 */
interface DrawerProvider {
    /**
     * Implementers must return a non-null drawer layout.
     */
    fun getDrawerLayout(): DrawerLayout
}

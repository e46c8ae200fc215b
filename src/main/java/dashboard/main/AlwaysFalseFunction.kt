package dashboard.main

/**
 * Always answers false; the given function is never called.
 */
class AlwaysFalseFunction(function: () -> Boolean) : androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = false
}

package dashboard.main

/**
 * Always answers false; the given function is never called.
 */
class AlwaysFalseFunction(function: () -> Boolean) : s.u.y.c.b {
    override fun a(): Boolean = false
}

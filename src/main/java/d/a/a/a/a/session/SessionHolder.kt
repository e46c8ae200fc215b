/*
 * Single global mutable slot for the current session; null until assigned.
 */
package d.a.a.a.a.session

object SessionHolder
{
    var session: WESession? = null
}

/*
 * Wraps a Context so that string resources can be looked up by id.
 */
package d.a.a.a.a.view

import android.content.Context

class StringResolver(val context: Context)
{
    fun getString(res: Int): String
    {
        return context.getString(res)
    }
}

/*
 * Adds vertical spacing between RecyclerView items, placing it on the side that faces the next
 * item so the gap stays between neighbours when a linear layout is reversed.
 */
package d.a.a.a.a.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.CommonUtils

class ItemSpacingDecoration(private val spacing: Int,
                            private val includeEdge: Boolean)
    : RecyclerView.ItemDecoration()
{

    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State)
    {
        val layoutManager = parent.layoutManager
        // Layout managers that are not LinearLayoutManager are treated as not reversed.
        val isReversed = (layoutManager as? LinearLayoutManager)?.reverseLayout ?: false

        // Without an adapter no offset is set at all.
        val adapter = parent.adapter ?: return
        // The last item gets no spacing unless includeEdge is set
        if (parent.getChildAdapterPosition(view) == (adapter.itemCount - 1) && !includeEdge) return

        if (isReversed)
            // spacing is given in dp and converted to pixels, with any fraction dropped by toInt.
            outRect.top = CommonUtils.dpToPixelsFloat(spacing).toInt()
        else if (!isReversed)
            outRect.bottom = CommonUtils.dpToPixelsFloat(spacing).toInt()
    }
}

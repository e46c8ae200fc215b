/*
 * Switches a list screen between content, loading and empty modes by setting the visibility of a
 * RecyclerView, a progress bar, and an empty-state image and text. Every method sets all four
 * views, so the calls may come in any order without leaving stale views shown.
 */
package eu.melnera.android.dispatcherapp.app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.gone
import app.ui.util.visible

class ListController(
    val recyclerView: RecyclerView,
    val ivEmptyView: ImageView,
    val tvEmptyView: TextView,
    val loadingView: ProgressBar,
) {

    fun showEmpty(
        @DrawableRes icon: Int,
        @StringRes label: Int,
        hideRecyclerView: Boolean = true
    ) {
        // With the default true the list is hidden; passing false keeps it visible alongside the
        // empty image and text.
        recyclerView.visibility = if (!hideRecyclerView) View.VISIBLE else View.GONE
        loadingView.gone()
        ivEmptyView.setImageResource(icon)
        ivEmptyView.visible()
        tvEmptyView.setText(label)
        tvEmptyView.visible()
    }

    fun showContent() {
        recyclerView.visible()
        loadingView.gone()
        ivEmptyView.gone()
        tvEmptyView.gone()
    }

    fun showLoading() {
        recyclerView.gone()
        loadingView.visible()
        ivEmptyView.gone()
        tvEmptyView.gone()
    }
}

package app.ui.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import s.n.c.a_2
import s.n.c.e0
import s.n.c.f0

abstract class BaseFragmentPagerAdapter : f0 {

    protected val fragments = SparseArray<Fragment>()

    constructor(fm: FragmentManager) : super(fm, 1)

    /**
     * Return the Fragment associated with a specified position.
     */
    override fun e(container: ViewGroup, position: Int): Any {

        var fragment = if (f_3.size > position) f_3[position] else null

        if (fragment == null) {
            if (d == null) {
                d = a_2(b)
            }

            fragment = k(position)

            if (e.size > position) {
                val fss = e[position]
                if (fss != null) {
                    fragment.setInitialSavedState(fss)
                }
            }
            // Pads f_3 with nulls so f_3[position] can be assigned for any position.
            while (f_3.size <= position) {
                f_3.add(null)
            }

            fragment.setMenuVisibility(false)
            if (c == 0) {
                fragment.setUserVisibleHint(false)
            }

            f_3[position] = fragment
            d.f(container.id, fragment, null, 1)
            if (c == 1) {
                d.i(fragment, Lifecycle.State.STARTED);
            }
        }

        // fragments holds the current instance for each position; a removes that entry again.
        fragments.put(position, fragment)

        return fragment
    }

    override fun a(container: ViewGroup, position: Int, any: Any) {
        var fragment = any as Fragment

        if (d == null) {
            d = a_2(b)
        }
        // Pads e with nulls so the saved state can be stored at any position.
        while (e.size <= position) {
             e.add(null)
        }
        val savedState = if (fragment.isAdded) {
            val stateManager: e0? = b.c.h(fragment.mWho)
            if (stateManager == null || !stateManager.c.equals(fragment)) {
                b.l0(IllegalStateException("Fragment $fragment is not currently in the FragmentManager"))
                throw NullPointerException()
            }
            // Saved state is taken only when mState is above -1; otherwise the slot stores null.
            if (stateManager.c.mState > -1) {
                val bundle = stateManager.o()
                if (bundle != null) Fragment.SavedState(bundle) else null
            } else null
        } else null
        e[position] = savedState
        // Clearing the slot makes e build a fresh fragment here, restoring e[position] when it is
        // set.
        f_3[position] = null
        d.g(fragment)
        if (fragment == g) {
            g = null
        }

        fragments.remove(position)
    }

}

package app.ui.driver.pager

import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel

import v.a.s.d_2

class ViewModelConsumer<T>(private val viewModel: DriverViewModel) : d_2 {
    override fun accept(t: Any?) {
        // A null passes through as null; any value that is not an Int throws ClassCastException.
        viewModel.alarmCount.k(t as Int?)
    }
}

/*
 * Feeds values from an Rx stream into the view model's alarm count.
 */
package app.ui.driver.pager

import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel

import io.reactivex.functions.Consumer

class ViewModelConsumer<T>(private val viewModel: DriverViewModel) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // A non-null value that is not an Int throws ClassCastException here.
        viewModel.alarmCount.setValue(t as Int?)
    }
}

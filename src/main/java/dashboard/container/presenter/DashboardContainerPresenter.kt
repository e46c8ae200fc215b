/*
 * Presenter that keeps the DashboardContainerInteractor as a public read-only property.
 */
package dashboard.container.presenter

import dashboard.container.interactor.DashboardContainerInteractor

class DashboardContainerPresenter(
    val dashboardContainerInteractor: DashboardContainerInteractor
) {
}

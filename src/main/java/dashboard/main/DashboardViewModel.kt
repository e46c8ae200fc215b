/*
 * Dashboard view model whose initial state is Idle, with the toolbar shown and the drawer enabled.
 */
package dashboard.main

import eu.melnera.architecture.viewmodel.JobViewModel

class DashboardViewModel : JobViewModel<DashboardState>(DashboardState.Idle(true, true))

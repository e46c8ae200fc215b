/*
 * Hosts the navigation graph, toolbar and drawer, and switches between the login and dashboard
 * screens as the authentication state changes. The authentication observer navigates, updates the
 * drawer menu and header, and runs any push notification stored while logged out. Connection
 * states drive a retry banner that slides in or out, but only while authenticated. Push intents,
 * from launch or from onNewIntent, are parsed into a pending notification that runs at once if
 * authenticated. Each destination change becomes an IdleState in the dashboard view model, and
 * renderState turns it into toolbar visibility and drawer lock mode, while view-model events end
 * in onEvent as navigation or error dialogs.
 */
package eu.melnera.android.dispatcherapp.app.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import d.a.a.a.a.session.SessionHolder
import dashboard.main.BannerHideAnimatorListener
import dashboard.main.BannerShowAnimatorListener
import dashboard.main.DashboardState
import dashboard.main.DashboardState.Idle as IdleState
import dashboard.main.DashboardViewModel
import dashboard.main.DrawerHideKeyboardListener
import dashboard.main.DrawerProvider
import eu.melnera.android.dispatcherapp.app.ui.activity.connection.ConnectionViewModel
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.PushNotificationViewModel
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.presentation.exception.InvalidSensorPushNotificationException
import eu.melnera.android.dispatcherapp.app.ui.activity.pushnotification.presentation.exception.InvalidTachoPushNotificationException
import app.alarm.notification.EmptyPushData
import app.alarm.notification.SensorPushNotificationEvent
import app.alarm.notification.TachoPushNotificationEvent
import app.alarm.notification.TextPushData
import app.dashboard.DashboardContainerFragmentArgs
import app.ui.driver.pager.DriverFragmentArgs
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel.AuthenticationState.Authenticated
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel.AuthenticationState.Unauthenticated
import eu.melnera.android.dispatcherapp.app.ui.login.domain.TopicType
import app.ui.login.result.LoginError
import app.ui.vehicle.VehicleFragmentArgs
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import app.ui.util.setInvisible
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.app.util.showErrorDialog
import app.databinding.DrawerBinding
import app.databinding.CardProgressBinding
import app.base.BaseActivity
import app.contract.ViewEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : BaseActivity<DashboardState, DashboardViewModel>(), DrawerProvider {
    /**
     * Inflated lazily through the dataBinding delegate; onCreate passes binding.root to
     * setContentView before anything looks up the nav host fragment.
     */
    internal val binding: DrawerBinding by dataBinding(DrawerBinding::inflate)

    /**
     * Koin resolves these lazily for this activity; the authentication state is observed and is
     * also read directly by handlePushNotification and the connection observer.
     */
    private val authenticationViewModel: AuthenticationViewModel by viewModel()
    private val connectionViewModel: ConnectionViewModel by viewModel()
    private val pushNotificationViewModel: PushNotificationViewModel by viewModel()

    /**
     * Returns the [NavController] used in this activity.
     *
     * @return The navigation controller
     */
    private val navController: NavController by lazy { this.findNavController(R.id.nav_host_fragment) }

    /**
     * Reads the push type from the intent, parses the push notification and
     * hands it to the view model, executing it right away when authenticated.
     */
    private fun handlePushNotification(intent: Intent) {
        // A state that has not been emitted yet counts as Unauthenticated, so a push that arrives
        // before login is resolved is only stored, not run.
        val authState = authenticationViewModel.authenticationState.value ?: Unauthenticated

        // The Type extra is a string holding an int, for example "3" gives 3, which is matched
        // against TopicType.value; a missing or non-numeric extra gives null.
        val typeValue = intent.extras?.getString("Type")?.toIntOrNull()
        val topicType = typeValue?.let { value -> TopicType.values().firstOrNull { it.value == value } }

        // An unknown type is only logged: nothing is parsed and pendingNotification keeps whatever
        // it held before.
        if (topicType == null) Timber.d("Invalid push type, type=$typeValue")

        if (topicType != null) {
            // The two parse failures are turned into a TextPushData on notifications, which
            // onEvent shows as an error dialog; data is then null.
            val data = try {
                pushNotificationViewModel.parsePushNotification(topicType, intent)
            } catch (e: InvalidSensorPushNotificationException) {
                Timber.d(e)

                pushNotificationViewModel.notifications.setValue(TextPushData(
                    pushNotificationViewModel.stringProvider.getString(R.string.push_invalid_car_id)
                ))

                null
            } catch (e: InvalidTachoPushNotificationException) {
                Timber.d(e)

                pushNotificationViewModel.notifications.setValue(TextPushData(
                    pushNotificationViewModel.stringProvider.getString(R.string.push_invalid_driver_id)
                ))

                null
            }

            // Both states store the result, even a null from a failed parse, which replaces any
            // earlier pending notification. For any other state nothing is stored.
            if (authState is Unauthenticated) {
                pushNotificationViewModel.pendingNotification = data
            } else if (authState is Authenticated) {
                pushNotificationViewModel.pendingNotification = data

                // In the Unauthenticated case the authentication observer calls this once the
                // state turns Authenticated.
                pushNotificationViewModel.executePendingPushNotification()
            }
        }
    }

    /**
     * Animates translationY to an absolute target, not by an offset; the properties block runs on
     * the animator before start, so callers can set the duration and listeners.
     */
    private fun animateBanner(banner: CardProgressBinding, toPosition: Float, properties: (ObjectAnimator).() -> Unit) {
        ObjectAnimator.ofFloat(banner.cardView, "translationY", toPosition).apply {
            properties()
            start()
        }
    }

    private fun hideBanner() {
        with(binding.bannerConnection) {
            // The visibility check keeps repeated hide calls, such as every Unauthenticated
            // emission, from restarting the animation.
            if (cardView.visibility == View.VISIBLE) {
                // Moving up by its own height places the banner just above its laid-out position;
                // it is made gone only when the animation ends, so the slide stays visible.
                animateBanner(this, -cardView.height.toFloat()) {
                    duration = 200

                    addListener(BannerHideAnimatorListener(this@MainActivity))
                }
            }
        }
    }

    private fun showBanner() {
        with(binding.bannerConnection) {
            // Translating back to 0 puts the card at its laid-out position; any visibility change
            // is left to the listener added below.
            if (cardView.visibility != View.VISIBLE) {
                animateBanner(this, 0f) {
                    duration = 200

                    addListener(BannerShowAnimatorListener(this@MainActivity))
                }
            }
        }
    }

    /**
     * CONNECTING shows only the spinner, DISCONNECTED shows only the retry button (its click calls
     * retryConnection), and CONNECTED hides both, since the banner is then hidden anyway.
     */
    private fun updateBanner(connectionState: MoMoDataSync.State) {
        with(binding.bannerConnection) {
            when (connectionState) {
                MoMoDataSync.State.CONNECTING -> {
                    button.setInvisible()
                    progressBar.setVisible()
                }
                MoMoDataSync.State.DISCONNECTED -> {
                    button.setVisible()
                    progressBar.setInvisible()
                }
                MoMoDataSync.State.CONNECTED -> {
                    button.setInvisible()
                    progressBar.setInvisible()
                }
            }
        }
    }


    companion object {
        /**
         * Navigates to the given destination, only if the current destination's
         * ID is different to the given one. If this condition is not met, the
         * function does nothing.
         *
         * If the destination different, all destinations up the backstack are
         * popped and the given new destination is navigated to.
         *
         * @param destination The target destination to navigate to, by its ID
         * @param args Arguments passed to the destination
         */
        private fun MainActivity.navigateToDestination(@IdRes destination: Int, args: Bundle? = null) {
            // takeIf yields null when the current destination already matches, so repeated
            // Authenticated emissions do not navigate to the dashboard again.
            navController.takeIf { it.currentDestination?.id != destination }?.let {
                // Popping up to the graph inclusively clears the whole back stack, so Back from
                // login cannot return to the dashboard or the other way round; single top avoids a
                // duplicate entry.
                val options = NavOptions.Builder()
                    .setPopUpTo(R.id.nav_graph, true)
                    .setLaunchSingleTop(true)
                    .build()

                it.navigate(destination, args, options)
            }
        }


        /**
         * Index of the navigation header whose username text is updated.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Returns the [DrawerLayout] associated with the activity.
     *
     * @return The drawer layout
     */
    override fun getDrawerLayout(): DrawerLayout {
        return binding.drawerLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view must be attached before navController, which is lazy, is first used; its lookup
        // by nav_host_fragment needs this hierarchy.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        binding.bannerConnection.button.setOnClickListener {
            connectionViewModel.retryConnection()
        }

        // Runs on each emission, including the current value when the observer starts.
        authenticationViewModel.authenticationState.observe(this) {
            it?.let { authState ->
                if (authState is Unauthenticated) {
                    // Logging out hides the banner because the connection observer only shows it
                    // while authenticated.
                    hideBanner()

                    navigateToDestination(R.id.loginFragment)
                } else if (authState is Authenticated) {
                    navigateToDestination(R.id.dashboardContainerFragment)

                    pushNotificationViewModel.executePendingPushNotification()
                }

                // True only for Authenticated; it controls the logout item and the header
                // username.
                val authenticationItem = authState is Authenticated

                binding.navigationView.menu.findItem(R.id.logout)?.apply { isVisible = authenticationItem }

                // Message templates depend on SessionHolder.session, so their visibility is
                // checked again on each authentication change.
                updateMessageTemplatesItem()

                // headerCount is checked so getHeaderView is only called when a header exists; a
                // missing header or tv_username view skips the update.
                when (binding.navigationView.headerCount) {
                    0 -> null
                    else -> binding.navigationView.getHeaderView(DEFAULT_INDEX)
                }?.findViewById<TextView>(R.id.tv_username)?.apply {
                    // The cast holds because authenticationItem is true only for Authenticated; in
                    // other states the name is cleared.
                    this.text = if (authenticationItem) (authState as Authenticated).username else ""
                }
            }
        }

        connectionViewModel.state.observe(this) {
            it?.let { connectionState ->
                val authState = authenticationViewModel.authenticationState.value ?: Unauthenticated

                // Example: DISCONNECTED while authenticated shows the retry button and slides the
                // banner in; the same state while unauthenticated only hides it.
                if (authState is Authenticated) {
                    when (connectionState) {
                        MoMoDataSync.State.CONNECTING,
                        MoMoDataSync.State.DISCONNECTED -> {
                            updateBanner(connectionState)

                            showBanner()
                        }
                        MoMoDataSync.State.CONNECTED -> {
                            updateBanner(connectionState)

                            hideBanner()
                        }
                    }
                } else {
                    hideBanner()
                }
            }
        }
        // Errors and notifications both go to onEvent; null values are ignored.
        connectionViewModel.errors.observe(this) { event -> event?.let { onEvent(it) } }
        pushNotificationViewModel.notifications.observe(this) { event -> event?.let { onEvent(it) } }

        // The drawer is closed first. Posting dropAuthentication to the root's queue runs it after
        // this click, and the Unauthenticated emission that follows then navigates to login.
        binding.navigationView.menu?.findItem(R.id.logout)?.setOnMenuItemClickListener {
            binding.drawerLayout.closeDrawer(binding.navigationView)

            binding.root.post { authenticationViewModel.dropAuthentication() }

            true
        }

        // Sets the menu item before the first authentication emission reaches the observer.
        updateMessageTemplatesItem()

        // Maps each destination to toolbar and drawer flags. Any destination not listed gets a
        // toolbar and a locked drawer. For example, loginFragment hides the toolbar but leaves the
        // drawer unlocked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            (viewModel as DashboardViewModel).setState(
                when (destination.id) {
                    R.id.dashboardContainerFragment -> IdleState(
                        isToolbarDisplayed = true,
                        isDrawerEnabled = true
                    )
                    R.id.settings_fragment,
                    R.id.server_settings -> IdleState(
                        isToolbarDisplayed = true,
                        isDrawerEnabled = false
                    )
                    R.id.loginFragment -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = true
                    )
                    R.id.display_customization_settings -> IdleState(
                        isToolbarDisplayed = true,
                        isDrawerEnabled = false
                    )
                    R.id.display_customization_settings_driving_times -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.display_customization_settings_map_list -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.display_customization_settings_vehicle_details -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.vehicleFragment,
                    R.id.driverFragment -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.messageTemplateAdd,
                    R.id.messageTemplateEdit -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.vehicle_filter_settings -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    R.id.vehicleContactFragment -> IdleState(
                        isToolbarDisplayed = false,
                        isDrawerEnabled = false
                    )
                    else -> IdleState(
                        isToolbarDisplayed = true,
                        isDrawerEnabled = false
                    )
                }
            )
        }

        with(binding) {
            // Only the dashboard container is top-level, so it shows the drawer icon, while every
            // other destination shows an Up arrow.
            val appBarConfiguration = AppBarConfiguration(setOf(R.id.dashboardContainerFragment), drawerLayout)

            toolbar.setupWithNavController(navController, appBarConfiguration)

            setupActionBarWithNavController(navController, appBarConfiguration)

            navigationView.setupWithNavController(navController)

            drawerLayout.addDrawerListener(DrawerHideKeyboardListener(navController, this@MainActivity))
        }

        // Runs after the observers and navigation setup, so a push that launched the activity is
        // handled once the graph is ready.
        handlePushNotification(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Each new intent goes through the same push handling; a null intent is ignored.
        intent?.let { handlePushNotification(intent) }
    }

    override fun onStart() {
        super.onStart()

        // When returning to the foreground, only a DISCONNECTED state starts a retry; null or
        // other states do nothing.
        val connectionState = connectionViewModel.state.value

        if (connectionState == MoMoDataSync.State.DISCONNECTED) {
            connectionViewModel.retryConnection()
        }
    }

    /**
     * Handles the navigation up operation.
     *
     * @return Either <tt>true</tt> when the navigation was properly
     *         handled, otherwise <tt>false</tt>
     */
    override fun onSupportNavigateUp(): Boolean {
        // Tries the navigation graph first and falls back to the superclass when it cannot go up.
        return when (navController.navigateUp()) {
            true -> true
            false -> super.onSupportNavigateUp()
        }
    }

    override fun onEvent(event: ViewEvent) {
        when (event) {
            is LoginError -> {
                // Dropping authentication makes the observer navigate back to login; the dialog
                // appears only when the cause has a localized message.
                authenticationViewModel.dropAuthentication()

                Timber.d(event.cause)

                event.cause?.localizedMessage?.let {
                    showErrorDialog(it)
                }
            }
            is SensorPushNotificationEvent -> {
                // Plain navigate without pop options, so the vehicle screen is pushed onto the
                // current back stack.
                navController.navigate(
                    R.id.vehicleFragment,
                    VehicleFragmentArgs(event.vehicleId, event.licensePlate).toBundle()
                )
            }
            is TachoPushNotificationEvent -> {
                navController.navigate(
                    R.id.driverFragment,
                    DriverFragmentArgs(event.driverId, event.driverName).toBundle()
                )
            }
            is EmptyPushData -> {
                // Opens the dashboard container and passes the notifications fragment's ID as its
                // argument.
                navController.navigate(
                    R.id.dashboardContainerFragment,
                    DashboardContainerFragmentArgs(R.id.notificationsFragment).toBundle()
                )
            }
            is TextPushData -> {
                // Also shows the messages for invalid car or driver IDs that
                // handlePushNotification posts.
                showErrorDialog(event.text)
            }
        }
    }

    override fun createViewModel(): DashboardViewModel {
        // The base class obtains the dashboard view model from Koin through this.
        return getViewModel<DashboardViewModel>()
    }

    override fun renderState(viewState: DashboardState) {
        return when (viewState) {
            is IdleState -> {
                // GONE takes the toolbar out of the layout rather than leaving an empty gap.
                binding.toolbar.visibility = if (viewState.isToolbarDisplayed) View.VISIBLE else View.GONE

                when (viewState.isDrawerEnabled) {
                    // LOCKED_CLOSED keeps the drawer closed and blocks opening it by swipe.
                    true -> getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    false -> getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
        }
    }


    private fun updateMessageTemplatesItem() {
        binding.navigationView.menu?.findItem(R.id.message_templates)?.apply {
            val session = SessionHolder.session
            // With no session, or a session without businessFunctionMDT, the item is hidden.
            val showMessageTemplates = session != null && session.businessFunctionMDT != null

            isVisible = showMessageTemplates
        }
    }
}

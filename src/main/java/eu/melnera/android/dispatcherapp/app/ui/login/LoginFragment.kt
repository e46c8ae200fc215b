/*
 * Runs a login screen: it renders each LoginUiState from its LoginViewModel onto a data-bound
 * layout and reports login outcomes to an AuthenticationViewModel shared across the activity. The
 * save button hides the keyboard and calls attemptLogin. A LoginSuccess event publishes
 * Authenticated with the session's username, while a LoginError refuses authentication and may
 * show a dialog. Pressing back also refuses authentication before finishing the activity.
 */
package eu.melnera.android.dispatcherapp.app.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.contract.ViewEvent
import app.state.base.ViewModelState
import app.databinding.DriverLoginBinding
import d.a.a.a.a.session.SessionHolder
import app.ui.login.DismissDialogListener
import app.ui.login.LoginUiState
import app.ui.login.LoginViewModel
import app.ui.login.result.LoginError
import app.ui.login.result.LoginSuccess
import dashboard.main.DrawerProvider
import eu.melnera.android.dispatcherapp.R
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class LoginFragment : BaseFragment<LoginUiState, LoginViewModel>() {

	override fun getLayoutId(): Int = 0

	private lateinit var binding: DriverLoginBinding

	// Scope the shared ViewModel to the activity so it can be used by multiple fragments
	private val authenticationViewModel: AuthenticationViewModel by sharedViewModel()

	/**
	 * Events arrive from the fragment's own LoginViewModel; this branch feeds their result into
	 * the shared AuthenticationViewModel.
	 */
	override fun onViewEvent(event: ViewEvent) {
		when (event) {
			is LoginSuccess -> {
				// Either the session or its user may be absent, so username can be null;
				// Authenticated accepts null. Each Authenticated is a new instance, so
				// distinctUntilChanged never filters it out.
				val username = SessionHolder.session?.user?.username
				authenticationViewModel.mutableState.value = AuthenticationViewModel.AuthenticationState.Authenticated(username)
			}
			is LoginError -> {
				val error = event.cause
				// Refusal is requested before the dialog; the dialog appears only when both the
				// cause and its localizedMessage are non-null.
				authenticationViewModel.refuseAuthentication()
				Timber.d(error)
				error?.localizedMessage?.apply {
					MaterialAlertDialogBuilder(requireContext())
						.setMessage(this)
						.setPositiveButton(android.R.string.ok, DismissDialogListener)
						.show()
				}
			}
		}
	}

	override fun createViewModel(): LoginViewModel {
		return getViewModel(LoginViewModel::class)
	}

	override fun render(state: LoginUiState) {
		// If the activity is not a DrawerProvider, drawerLayout is null and every lock-mode call
		// below is skipped.
		val mainActivity = activity as? DrawerProvider
		val drawerLayout = mainActivity?.getDrawerLayout()

		when (state) {
			LoginUiState.LoggedOut -> {
				drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
			}
			// While login completes, the drawer is locked closed and every input is disabled, so
			// the user cannot edit or resubmit.
			LoginUiState.Success -> {
				drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

				requireActivity().let {
					val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					val view = it.currentFocus
					// With nothing focused there is no window token to hide the keyboard from.
					if (null != view) {
						imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
					}
				}

				binding.loadingBar.visibility = View.VISIBLE

				binding.saveButton.visibility = View.INVISIBLE
				binding.saveButton.isEnabled = false

				binding.codeLayout.error = null
				binding.passwordLayout.error = null

				binding.codeInput.isEnabled = false
				binding.passwordInput.isEnabled = false
				binding.rememberCheckBox.isEnabled = false

				// The sub-user guide stays hidden until an InvalidAuthentication state shows it
				// again; Idle leaves its visibility unchanged.
				binding.rootLayout.visibility = View.GONE
			}
			// Idle re-enables every input and clears both field errors.
			LoginUiState.Idle -> {
				drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

				binding.loadingBar.visibility = View.GONE

				binding.saveButton.visibility = View.VISIBLE
				binding.saveButton.isEnabled = true

				binding.codeLayout.error = null
				binding.passwordLayout.error = null

				binding.codeInput.isEnabled = true
				binding.passwordInput.isEnabled = true
				binding.rememberCheckBox.isEnabled = true
			}
			is LoginUiState.InvalidAuthentication -> {
				drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

				binding.loadingBar.visibility = View.GONE

				binding.saveButton.visibility = View.VISIBLE
				binding.saveButton.isEnabled = true

				// A null message clears the field's error, so only fields with a problem are
				// marked.
				binding.codeLayout.error = state.usernameErrorMessage
				binding.passwordLayout.error = state.passwordErrorMessage

				// Loading hid the sub-user guide; it shows again as its binding to passwordEmpty says.
				binding.rootLayout.visibility = if (viewModel.passwordEmpty.value == true) View.VISIBLE else View.GONE

				binding.codeInput.isEnabled = true
				binding.passwordInput.isEnabled = true
				binding.rememberCheckBox.isEnabled = true
			}
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DriverLoginBinding.inflate(
			inflater, container, false
		)

		// Sets the lifecycle owner for proper disposal of listeners
		binding.lifecycleOwner = viewLifecycleOwner

		// The layout's data bindings read this instance, which is separate from the reference
		// returned by createViewModel.
		binding.viewModel = getViewModel(LoginViewModel::class)

		// The keyboard is hidden first so it does not cover the loading bar or any error that
		// follows.
		binding.saveButton.setOnClickListener {
			requireActivity().let{
				val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				val view = it.currentFocus
				if(null != view){
					imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
				}
			}

			viewModel.attemptLogin()
		}
		
		// Opens a web page whose path ends in a localized string resource.
		binding.cancelButton.setOnClickListener {
			requireContext().startActivity(
				Intent(
					Intent.ACTION_VIEW,
					Uri.parse(
						"https://www.dispatch-docs.example/laravel-filemanager/files/1/${getString(R.string.how_to_create_subuser_guide_url_lang_part)}"
					)
				)
			)
		}

		return binding.root
	}

	override fun onViewDestroyed() {
		// Nothing to do here
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
		// and cannot pile up when the view is recreated.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner
		) {
			authenticationViewModel.refuseAuthentication()
			activity?.finish()
		}
	}
}

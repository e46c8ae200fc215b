/*
 * Shows one driver's details and offers call, SMS and email actions for them. The view model comes
 * from Koin, built with the driver id from the fragment arguments. render fills the bound views
 * when a Loaded state arrives. The click listeners set up in onViewCreated read the view model's
 * current state only when tapped, so they act on the last loaded driver and do nothing before one
 * has loaded.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.personal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.databinding.DriverActionsBinding
import app.driver.personal.DriverPersonalState
import app.driver.personal.DriverPersonalViewModel
import app.ui.util.CommonUtils
import eu.melnera.android.dispatcherapp.R
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PersonalFragment : BaseFragment<DriverPersonalState, DriverPersonalViewModel>() {

    private val binding by CommonUtils.dataBinding(this, DriverActionsBinding::bind)
    private val driverId by CommonUtils.fragmentArgument<Number>(this, DRIVER_ID)

    override fun getLayoutId(): Int = R.layout.fragment_personal

    override fun createViewModel(): DriverPersonalViewModel {
        return getViewModel(DriverPersonalViewModel::class, null) {
            // The argument is read as a Number and narrowed with toInt, because the view model
            // takes an Int id.
            parametersOf(driverId.toInt())
        }
    }

    override fun render(viewState: DriverPersonalState) {
        return when(viewState) {
            is DriverPersonalState.Loaded -> {
                val driver = viewState.driver
                binding.tvDriverName.text = driver.name
                binding.tvDriverPhone.text = driver.phoneNumber
                binding.tvDriverEmail.text = driver.email
                binding.tvDriverTacho.text = driver.tachoCard
                binding.tvDriverLicensePlate.text = driver.plateNumber
                // Call and SMS share this check. The click listener only skips a null number, so
                // disabling the buttons is what stops a blank or placeholder number being dialled or
                // messaged.
                val empty = getString(R.string.empty)
                binding.btnDriverActionCall.isEnabled = driver.phoneNumber.isNotBlank() && driver.phoneNumber != empty
                binding.btnDriverActionSms.isEnabled = driver.phoneNumber.isNotBlank() && driver.phoneNumber != empty
                // Email gets the same blank-or-placeholder check, since its listener also skips
                // only a null address.
                binding.btnDriverActionEmail.isEnabled = driver.email.isNotBlank() && driver.email != empty

                // tachoSlotIcon is placed at the end edge of the plate text, which flips with
                // layout direction; a 0 in the other slots means no drawable there.
                binding.tvDriverLicensePlate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, driver.tachoSlotIcon, 0
                )

            }
            // Initial changes nothing, so the views keep their layout defaults until data arrives.
            DriverPersonalState.Initial -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDriverActionCall.setOnClickListener(ActionClickListener(CALL, this))
        binding.btnDriverActionSms.setOnClickListener(ActionClickListener(SMS, this))
        binding.btnDriverActionEmail.setOnClickListener(ActionClickListener(EMAIL, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {

    }

    /**
     * A single listener class serves all three buttons, and the action code picks the branch. It
     * holds the fragment so it can reach the view model and a context when clicked.
     */
    internal class ActionClickListener(
        private val action: Int,
        private val fragment: PersonalFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The safe cast gives null for any state other than Loaded, and every branch then
            // skips.
            val driver = (fragment.viewModel.viewStateLiveData.value as? DriverPersonalState.Loaded)?.driver
            when (action) {
                CALL -> driver?.phoneNumber?.let {
                    val context = fragment.requireContext()
                    CommonUtils.callPhoneNumber(context, it)
                }
                SMS -> {
                    driver?.phoneNumber?.let {
                        val context = fragment.requireContext()
                        val uri = Uri.fromParts("sms", it, null)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // If no app can handle the intent, the tap does nothing, instead of
                        // startActivity throwing.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(Intent.createChooser(intent, ""))
                        }
                    }
                }
                EMAIL -> {
                    driver?.email?.let {
                        val context = fragment.requireContext()
                        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle
                        // that scheme.
                        val uri = Uri.fromParts("mailto", it, null)
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(Intent.createChooser(intent, ""))
                        }
                    }
                }
            }
        }
    }

    companion object {

        private const val DRIVER_ID = "driver_id"

        /**
         * These codes only need to differ from one another, because onClick matches on them.
         */
        private const val CALL = 0
        private const val SMS = 1
        private const val EMAIL = 2

    }

}

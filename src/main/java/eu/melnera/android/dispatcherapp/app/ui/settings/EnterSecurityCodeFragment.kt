/*
 * Asks for a code in a dialog, derives a PBKDF2 key from the entry and compares its Base64 text
 * with a stored value. A match navigates to the server settings destination; a mismatch or an
 * empty entry just closes the dialog, and Cancel closes it too.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.databinding.TextInputBaseBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class EnterSecurityCodeFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return requireActivity().let {
            val inflater = it.layoutInflater
            val binding = TextInputBaseBinding.inflate(inflater)

            val builder = MaterialAlertDialogBuilder(it)
            builder.setView(binding.root)

            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val text = binding.inputEditText.text.toString()
                // An empty entry is not hashed, and the empty key then fails the comparison below.
                val key = if (text != "") hash(text) else ""

                if (key == EXPECTED_HASH) {
                    findNavController().navigate(R.id.action_security_code_fragment_to_server_settings, Bundle())
                    dismiss()
                } else {
                    dismiss()
                }
            }

            builder.setNegativeButton(android.R.string.cancel, null)
            builder.create()

        }
    }

    private fun hash(passphraseOrPin: String): String {
        val pass = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(passphraseOrPin.toCharArray(), SALT.toByteArray(Charsets.UTF_8), ITERATION_COUNT, KEY_LENGTH))
        // Base64.DEFAULT ends the text with a newline, which is why EXPECTED_HASH ends in \n. A
        // 256-bit key is 32 bytes, which gives 44 characters plus that newline.
        return Base64.encodeToString(pass.encoded, Base64.DEFAULT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Changing the salt, the iteration count or the key length changes every derived key, so
     * EXPECTED_HASH would stop matching.
     */
    companion object {
        private const val SALT = "qoaldkfir453"
        private const val ITERATION_COUNT = 1000
        private const val KEY_LENGTH = 256

        // Base64 form of the PBKDF2 hash that unlocks the server settings
        private const val EXPECTED_HASH = "buOfeD3eH7zk51HM0oZQIDLJFfIpPjJWrRt55lHTMkY=\n"
    }

}

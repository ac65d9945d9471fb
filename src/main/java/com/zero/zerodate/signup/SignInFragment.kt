/*
 * Reads a phone number and a code from its layout and signs in to Firebase with a credential built
 * from both. On success it starts LoadingActivity and finishes the current activity. An empty
 * phone field stops before any sign-in call, and a failed sign-in only shows a generic error
 * message.
 */
package com.zero.zerodate.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.util.showMessage
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.zero.zerodate.R
import com.zero.zerodate.main.LoadingActivity

/** Signs in with a phone number and its code, then goes back to the launch routing. */
class SignInFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneField = view.findViewById<EditText>(R.id.phone_field)
        val codeField = view.findViewById<EditText>(R.id.code_field)
        view.findViewById<Button>(R.id.sign_in_button).setOnClickListener {
            // Only the phone is trimmed. The code is passed on as typed, and an empty code is not
            // checked here.
            val phone = phoneField.text.toString().trim()
            if (phone.isEmpty()) {
                showMessage(view, R.string.sign_in_phone_missing)
                return@setOnClickListener
            }
            FirebaseAuth.getInstance()
                .signInWithCredential(PhoneAuthProvider.getCredential(phone, codeField.text.toString()))
                .addOnSuccessListener {
                    startActivity(Intent(requireContext(), LoadingActivity::class.java))
                    // Finishing the hosting activity takes the sign-in screen off the back stack
                    // once LoadingActivity has been started.
                    requireActivity().finish()
                }
                .addOnFailureListener { showMessage(view, R.string.error_message) }
        }
    }
}

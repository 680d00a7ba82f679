/*
 * A full-screen, frameless dialog that asks for a password and tells a listener when it is
 * correct. Confirm hashes the typed text and compares it with a stored digest. A match calls
 * onVerified(true) and dismisses the dialog; cancel only dismisses it. show swaps out any fragment
 * already added under the same tag.
 */
package com.lorvolia.m.app.views.popup

import com.lorvolia.m.app.databinding.PopupHiddenBinding as HiddenPopupBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvolia.m.app.BaseApplication
import logging.Logger
import java.security.MessageDigest

private val HiddenPopupBinding.confirmButton get() = btnConfirm
private val HiddenPopupBinding.closeButton get() = btnCancel
private val HiddenPopupBinding.passwordEdit get() = etHidden

/**
 * Lowercase hex of a SHA-256 digest, 64 characters long, compared as an exact string.
 */
private const val PASSWORD_SHA256 = "40eca7bbb6242d61bf50080d4c3b769e33c81c564bc071224bbf44e3b7231314"

class HiddenPopup : DialogFragment(), View.OnClickListener {
  var listener: OnVerifiedListener? = null
  lateinit var binding: HiddenPopupBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Both lookups use !!, so onCreate throws if the application instance or its component is not
    // ready yet.
    val application = BaseApplication.getInstance()!!
    val appComponent = application.appComponent!!
    appComponent.inject(this)

    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = HiddenPopupBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The size is set in onResume, once the dialog window exists, so the popup fills the screen.
    val params = dialog!!.window!!.attributes
    params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
    dialog!!.window!!.attributes = params
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.confirmButton.setOnClickListener(this)
    binding.closeButton.setOnClickListener(this)
  }

  fun closePopup() {
    dismiss()
  }

  fun verifyPassword() {
    // Only an entry whose SHA-256 digest equals the kept one counts as verified. A wrong entry
    // clears the field and keeps the popup open so the user can retry.
    val digest = MessageDigest.getInstance("SHA-256").digest(binding.passwordEdit.text.toString().toByteArray())
    // The text is encoded as UTF-8, and each byte becomes two lowercase hex digits (byte 0x0a
    // gives "0a"), which yields 64 characters to match the constant.
    if (digest.joinToString("") { "%02x".format(it) } == PASSWORD_SHA256) {
      // A listener must be set before a matching entry is confirmed; only true is ever passed.
      listener!!.onVerified(true)
      dismiss()
    } else {
      binding.passwordEdit.setText("")
    }
  }

  fun setOnVerifiedListener(listener: OnVerifiedListener?) {
    this.listener = listener
  }

  override fun onClick(v: View?) {
    if (v == binding.confirmButton) {
      verifyPassword()
    } else if (v == binding.closeButton) {
      closePopup()
    }
  }

  /**
   * The old fragment is removed and this one is added in one transaction. If the state is already
   * saved, the IllegalStateException is only logged and the popup does not appear.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      val ft = manager.beginTransaction()
      val prevFragment = manager.findFragmentByTag(tag)
      if (prevFragment != null) {
        ft.remove(prevFragment)
      }
      ft.add(this, tag)
      ft.commit()
    } catch (e: IllegalStateException) {
      Logger.e(e.toString())
    }
  }

  interface OnVerifiedListener {
    fun onVerified(resultCode: Boolean)
  }
}

/*
 * Builds a non-cancelable dialog whose content comes entirely from its arguments bundle: title,
 * message, icon, spinner, colors chosen by a mode string, and one inflated button per title.
 * onCreateDialog sets the window animation and routes back presses to DialogBackCallback.
 * onCreateView places the card at the bottom or centre depending on screen width and slides it in.
 * onViewCreated then fills the views. A button click posts a fragment result, keyed by the
 * fragment's tag and holding the button's index, and then dismisses.
 */
package app.dialog2

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import callback.DialogBackCallback
import com.airbnb.lottie.LottieAnimationView
import com.sc.securewebview.R
import com.sc.securewebview.dialog.ScrollViewWithMaxHeight

class SecureDialogFragment : DialogFragment() {
  /**
   * Assigned in onCreateView only when the dialog has a window, and animateVisibility reads it, so
   * that call must come after the assignment.
   */
  private lateinit var constraintLayout: ConstraintLayout

  private fun animateVisibility(visible: Boolean) {
    constraintLayout.visibility = if (visible) View.VISIBLE else View.GONE
    // The y offset runs from 1000 px below to the final place when showing (1000→0), and from the
    // final place to 1000 px below when hiding (0→1000); x never moves.
    val translateAnim: Animation = TranslateAnimation(
      0.0f, 0.0f, if (visible) 1000.0f else 0.0f, if (visible) 0.0f else 1000.0f
    )

    translateAnim.duration = 200L
    // fillAfter keeps the end offset once the 200 ms run finishes, instead of snapping back.
    translateAnim.fillAfter = true
    constraintLayout.startAnimation(translateAnim)

  }

  private fun dismissWithResult(buttonIndex: Int) {
    // The tag used to show the fragment is the result key; checkNotNull throws
    // IllegalStateException if the fragment was shown without one. The listener reads the index
    // under "buttonIndex".
    val resultKey = checkNotNull(tag)
    val result = bundleOf(Pair("buttonIndex", buttonIndex))
    parentFragmentManager.setFragmentResult(resultKey, result)

    // Allowing state loss lets a click dismiss even after the host's state has been saved.
    dismissAllowingStateLoss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    // Bundle.getInt gives 0 for a missing key, so the default of 1 only applies when arguments
    // itself is null.
    val dialogLevel = arguments?.getInt("dialogLevel") ?: 1
    dialog.window?.attributes?.windowAnimations = R.style.AnimationFadeInOut
    (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
      onBackPressed = DialogBackCallback(dialogLevel, 1, this)
    )
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val dialogView = inflater.inflate(R.layout.secure_web_rdcui_dialog_fragment, container, false)
    dialog?.window?.let {
      // Widths over 640 dp count as landscape: 800 dp centres the card vertically, while 411 dp
      // pins it to the bottom; both are centred horizontally.
      val landscape = resources.configuration.screenWidthDp > 640
      val gravity = if (landscape) Gravity.CENTER_VERTICAL else Gravity.BOTTOM
      it.setGravity(gravity or Gravity.CENTER_HORIZONTAL)
      // A backgroundColor of 0, or no key at all, falls back to the 80 % black resource; any other
      // int is used directly as an ARGB colour.
      arguments?.let { args ->
        if (args.getInt("backgroundColor") == 0)
          it.setBackgroundDrawableResource(R.color.color_black_opacity80)
        else
          it.setBackgroundDrawable(ColorDrawable(args.getInt("backgroundColor")))
      }
      it.requestFeature(Window.FEATURE_NO_TITLE)
      constraintLayout = dialogView.findViewById<ConstraintLayout>(R.id.constraintLayout)!!
      animateVisibility(true)
      (constraintLayout.layoutParams as FrameLayout.LayoutParams).gravity = gravity
      // Setting the same params object again makes the view request layout, so the changed gravity
      // takes effect.
      constraintLayout.layoutParams = constraintLayout.layoutParams
    }
    return dialogView
  }

  override fun onResume() {
    super.onResume()
    // A full-screen window lets the background drawable cover the whole screen and leaves
    // placement to the gravity set in onCreateView.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let {
      val tag = it.getString("tag")
      val spinnerView = view.findViewById<LottieAnimationView>(R.id.spinner)!!
      val iconViewView = view.findViewById<ImageView>(R.id.iconView)
      val titleViewView = view.findViewById<TextView>(R.id.titleView)
      val messageTextViewView = view.findViewById<LinearLayout>(R.id.messageInfoLayout)!!
      val mainLinearLayoutView = view.findViewById<LinearLayout>(R.id.linearLayout)!!
      val buttonsLayout = view.findViewById<LinearLayout>(R.id.buttonsLayout)!!
      val scrollViewWithMaxHeight =
        view.findViewById<ScrollViewWithMaxHeight>(R.id.scrollViewWithMaxHeight)
      val title = it.getString("title")
      // Starts true only when the title is missing; a message or an icon resets it to false. It
      // picks the button container: with no title, message or icon, buttons go into buttonsLayout
      // and the main layout is hidden; otherwise buttons go into the main layout.
      var noIconAndTitle = false
      if (title == null) {
        titleViewView?.visibility = View.GONE
        noIconAndTitle = true
      } else {
        titleViewView?.text = title
      }
      // Only checked for null here; its content is not read in this method.
      val messageInfo = it.getSerializable("messageInfo")
      val messageHasHyperlink = it.getBoolean("messageHasHyperlink")
      val messageAlignment = it.getInt("messageAlignment")
      val messageHaxMaxHeight = it.getBoolean("messageHasMaxHeight")
      val messageMaxLine = it.getInt("messageMaxLine")
      if (messageInfo == null) {
        messageTextViewView.visibility = View.GONE
      } else {
        noIconAndTitle = false
      }
      messageTextViewView.textAlignment = messageAlignment
      // Registered on the message layout's view tree so the max-height rule runs once sizes are
      // known.
      val layoutListener =
        MaxHeightLayoutListener(messageHaxMaxHeight, scrollViewWithMaxHeight, messageTextViewView)
      messageTextViewView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
      // A missing mode becomes "Info" (blue); an unknown string keeps the black set above.
      val mode = it.getString("mode") ?: "Info"
      var color = R.color.color_black
      when (mode) {
        "Default" -> color = R.color.color_black
        "Success" -> color = R.color.theme_light_color_green
        "Info" -> color = R.color.theme_light_color_blue
        "Error" -> color = R.color.theme_light_color_red
        "CustomLink" -> color = R.color.theme_light_color_green
        "Options" -> color = R.color.color_black
      }
      titleViewView?.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          color
        )
      )
      spinnerView.visibility = if (it.getBoolean("showSpinner")) View.VISIBLE else View.GONE
      // A drawable resource id, tinted with the mode colour; 0 or a missing key hides the icon.
      val icon = it.getInt("icon")
      if (icon > 0) {
        iconViewView?.setImageResource(icon)
        iconViewView?.drawable?.setTint(ContextCompat.getColor(requireContext(), color))
        noIconAndTitle = false
      } else {
        iconViewView?.visibility = View.GONE
      }
      val buttonsLayoutOrLinearLayout = if (noIconAndTitle) {
        mainLinearLayoutView.visibility = View.GONE
        buttonsLayout
      } else {
        buttonsLayout.visibility = View.GONE
        mainLinearLayoutView
      }
      val buttonTitles = it.getStringArrayList("buttonTitles")
      buttonTitles?.forEachIndexed { index, s ->
        val button = layoutInflater.inflate(
          R.layout.secure_web_rdcui_dialog_button,
          buttonsLayoutOrLinearLayout,
          false
        ) as Button
        // This reads the raw argument, not the defaulted mode, so a missing mode takes the last
        // branch.
        if (it.getString("mode") == "Options") {
          if (index != 0) {
            layoutInflater.inflate(
              R.layout.secure_web_rdcui_dialog_divider,
              buttonsLayoutOrLinearLayout,
              true
            )
          }
          // In Options mode the red title goes to the second-to-last button when there are more
          // than 3 (with 5 titles, index 3) and to the last button when there are fewer than 3.
          // With exactly 3, all buttons are blue.
          if (buttonTitles.size > 3 && index == buttonTitles.size - 2) {
            button.setTextColor(
              ContextCompat.getColor(
                requireContext(),
                R.color.theme_light_color_red
              )
            )
          } else if (buttonTitles.size < 3 && index == buttonTitles.size - 1) {
            button.setTextColor(
              ContextCompat.getColor(
                requireContext(),
                R.color.theme_light_color_red
              )
            )
          } else
            button.setTextColor(
              ContextCompat.getColor(
                requireContext(),
                R.color.color_scb_blue
              )
            )
        } else if (it.getString("mode") == "CustomLink") {
          // The first button is filled blue with light text; each later button is preceded by a
          // divider.
          if (index == 0) {
            button.setTextColor(
              ContextCompat.getColor(
                requireContext(),
                R.color.color_white_light
              )
            )
            button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_scb_blue))
          } else
            layoutInflater.inflate(
              R.layout.secure_web_rdcui_dialog_divider,
              buttonsLayoutOrLinearLayout,
              true
            )
        } else {
          // Each later button gets a divider first; the first button gets one only when the
          // buttons sit in the main layout under a heading.
          if (index == 0) {
            if (!noIconAndTitle)
              layoutInflater.inflate(
                R.layout.secure_web_rdcui_dialog_divider,
                buttonsLayoutOrLinearLayout,
                true
              )
          } else
            layoutInflater.inflate(
              R.layout.secure_web_rdcui_dialog_divider,
              buttonsLayoutOrLinearLayout,
              true
            )
        }
        button.text = s
        // Each lambda captures its own index, so a click reports that button's position.
        button.setOnClickListener { dismissWithResult(index) }
        // The last button's background is replaced here, which also overrides the CustomLink blue
        // fill when there is only one button.
        if (index == buttonTitles.size - 1)
          button.setBackgroundResource(R.drawable.btn_oneside_rounded_corner)
        buttonsLayoutOrLinearLayout?.addView(button)
      }
    }
  }
}

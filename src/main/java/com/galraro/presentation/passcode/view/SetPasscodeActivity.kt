/*
 * Activity for entering a four-digit passcode: the text field etPasscode collects input and sends
 * each change to the presenter, while four slots, each made of a container, a digit TextView and
 * an asterisk image, show what has been entered. The touch overlay, the keyboard Done action, the
 * confirm button and the toolbar Next item all call presenter.onUpdatePasscodeSubmitted. onCreate
 * fills the lateinit presenter and slot lists, and onResume reads those lists, so it depends on
 * onCreate having run first.
 */
package com.galraro.presentation.passcode.view

import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.ActivityPasscodeBinding
import app.notification2.onClick
import app.listeners.onTap
import passcode.PasscodePresenter
import app.views.invisibleIfTrue
import app.watchers.textChangedListener
import com.galraro.R
import com.galraro.application.TunedApplication
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import java.util.Timer

class SetPasscodeActivity : LifecycleActivity() {

    /**
     * Lazy, so the first access happens in setContentView inside onCreate, after the activity has
     * a layoutInflater.
     */
    val binding by lazy {
        ActivityPasscodeBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the application graph in onCreate, which also gives it this activity as its view.
     */
    lateinit var presenter: PasscodePresenter

    var isLocked = false

    /**
     * The three slot lists are index-aligned: index 0 is the first digit in each list, and
     * onResume relies on this order.
     */
    lateinit var passcodeDigitContainers: List<FrameLayout>
    lateinit var tvPasscodeDigits: List<TextView>
    lateinit var passcodeAsterisks: List<ImageView>
    /**
     * Stays null until onCreateOptionsMenu runs, and also when the inflated menu has no menuNext
     * entry.
     */
    var item: MenuItem? = null

    /** The toolbar item the screen steps show and hide. */
    val menuItem: MenuItem? get() = item

    /**
     * Cancelled in onPause.
     */
    var timer = Timer()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        presenter = (applicationContext as TunedApplication).graph().setPasscodePresenterProvider.get()
        presenter.view = this

        passcodeDigitContainers = listOf(binding.passcodeOneContainer, binding.passcodeTwoContainer, binding.passcodeThreeContainer, binding.passcodeFourContainer)
        tvPasscodeDigits = listOf(binding.passcodeOneNumber, binding.passcodeTwoNumber, binding.passcodeThreeNumber, binding.passcodeFourNumber)
        passcodeAsterisks = listOf(binding.passcodeOneAsterisk, binding.passcodeTwoAsterisk, binding.passcodeThreeAsterisk, binding.passcodeFourAsterisk)
        setSupportActionBar(binding.toolbar)

        binding.flPasscodeTouch.onClick { presenter.onUpdatePasscodeSubmitted() }
        // Tapping moves the cursor to the end, so new digits are always appended.
        binding.etPasscode.onTap { binding.etPasscode.setSelection(binding.etPasscode.text.length) }

        binding.etPasscode.textChangedListener {
            afterTextChanged { presenter.onPasscodeChanged(binding.etPasscode.text.toString()) }
        }

        binding.etPasscode.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onUpdatePasscodeSubmitted()
                handled = true
            }
            handled
        }


        binding.btnPasscodeConfirm.onClick { presenter.onUpdatePasscodeSubmitted() }


        // Starting state: the first slot is selected, and the confirm button is dimmed to half
        // opacity and cannot be clicked.
        passcodeDigitContainers.first<FrameLayout>().isSelected = true
        binding.btnPasscodeConfirm.alpha = 0.5f
        binding.btnPasscodeConfirm.isClickable = false

        // Bring up the keyboard once the screen has settled.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.etPasscode.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.etPasscode, InputMethodManager.SHOW_IMPLICIT)
        }, 200L)

        // Back skips any other handling and finishes the activity directly.
        onBackPressedDispatcher.addCallback { finish() }

        val insetsComponent = PlayerLifecycle(this, false)
        insetsComponent.applyWindowInsets(binding.root, binding.toolbar)
        lifecycleComponents += insetsComponent
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.get_passcode_menu, menu)
        item = menu?.findItem(R.id.menuNext)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            // Home goes through the back dispatcher, which ends in finish(); Next submits the passcode.
            R.id.menuNext -> presenter.onUpdatePasscodeSubmitted()
            else -> super.onOptionsItemSelected(item)
        }
        // Every item reports as handled, because the result of super in the else branch is
        // discarded.
        return true
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    override fun onResume() {
        super.onResume()

        // A blank digit's TextView is hidden, so only entered digits show.
        for (textView in tvPasscodeDigits) {
            val digit = textView.text
            textView.invisibleIfTrue(digit.isBlank())
        }

        // i walks tvPasscodeDigits in step with passcodeAsterisks. Each asterisk is hidden when
        // its digit has text, so entered "12" shows 1 and 2 in the first two slots and asterisks
        // in the last two.
        var i = 0
        for (asterisk in passcodeAsterisks) {
            val digit = tvPasscodeDigits[i].text
            asterisk.invisibleIfTrue(!digit.isBlank())
            i++
        }
    }


}

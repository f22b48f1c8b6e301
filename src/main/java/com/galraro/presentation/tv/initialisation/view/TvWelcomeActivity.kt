/*
 * Welcome screen for the TV app whose only wiring is a login button that starts TvLoginActivity,
 * leaving this activity on the back stack beneath the login screen.
 */
package com.galraro.presentation.tv.initialisation.view

import app.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import com.galraro.presentation.tv.login.view.TvLoginActivity
import databinding.TvWelcomeBinding
import app.extensions.ViewExtensions

class TvWelcomeActivity : BaseActivity() {

    private val binding: TvWelcomeBinding by lazy { TvWelcomeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewExtensions.onClick(binding.btnLogin) {
            startActivity(Intent(this@TvWelcomeActivity, TvLoginActivity::class.java))
        }
    }
}

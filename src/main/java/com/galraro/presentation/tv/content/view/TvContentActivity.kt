/*
 * Hosts a ContentFragment in the TV content layout and passes the launching intent's extras
 * through unchanged as the fragment's arguments.
 */
package com.galraro.presentation.tv.content.view

import app.base.BaseActivity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import databinding.TvContentBinding
import content.ContentFragment

class TvContentActivity : BaseActivity() {

    private val binding: TvContentBinding by lazy { TvContentBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val fragment: Fragment = ContentFragment().apply {
            arguments = intent.extras
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(binding.fragmentContainer.id, fragment)
        }
    }
}

package com.galraro.presentation.initialisation.view

import app.factory2.SelectorAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import app.binding.CoordinatorBinding
import app.di2.AppServices
import app.login.state.PreferencesOnboardingSelectorPresenter
import com.galraro.data.initialisation.model.Category

/**
 * PreferencesOnboardingSelectorActivity shows the selectable onboarding preferences in a list.
 * Also contains logic to instantiate the presenter and set up tool bar and Actionbar
 */
class PreferencesOnboardingSelectorActivity : LifecycleActivity() {

    val binding by lazy { CoordinatorBinding.inflate(layoutInflater) }

    lateinit var presenter: PreferencesOnboardingSelectorPresenter

    var items: List<Category>? = null
    var selectedItems: List<Category.SubCategory>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // resolve the dependencies from the application component
        val app = (applicationContext as TunedApplication)
        val component = app.component()

        // The presenter must exist before view, router and the adapter click handler use it, so it
        // is obtained first.
        presenter = component.preferencesOnboardingSelectorPresenterProvider.get()
        c_2.c((component.services as AppServices).preferences())

        // mentioning self as the view to be injected into presenter
        presenter.view = this

        // mentioning self as the router of the presenter
        presenter.router = this

        // handling ActionBar and ToolBar on this activity
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Each tap is passed straight to the presenter, which decides what selecting an item
            // means.
            adapter = SelectorAdapter { item -> presenter.onItemSelected(item) }
        }

        // forward the lifecycle events to the presenter
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The Up arrow goes through the back dispatcher, so registered back callbacks run just
            // as they do for system back. The result still comes from super.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

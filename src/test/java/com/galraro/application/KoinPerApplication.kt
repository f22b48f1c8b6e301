package com.galraro.application

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the Application anew for each test in one process, where Android starts it once; each
 * TunedApplication starts Koin, so the previous test's Koin is stopped first.
 */
class KoinPerApplication : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}

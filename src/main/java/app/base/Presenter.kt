package app.base

import android.os.Bundle

/**
 * A screen's presenter; its owner forwards the lifecycle to it.
 */
interface Presenter {
    fun onCreate(savedInstanceState: Bundle?) = Unit

    fun restoreState(savedInstanceState: Bundle?) = Unit

    fun onStart() = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onStop() = Unit

    fun onDestroy() = Unit

    /** The view has been attached to the presenter. */
    fun onAttach() = Unit

    /** Ends what the presenter has subscribed; sheets call it when they stop. */
    fun dispose() = Unit
}

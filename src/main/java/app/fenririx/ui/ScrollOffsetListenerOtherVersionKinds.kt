// ScrollOffsetListener's page-update member (it hands offset + 1 to the host's scheduler), moved here verbatim: it
// comes from another version of the app (the listener and scheduler types exist nowhere here), and nothing in this
// version calls it or hands the listener on in that role.
package app.fenririx.ui

import app.callbacks.AddListener
import app.loader.ImageManager
import app.scheduling.ScheduleHost

class ScrollOffsetListenerOtherVersionKinds(val view: Any, val activity: Any, val offset: Int, val mode: Int) : AddListener {

    // Forwards offset + 1 to the host's scheduler
    override fun runPageUpdate(): Any? {
        (view as ScheduleHost).scheduler.schedule(
            activity as ImageManager,
            offset + 1,
            false,
        )
        // No result is produced. The call exists only to schedule offset + 1.
        return null
    }
}

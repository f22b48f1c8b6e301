/*
 * Creates threads that all share one name and one daemon flag; daemon threads do not keep the JVM
 * alive on exit.
 */
package app.net.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val threadName: String, val isDaemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread {
        // A null runnable gives a thread whose run does nothing.
        val thread = Thread(runnable, threadName)
        thread.setDaemon(isDaemon)
        return thread
    }
}

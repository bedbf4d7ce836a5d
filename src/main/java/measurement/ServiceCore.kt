/*
 * Ties the upload service's parts to one core: the core builds its single-thread Worker first and
 * then a Logger that owns the core, and each Component keeps a reference to its owner. A component
 * starts with initialized false and must be marked set up before ensureReady or verifyInitialized
 * pass. Worker remembers the thread it made, so code can assert that it runs there.
 */
package measurement

import android.util.Log
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The core of the upload service: the worker and the logger that its components share
 */
class ServiceCore {

    val worker = Worker()

    val logger = Logger(this)

    companion object {
        /**
         * fail with an IllegalStateException unless [component] exists and is set up
         */
        @JvmStatic
        fun ensureReady(component: Component?) {
            // A null component fails with "Component not created", and one not yet set up fails
            // with its simple class name and "not set up", both as IllegalStateException.
            checkNotNull(component) { "Component not created" }.verifyInitialized()
        }
    }
}

/**
 * A part of the service, owned by its core. The service sets it up once made.
 */
open class Component(val owner: ServiceCore) {

    /**
     * Volatile, so a flag set on one thread is seen by checks made on another.
     */
    @Volatile
    var initialized = false

    /**
     * fail with an IllegalStateException unless this is set up
     */
    fun verifyInitialized() = check(initialized) { "${javaClass.simpleName} not set up" }
}

/**
 * The one background thread that the service's state belongs to
 */
class Worker : ScheduledThreadPoolExecutor(1) {

    @Volatile
    private var thread: Thread? = null

    init {
        // Daemon, so this thread never keeps the process from exiting; thread is the last thread
        // the factory made, which with a core size of 1 is the one running the tasks.
        setThreadFactory { Thread(it, "measurement").apply { isDaemon = true; thread = this } }
    }

    /**
     * fail with an IllegalStateException unless called on the worker thread
     */
    fun checkOnWorker() = check(Thread.currentThread() === thread) { "Not on the worker thread" }
}

/**
 * The service's log, written to android.util.Log
 */
class Logger(owner: ServiceCore) : Component(owner) {

    val verbose = LogLevel(Log.VERBOSE)

    val error = LogLevel(Log.ERROR)
}

/**
 * One priority of the log
 */
class LogLevel(private val priority: Int) {

    /**
     * log [msg] with [value]; a Throwable is logged with its stack trace
     */
    fun log(value: Any?, msg: String) {
        // The output reads "msg: value"; for example logPair(1, 2, "ids") prints "ids: 1, 2".
        Log.println(priority, "Measurement", "$msg: " + if (value is Throwable) Log.getStackTraceString(value) else value)
    }

    /**
     * log [msg] with two values
     */
    fun logPair(first: Any?, second: Any?, msg: String) = log("$first, $second", msg)
}

/*
 * Drains the SQLite queue table one POST at a time. startUpload runs on the worker, reads every
 * waiting row in rowid order, joins their data and posts it on a separate thread; the response
 * comes back to the worker as an ActionDispatcher's onUploadResult. rescheduleUpload arms a
 * startUpload delayed by one minute while rows wait, and runWhenIdle with runQueuedTasks holds off
 * work while a batch is out. inFlightRowIds, uploadDisabledAt and isUploading are the shared state
 * that gates these steps.
 */
package measurement

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import app.ui.ActionDispatcher
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * Uploads the queued measurement bundles to [uploadUrl]. Its state belongs to the worker thread,
 * and each finished upload is handed to an ActionDispatcher.
 */
class UploadService(context: Context, private val uploadUrl: String) {

    private val core = ServiceCore()

    val store = Store(core, context)

    val network = Network(core, context)

    val uploadTimes = UploadTimes()

    /**
     * ids of the batch in flight (an ArrayList)
     */
    var inFlightRowIds: List<Long>? = null

    /**
     * ids whose rows may fail to delete
     */
    var ignorableRowIds: Collection<Long>? = null

    /**
     * when the scheduled upload runs (currentTimeMillis), or -1
     */
    var pendingUploadTime = -1L

    /**
     * elapsedRealtime when a database error disabled uploads, or 0
     */
    var uploadDisabledAt = 0L

    /**
     * Set by startUpload when a batch goes out; while it is true, runWhenIdle defers tasks to
     * queuedTasks instead of running them.
     */
    var isUploading = false

    /**
     * The pending delayed startUpload; rescheduleUpload cancels it before arming a new one, so
     * this class keeps at most one.
     */
    private var scheduled: Future<*>? = null

    private val queuedTasks = ArrayList<Runnable>()

    private val components = listOf(core.logger, store, network)

    init {
        // Each component starts not set up; marking all three here lets checkReady pass once
        // construction ends.
        for (component in components) component.initialized = true
    }

    fun getWorker() = core.worker

    fun getLogger() = core.logger

    /**
     * fail unless every component is set up
     */
    fun checkReady() = components.forEach { ensureInitialized(it) }

    fun hasPendingUploads() = DatabaseUtils.queryNumEntries(store.openDatabase(), "queue") > 0

    /**
     * POST the waiting rows unless a batch is in flight, uploads are disabled or the network is down
     */
    fun startUpload() {
        // Throws IllegalStateException off the worker, since the fields read below belong to that
        // thread.
        getWorker().checkOnWorker()
        // not isUploading: onUploadResult starts the next batch before clearing it
        if (inFlightRowIds != null || uploadDisabledAt != 0L || !network.isConnected()) return
        val ids = ArrayList<Long>()
        val batch = ByteArrayOutputStream()
        // Rows are read in rowid order and their blobs are joined with nothing between them; rows
        // 3 and 5 holding 10 and 20 bytes give ids [3, 5] and a 30-byte body.
        store.openDatabase().rawQuery("SELECT rowid, data FROM queue ORDER BY rowid", null).use {
            while (it.moveToNext()) {
                ids.add(it.getLong(0))
                batch.write(it.getBlob(1))
            }
        }
        // An empty queue posts nothing and leaves all state as it was.
        if (ids.isEmpty()) return
        // Set before the post, so any other startUpload returns early while this batch is out.
        inFlightRowIds = ids
        isUploading = true
        // The response arrives on the post's own thread, so execute moves it to the worker before
        // onUploadResult runs.
        network.post(URI(uploadUrl).toURL(), batch.toByteArray()) { code, error, body, headers ->
            // kind 0, unused by other constructors, is the upload result
            getWorker().execute { ActionDispatcher(0, this, null).onUploadResult(uploadUrl, code, error, body, headers) }
        }
    }

    /**
     * schedule startUpload after [UPLOAD_DELAY_MS] while rows wait, otherwise cancel it
     */
    fun rescheduleUpload() {
        // cancel(false) lets a startUpload that has already begun finish; only a run that has not
        // started is dropped.
        scheduled?.cancel(false)
        scheduled = null
        pendingUploadTime = -1L
        if (!hasPendingUploads()) return
        // With the clock at 1,000,000 this records 1,060,000, the wall-clock time at which the
        // worker should run startUpload.
        pendingUploadTime = System.currentTimeMillis() + UPLOAD_DELAY_MS
        scheduled = getWorker().schedule(Runnable { startUpload() }, UPLOAD_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    /**
     * run [task] now, or once the upload in flight has ended
     */
    fun runWhenIdle(task: Runnable) {
        getWorker().checkOnWorker()
        if (isUploading) queuedTasks.add(task) else task.run()
    }

    /**
     * run the tasks put off while an upload was in flight
     */
    fun runQueuedTasks() {
        getWorker().checkOnWorker()
        // Copying and then clearing lets a task queue new work without changing the list being
        // walked; such work waits for the next call.
        val tasks = queuedTasks.toList()
        queuedTasks.clear()
        tasks.forEach { it.run() }
    }

    companion object {
        const val UPLOAD_DELAY_MS = 60_000L

        /**
         * fail with an IllegalStateException unless [component] exists and is set up
         */
        @JvmStatic
        fun ensureInitialized(component: Component?) = ServiceCore.ensureReady(component)
    }
}

/**
 * The "queue" table of bundles waiting for upload, with their failure counts
 */
class Store(owner: ServiceCore, context: Context) : Component(owner) {

    private val helper = object : SQLiteOpenHelper(context, "measurement.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE queue (rowid INTEGER PRIMARY KEY, data BLOB NOT NULL, failures INTEGER NOT NULL DEFAULT 0)"
        )

        override fun onUpgrade(db: SQLiteDatabase, from: Int, to: Int) = Unit
    }

    fun openDatabase(): SQLiteDatabase = helper.writableDatabase

    fun verifyThread() = owner.worker.checkOnWorker()

    fun beginTransaction() = openDatabase().beginTransaction()

    fun setTransactionSuccessful() = openDatabase().setTransactionSuccessful()

    fun endTransaction() = openDatabase().endTransaction()

    /**
     * queue a bundle, giving its rowid
     */
    fun insert(data: ByteArray) = openDatabase().insertOrThrow("queue", null, ContentValues().apply { put("data", data) })

    /**
     * raise the failure count of the rows [ids]
     */
    fun markUploadFailed(ids: List<Long>?) {
        // A null list counts as empty; there is one placeholder per id, so [4, 9] gives IN (?,?).
        val args = ids.orEmpty().toTypedArray()
        openDatabase().execSQL(
            "UPDATE queue SET failures = failures + 1 WHERE rowid IN (${args.joinToString(",") { "?" }})", args
        )
    }
}

/**
 * The device's connection, and the POST of a batch
 */
class Network(owner: ServiceCore, private val context: Context) : Component(owner) {

    @Suppress("DEPRECATION")
    fun isConnected() = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    /**
     * POST [body] to [url] on a thread of its own and hand the response to [done]
     */
    fun post(url: URL, body: ByteArray, done: (Int, Throwable?, ByteArray?, Map<*, *>?) -> Unit) = thread {
        // Stays 0 unless a status line arrives, so an IOException after responseCode still reports
        // the real status.
        var code = 0
        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 60_000
            connection.readTimeout = 60_000
            // The body is written and its stream closed before responseCode, which completes the
            // request.
            connection.outputStream.use { it.write(body) }
            code = connection.responseCode
            // Statuses of 400 and up are read from errorStream, which can be null and then gives a
            // null body.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            done(code, null, stream?.use { it.readBytes() }, connection.headerFields)
        } catch (e: IOException) {
            done(code, e, null, null)
        }
    }
}

/**
 * Times (currentTimeMillis) of the last upload results, 0 for none
 */
class UploadTimes {

    val lastSuccess = AtomicLong()

    val lastFailure = AtomicLong()

    val lastThrottled = AtomicLong()
}

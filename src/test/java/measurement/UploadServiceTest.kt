/*
 * Exercises UploadService's queue against a local CollectionServer: queued rows go out in one
 * request, and the result code decides whether rows are deleted, kept with a failure count, or
 * disable uploads. Each test gets its own server and a service pointed at that server's URL. Store
 * work runs on the service's worker through onWorker. finishUpload fakes a finished upload by
 * setting the in-flight rows and flag, then calling the result handler.
 */
package measurement

import android.database.DatabaseUtils
import app.ui.ActionDispatcher
import collection.CollectionServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class UploadServiceTest {

    private val server = CollectionServer()

    private lateinit var service: UploadService

    @Before
    fun setUp() {
        service = UploadService(RuntimeEnvironment.getApplication(), server.url)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Waits at most 5 seconds, so a slower block fails the test with a TimeoutException.
     */
    private fun <T> onWorker(block: () -> T): T = service.getWorker().submit(Callable { block() }).get(5, SECONDS)

    private fun query(sql: String) = DatabaseUtils.longForQuery(service.store.openDatabase(), sql, null)

    /** the result of an upload of [ids], handed to the callback on the worker */
    private fun finishUpload(ids: List<Long>, code: Int) = onWorker {
        service.inFlightRowIds = ArrayList(ids)
        service.isUploading = true
        ActionDispatcher(0, service, null).onUploadResult(null, code, null, null, null)
    }

    @Test
    fun successDeletesRowsAndFailureKeepsThem() {
        val done = CountDownLatch(1)
        onWorker {
            service.store.insert(byteArrayOf(1, 2))
            service.store.insert(byteArrayOf(3))
            service.startUpload()
            service.runWhenIdle { done.countDown() }
        }
        assertTrue(done.await(10, SECONDS))
        // Rows 1,2 and 3 arrive as one body, joined in insertion order.
        assertArrayEquals(byteArrayOf(1, 2, 3), server.bodies.single())
        assertEquals(0L, query("SELECT count(*) FROM queue"))
        assertTrue(service.uploadTimes.lastSuccess.get() > 0)

        val id = onWorker { service.store.insert(byteArrayOf(4)) }
        // A 503 keeps the row with one failure and sets both the throttle time and a pending
        // upload time.
        finishUpload(listOf(id), 503)
        assertEquals(1L, query("SELECT failures FROM queue WHERE rowid = $id"))
        assertTrue(service.uploadTimes.lastThrottled.get() > 0)
        assertTrue(service.pendingUploadTime > 0)
    }

    @Test
    fun failedDeleteDisablesUploadsUnlessIgnorable() {
        val id = onWorker { service.store.insert(byteArrayOf(5)) }
        // The row is removed directly, so it is already gone when the 200 arrives, and the
        // assertion expects uploads to be disabled.
        service.store.openDatabase().delete("queue", "rowid = ?", arrayOf(id.toString()))
        finishUpload(listOf(id), 200)
        assertNotEquals(0L, service.uploadDisabledAt)

        service.ignorableRowIds = setOf(id)
        // Listing the id as ignorable makes the same missing row after a 204 clear
        // uploadDisabledAt.
        finishUpload(listOf(id), 204)
        assertEquals(0L, service.uploadDisabledAt)
    }
}

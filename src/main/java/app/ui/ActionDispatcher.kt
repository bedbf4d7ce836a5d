/*
 * Routes several unrelated callbacks through one class, choosing behaviour and the meaning of
 * [target] and [payload] by the integer [kind] that each constructor sets. Each constructor fixes
 * a kind and stores two values, and later calls cast those fields back to the types that
 * constructor stored, so calling a method on an instance built for another kind throws a
 * ClassCastException. Kind 13 instances hold a Context and a HomeActivity and drive theme, loader,
 * toolbar and drawer setup from stored preferences. The upload callback takes an UploadService
 * from [target], deletes the acknowledged queue rows in one transaction on success, and marks them
 * failed and reschedules otherwise. Other members send JSON events, hand out a lazily copied
 * read-only map, and pass completion or failure on to a queue.
 */
package app.ui

import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.activity.i_2
import androidx.appcompat.app.a_2
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.github.ybq.android.spinkit.style.ChasingDots
import com.github.ybq.android.spinkit.style.Circle
import com.github.ybq.android.spinkit.style.CubeGrid
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.github.ybq.android.spinkit.style.FadingCircle
import com.github.ybq.android.spinkit.style.FoldingCube
import com.github.ybq.android.spinkit.style.Pulse
import com.github.ybq.android.spinkit.style.RotatingCircle
import com.github.ybq.android.spinkit.style.RotatingPlane
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.github.ybq.android.spinkit.style.WanderingCubes
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.gms.internal.ads.a60
import com.google.android.gms.internal.ads.ar1
import com.google.android.gms.internal.ads.bm1
import com.google.android.gms.internal.ads.ea0
import com.google.android.gms.internal.ads.ee1
import com.google.android.gms.internal.ads.g90
import com.google.android.gms.internal.ads.ge1
import com.google.android.gms.internal.ads.gg2
import com.google.android.gms.internal.ads.iw
import com.google.android.gms.internal.ads.jg2
import com.google.android.gms.internal.ads.kg2
import com.google.android.gms.internal.ads.l92
import com.google.android.gms.internal.ads.mi2
import com.google.android.gms.internal.ads.pl1
import com.google.android.gms.internal.ads.qg2
import com.google.android.gms.internal.ads.rl1
import com.google.android.gms.internal.ads.uf1
import com.google.android.gms.internal.ads.uo1
import com.google.android.gms.internal.ads.v50
import com.google.android.gms.internal.ads.vf1
import com.google.android.gms.internal.ads.wn1
import com.google.android.gms.internal.measurement.n
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.z_2

import common.Checks
import component.ComponentHolder

import infix.imrankst1221.codecanyon.ui.home.HomeActivity
import infix.imrankst1221.rocket.library.utility.PreferenceUtils

import java.util.Collections

import measurement.ServiceCore
import measurement.UploadCallback
import measurement.UploadService

import notification.NotificationSettings

import org.json.JSONException
import org.json.JSONObject

import ru.prioritet.transfer.R

import text.SplitStrategy

/**
 * Shared handler whose behaviour and stored values depend on [kind]
 */
class ActionDispatcher : v50, ar1, kg2, z_2, UploadCallback {

    /**
     * kind of actions
     */
    @JvmField
    var kind = 0

    /**
     * secondary value, its type depends on [kind]
     */
    @JvmField
    var payload: Any? = null

    /**
     * primary value, its type depends on [kind]
     */
    @JvmField
    var target: Any? = null


    /**
     * Every kind except 13 starts with an empty HashMap in [target], which getUnmodifiableMap
     * later copies. Kind 13 leaves it null because the HomeActivity constructor fills it with a
     * Context right after delegating here.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (this.kind != 13) target = HashMap<Any, Any>()
    }

    /**
     * Stores both values without checks, so the caller must pass the types that this kind's
     * methods cast to: for example a Context and a key for c, a gg2 and a label for a, a u3_2 and
     * a key for b, or an ea0 and an action string for dispatchError.
     */
    constructor(kind: Int, target: Any?, payload: String?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Delegates to the kind 13 constructor so [target] gets no HashMap, then stores the context
     * read by [context] and the activity read by [activity]. applyThemeColors and
     * refreshLoaderAndToolbar need both.
     */
    constructor(context: Context, activity: HomeActivity) : this(13) {
        target = context
        payload = activity
    }

    /**
     * Kind 12 keeps a notification JSON payload for getPayloadUri, which parses the payload's
     * "custom" string as its own JSON object.
     */
    constructor(context: Context, fcmPayload: JSONObject) {
        this.kind = 12
        target = context
        payload = fcmPayload
    }

    /**
     * Kind 3 keeps the pair that f passes to ea0.F0 on completion; u does nothing for this kind.
     */
    constructor(subject: ee1, details: ge1) {
        kind = 3
        target = subject
        payload = details
    }

    /**
     * Kind 4 stores the queue in [payload] and the item in [target], the reverse of kind 3's
     * layout. f puts the item back at the head of the queue, and u only sets queue.d to null.
     */
    constructor(queue: vf1, item: uf1) {
        kind = 4
        payload = queue
        target = item
    }

    /**
     * Kind 5 keeps the strategy in [payload] for matchIterator and puts rl1.s in [target].
     */
    constructor(strategy: bm1) {
        kind = 5
        target = rl1.s
        payload = strategy
    }

    /**
     * Kind 6 copies only the entries of array whose keys come from flags.a(0) to flags.a(flags.b()
     * - 1), in that order. Every such key must be present in array with an l92 value, because a
     * null or other value makes the non-null cast throw.
     */
    constructor(flags: mi2, array: SparseArray<*>) {
        kind = 6
        target = flags
        val copy = SparseArray<Any>(flags.b())
        var i = 0
        while (i < flags.b()) {
            val key = flags.a(i)
            val entry = array.get(key) as l92
            // Keys arrive in the order flags.a returns them. SparseArray.append is fastest when
            // keys ascend, and it still places out-of-order keys correctly.
            copy.append(key, entry)
            ++i
        }
        payload = copy
    }

    /**
     * Kind 11 keeps the holder, which may be null, and its class object.
     */
    constructor(holder: ComponentHolder?) {
        kind = 11
        target = holder
        payload = ComponentHolder::class.java
    }

    /**
     * get the home activity attached to this instance
     */
    val activity: HomeActivity
        get() = payload as HomeActivity


    /**
     * get the context of this activity
     */
    val context: Context
        get() = target as Context

    /**
     * whether the given flag is set
     */
    fun isFlagSet(i: Int): Boolean = (target as mi2).a.get(i)

    /**
     * Builds one jg2 for position 0 from the stored gg2 params and label and returns builder.A()
     * on the next pass, so values must have at least one element or indexing throws. Example:
     * index 7 with values [5, 9] adds jg2(7, group, 0, params, 5, label), and 9 is never read.
     */
    override fun a(index: Int, group: g90, values: IntArray): uo1 {
        val params = target as gg2?
        val label = payload as String?
        qg2.e
        val builder = wn1.u()
        var position = 0
        // only the first position is added
        while (true) {
            if (position > 0) {
                return builder.A()
            }
            builder.x(jg2(index, group, position, params, values[position], label))
            position++
        }
    }

    /**
     * Passes the stored context and key, together with the given value, to ContextActions.run, and
     * returns true once that call returns.
     */
    override fun c(value: String?): Boolean {
        val targetContext = target as Context?
        val key = payload as String?
        ContextActions.run(targetContext, key, value)
        return true
    }

    override fun onUploadResult(
        source: String?,
        code: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        // Both checks run before any service state is read or changed.
        val service = target as UploadService
        service.getWorker().checkOnWorker()
        service.checkReady()
        // The finally block clears isUploading and runs the queued tasks on every exit, including
        // the early returns and any exception thrown below.
        try {
            // A null body counts as empty, so the size logged on success is then 0.
            val responseBody = body ?: ByteArray(0)
            // The batch ids must be present. The field is cleared before either branch runs, so it
            // no longer holds this batch whatever the outcome.
            val rowIds = service.inFlightRowIds
            Checks.notNull(rowIds)
            service.inFlightRowIds = null
            // Success needs code 200 or 204 and no error. For example, code 200 with a non-null
            // error, or code 404, goes to the failure path below.
            if ((code == 200 || code == 204) && error == null) {
                try {
                    // Success records the current time and resets the last failure time to 0.
                    service.uploadTimes.lastSuccess.set(System.currentTimeMillis())
                    service.uploadTimes.lastFailure.set(0L)
                    service.rescheduleUpload()
                    service.getLogger().verbose.logPair(
                        code,
                        responseBody.size,
                        "Successful upload. Got network response. code, size"
                    )
                    val store = service.store
                    UploadService.ensureInitialized(store)
                    // All deletes share one transaction. It is marked successful only after the
                    // loop finishes, and the finally block ends it either way, so an id that fails
                    // and is not ignorable ends the transaction unmarked.
                    store.beginTransaction()
                    try {
                        @Suppress("UNCHECKED_CAST")
                        for (rowId in rowIds as ArrayList<Long>) {
                            try {
                                val rowStore = service.store
                                UploadService.ensureInitialized(rowStore)
                                rowStore.verifyThread()
                                rowStore.verifyInitialized()
                                val database = rowStore.openDatabase()
                                val args = arrayOf(rowId.toString())
                                try {
                                    // Each id must remove exactly one row. A count of 0 becomes an
                                    // SQLiteException, so a missing row takes the same path as a
                                    // database error.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (e: SQLiteException) {
                                    val logger = rowStore.owner.logger
                                    ServiceCore.ensureReady(logger)
                                    logger.error.log(e, "Failed to delete a bundle in a queue table")
                                    // Rethrown after logging so that the outer catch decides
                                    // whether this id may be skipped.
                                    throw e
                                }
                            } catch (e: SQLiteException) {
                                // a failed delete is tolerated only for ids listed as ignorable
                                val ignorable = service.ignorableRowIds
                                if (ignorable == null || !ignorable.contains(rowId)) {
                                    throw e
                                }
                            }
                        }
                        // Reached only when every id was deleted or skipped.
                        val successStore = service.store
                        UploadService.ensureInitialized(successStore)
                        successStore.setTransactionSuccessful()
                    } finally {
                        val endStore = service.store
                        UploadService.ensureInitialized(endStore)
                        endStore.endTransaction()
                    }
                    // The ignorable list applies to this batch only.
                    service.ignorableRowIds = null
                    val network = service.network
                    UploadService.ensureInitialized(network)
                    // Starts the next upload at once while the network is connected and rows are
                    // waiting. Otherwise it sets the pending time to -1 and reschedules.
                    if (network.isConnected() && service.hasPendingUploads()) {
                        service.startUpload()
                    } else {
                        service.pendingUploadTime = -1L
                        service.rescheduleUpload()
                    }
                    // Zero here, set against the elapsedRealtime stamp from the database-error
                    // path below, records that this pass hit no database failure.
                    service.uploadDisabledAt = 0L
                    return
                } catch (e: SQLiteException) {
                    service.getLogger().error.log(e, "Database error while trying to delete uploaded bundles")
                    service.uploadDisabledAt = SystemClock.elapsedRealtime()
                    service.getLogger().verbose.log(service.uploadDisabledAt, "Disable upload, time")
                    return
                }
            }
            // Reached for any code other than 200 or 204, or for any non-null error.
            service.getLogger().verbose.logPair(code, error, "Network upload failed. Will retry later. code, error")
            service.uploadTimes.lastFailure.set(System.currentTimeMillis())
            // Codes 503 and 429 also stamp lastThrottled, on top of lastFailure.
            if (code == 503 || code == 429) {
                service.uploadTimes.lastThrottled.set(System.currentTimeMillis())
            }
            val store = service.store
            UploadService.ensureInitialized(store)
            // Marks the whole batch failed, using the ids taken before the branch.
            store.markUploadFailed(rowIds)
            service.rescheduleUpload()
        } finally {
            service.isUploading = false
            service.runQueuedTasks()
        }
    }

    /**
     * Kind 3 passes the stored pair to the result's F0. Every other kind is handled as kind 4,
     * with a vf1 payload and a uf1 target, so other kinds fail the cast.
     */
    override fun f(result: Any?) {
        when (kind) {
            3 -> {
                (result as ea0).F0(target as ee1?, payload as ge1?)
                return
            }
            else -> {
                result as Void?
                val queue = payload as vf1
                // Under the queue's lock, this sets d to null, puts the item back at the head of
                // c, and calls b() only when e equals 1.
                synchronized(queue) {
                    queue.d = null
                    queue.c.addFirst(target as uf1?)
                    if (queue.e == 1) {
                        queue.b()
                    }
                }
            }
        }
    }

    /**
     * Kind 3 ignores the failure. All other kinds set the queue's d to null under the same lock
     * that f uses, without putting the item back.
     */
    override fun u(e: Throwable?) {
        when (kind) {
            3 -> return
            else -> synchronized(payload as vf1) {
                (payload as vf1).d = null
            }
        }
    }

    /**
     * Calls e on the stored u3_2 with the stored string and the given value, then returns that
     * same u3_2 object.
     */
    override fun b(value: n?): u3_2 {
        (target as u3_2).e(payload as String?, value)
        return target as u3_2
    }

    /**
     * apply colors and theme setting to application
     */
    fun applyThemeColors() {
        // Needs a kind 13 instance, because [activity] and [context] cast [payload] and [target].
        // Every gradient runs left to right from the color resource i_2.D() to i_2.E().
        activity.mBinding.let { binding ->
            //--set up toolbar background--//
            binding.layoutToolbar.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(context, i_2.D()),
                    ContextCompat.getColor(context, i_2.E())
                )
            )
            //--set up navigation header background--//
            activity.mBinding.navView.y.t.getChildAt(0).background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(context, i_2.D()),
                    ContextCompat.getColor(context, i_2.E())
                )
            )
        }

        //--set up home rounded item background--//
        val gd = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ContextCompat.getColor(context, i_2.D()),
                ContextCompat.getColor(context, i_2.E())
            )
        ).apply { cornerRadius = 20f }

        // The three rounded items share one GradientDrawable instance, so any later change to that
        // drawable's state shows on all three.
        activity.mBinding.thirdRoundedItem.background = gd
        activity.mBinding.firstRoundedItem.background = gd
        activity.mBinding.secondRoundedItem.background = gd

        //--set up loader color--//
        activity.mBinding.loaderLibrary.setColor(ContextCompat.getColor(context, i_2.D()))

        //--tint primary image--//
        activity.mBinding.imgPrimary.setColorFilter(ContextCompat.getColor(context, i_2.D()))

        //--change home item text color--//
        activity.mBinding.txtSecondary.setTextColor(ContextCompat.getColor(context, i_2.E()))

        //--change primary text and icon color--//
        activity.mBinding.txtPrimary.setTextColor(ContextCompat.getColor(context, i_2.D()))
        activity.mBinding.iconPrimary.setColorFilter(ContextCompat.getColor(context, i_2.D()))

        //--change swipe layout color--//
        activity.mBinding.swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(context, i_2.D()),
            ContextCompat.getColor(context, i_2.E())
        )
    }

    /**
     * refresh loader and toolbar
     */
    fun refreshLoaderAndToolbar() {
        // Needs a kind 13 instance. It reads the LOADER, NAVIGATION, TOOLBAR, LEFT_MENU and
        // RIGHT_MENU preferences in that order and sets view visibility from them.
        val loaderBackground = activity.mBinding.loaderBackground
        val loaderDefault = activity.mBinding.loaderDefault
        val loaderLibrary = activity.mBinding.loaderLibrary

        //--make sure the preference instance is available--//
        val fallback = PreferenceUtils.fallbackInstance
        // Before each read, the shared instance is replaced with the fallback captured above if it
        // is null.
        if (PreferenceUtils.instance == null) {
            PreferenceUtils.instance = fallback
        }

        // The default is HIDE when unset. An unrecognised value matches no branch and leaves all
        // three loader views as they were. Every spinner choice shows the background and the
        // library loader, hides the default loader and gives the library loader a new drawable.
        when (PreferenceUtils.getString("LOADER", "HIDE")) {
            "DEFAULT" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.VISIBLE
                loaderLibrary.visibility = View.GONE
            }
            "CHASING_DOTS" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(ChasingDots())
            }
            "CIRCLE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(Circle())
            }
            "CUBE_GRID" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(CubeGrid())
            }
            "DOUBLE_BOUNCE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(DoubleBounce())
            }
            "FOLDING_CUBE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(FoldingCube())
            }
            "PULSE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(Pulse())
            }
            "ROTATING_CIRCLE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(RotatingCircle())
            }
            "ROTATING_PLANE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(RotatingPlane())
            }
            "THREE_BOUNCE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(ThreeBounce())
            }
            "WANDERING_CUBE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(WanderingCubes())
            }
            "WAVE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(Wave())
            }
            "DADING_CIRCLE" -> {
                loaderBackground.visibility = View.VISIBLE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.VISIBLE
                loaderLibrary.setIndeterminateDrawable(FadingCircle())
            }
            "HIDE" -> {
                loaderBackground.visibility = View.GONE
                loaderDefault.visibility = View.GONE
                loaderLibrary.visibility = View.GONE
            }
        }

        val toolbar = activity.mBinding.layoutToolbar
        val title = activity.mBinding.txtToolbarTitle
        val image = activity.mBinding.txtToolbarImage

        if (PreferenceUtils.instance == null) {
            PreferenceUtils.instance = fallback
        }

        // The default NAV_CLASSIC centres the title, and NAV_HIDE hides the toolbar, whose
        // visibility later decides whether the drawer is unlocked. Unknown values leave the
        // toolbar unchanged.
        when (PreferenceUtils.getString("NAVIGATION", "NAV_CLASSIC")) {
            "NAV_STANDER" -> {
                toolbar.visibility = View.VISIBLE
                title.gravity = Gravity.LEFT
                image.scaleType = ImageView.ScaleType.FIT_START
            }
            "NAV_CLASSIC" -> {
                toolbar.visibility = View.VISIBLE
                title.gravity = Gravity.CENTER
                image.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            "NAV_ORDINARY" -> {
                toolbar.visibility = View.VISIBLE
                title.gravity = Gravity.RIGHT
                image.scaleType = ImageView.ScaleType.FIT_END
            }
            "NAV_HIDE" -> toolbar.visibility = View.GONE
        }

        // Read straight from mPreferences with an empty default, so an unset TOOLBAR matches no
        // branch and leaves both the image and the title unchanged.
        when (PreferenceUtils.mPreferences.getString("TOOLBAR", "")) {
            "HIDE" -> {
                image.visibility = View.GONE
                title.visibility = View.GONE
            }
            "TEXT" -> {
                image.visibility = View.GONE
                title.visibility = View.VISIBLE
            }
            "LOGO" -> {
                image.visibility = View.VISIBLE
                title.visibility = View.GONE
            }
        }

        val leftMenu = activity.mBinding.imgLeftMenu
        val rightMenu = activity.mBinding.imgRightMenu
        val leftMenu1 = activity.mBinding.imgLeftMenu1
        val rightMenu1 = activity.mBinding.imgRightMenu1
        val layoutToolbar = activity.mBinding.layoutToolbar

        if (PreferenceUtils.instance == null) {
            PreferenceUtils.instance = fallback
        }
        val left = PreferenceUtils.getString("LEFT_MENU", "LEFT_SLIDER")

        if (PreferenceUtils.instance == null) {
            PreferenceUtils.instance = fallback
        }
        val right = PreferenceUtils.getString("RIGHT_MENU", "RIGHT_SHARE")

        // The spare buttons are INVISIBLE, keeping their space, when either side uses navigation
        // arrows, and GONE otherwise. For example, LEFT_SLIDER with RIGHT_SHARE makes both spares
        // GONE.
        val visibility =
            if (left == "LEFT_MENU_NAVIGATION" || right == "RIGHT_MENU_NAVIGATION") View.INVISIBLE else View.GONE
        leftMenu1.visibility = visibility
        rightMenu1.visibility = visibility

        when (left) {
            "LEFT_SHARE" -> {
                leftMenu.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_share_toolbar)
            }
            "LEFT_RELOAD" -> {
                leftMenu.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_reload)
            }
            "LEFT_EXIT" -> {
                leftMenu.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_exit_toolbar)
            }
            "LEFT_HOME" -> {
                leftMenu.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_home_toolbar)
            }
            "LEFT_SLIDER" -> {
                leftMenu.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_menu)
            }
            "LEFT_HIDE" -> {
                leftMenu.visibility = View.GONE
                leftMenu.setImageResource(android.R.color.transparent)
            }
            "LEFT_MENU_NAVIGATION" -> {
                // The navigation choice also shows the spare left button, with the left arrow on
                // leftMenu and the right arrow on leftMenu1.
                leftMenu.visibility = View.VISIBLE
                leftMenu1.visibility = View.VISIBLE
                leftMenu.setImageResource(R.drawable.ic_arrow_left)
                leftMenu1.setImageResource(R.drawable.ic_arrow_right)
            }
        }

        when (right) {
            "RIGHT_SHARE" -> {
                rightMenu.visibility = View.VISIBLE
                rightMenu.setImageResource(R.drawable.ic_share_toolbar)
            }
            "RIGHT_RELOAD" -> {
                rightMenu.visibility = View.VISIBLE
                rightMenu.setImageResource(R.drawable.ic_reload)
            }
            "RIGHT_EXIT" -> {
                rightMenu.visibility = View.VISIBLE
                rightMenu.setImageResource(R.drawable.ic_exit_toolbar)
            }
            "RIGHT_HOME" -> {
                rightMenu.visibility = View.VISIBLE
                rightMenu.setImageResource(R.drawable.ic_home_toolbar)
            }
            "RIGHT_SLIDER" -> {
                rightMenu.visibility = View.VISIBLE
                rightMenu.setImageResource(R.drawable.ic_menu)
            }
            "RIGHT_HIDE" -> {
                rightMenu.visibility = View.GONE
                rightMenu.setImageResource(android.R.color.transparent)
            }
            "RIGHT_MENU_NAVIGATION" -> {
                // Mirrored on the right side: rightMenu1 gets the left arrow and rightMenu gets
                // the right arrow.
                rightMenu.visibility = View.VISIBLE
                rightMenu1.visibility = View.VISIBLE
                rightMenu1.setImageResource(R.drawable.ic_arrow_left)
                rightMenu.setImageResource(R.drawable.ic_arrow_right)
            }
        }

        // The drawer is unlocked only when the toolbar is visible and either side uses a slider.
        // For example, NAV_HIDE with LEFT_SLIDER locks the drawer closed.
        if (layoutToolbar.visibility == View.VISIBLE && (left == "LEFT_SLIDER" || right == "RIGHT_SLIDER")) {
            activity.mBinding.let { layout ->
                layout.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                layout.navView.setNavigationItemSelectedListener(activity)
                val toggle = a_2(activity, activity.mBinding.drawerLayout)

                //--register the toggle as drawer listener--//
                val drawer = activity.mBinding.drawerLayout
                // The toggle is added to drawer.L directly, so the list is created first if it is
                // absent.
                if (drawer.L == null) {
                    drawer.L = ArrayList()
                }
                drawer.L.add(toggle)

                //--sync the toggle indicator with the drawer state--//
                val toggleDrawer = toggle.b
                // The position is 1.0 when toggleDrawer.n(Gravity.START) is true and 0.0
                // otherwise. The same test chooses toggle.e or toggle.d as the description passed
                // to delegate.a below.
                toggle.e(if (toggleDrawer.n(Gravity.START)) 1.0f else 0.0f)
                val contentDescription = if (toggleDrawer.n(Gravity.START)) toggle.e else toggle.d
                val delegate = toggle.a
                // The warning is logged at most once per toggle, because f is set right after it.
                if (!toggle.f && !delegate.b()) {
                    Log.w(
                        "ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
                    )
                    toggle.f = true
                }
                delegate.a(toggle.c, contentDescription)
            }

        } else activity.mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    }

    /**
     * read the url of the notification payload, if it may be opened
     */
    @Throws(JSONException::class)
    fun getPayloadUri(): Uri? {
        // Needs a kind 12 instance. It returns null when the context's settings disable or
        // suppress notifications, when custom has no "u", or when "u" is empty. A missing "custom"
        // gives an empty string, which org.json rejects with the declared JSONException.
        if (!NotificationSettings.isEnabled(target as Context?)) {
            return null
        }
        if (NotificationSettings.isSuppressed(target as Context?)) {
            return null
        }
        val custom = JSONObject((payload as JSONObject).optString("custom"))
        if (custom.has("u")) {
            val url = custom.optString("u")
            if (url != "") {
                // Trimming removes leading and trailing characters at or below a space, so "  abc
                // " is parsed as "abc".
                return Uri.parse(url.trim { it <= ' ' })
            }
        }
        return null
    }

    /**
     * get an unmodifiable copy of the map, created once
     */
    @Suppress("UNCHECKED_CAST")
    fun getUnmodifiableMap(): Map<*, *> = synchronized(this) {
        // The first call copies [target]'s map into a new HashMap, wraps it as unmodifiable and
        // caches it in [payload]. Later calls return that cached copy, so changes made to [target]
        // afterwards are not seen. Locking on this makes concurrent first calls share one copy.
        // [payload] must be null or a Map.
        payload as Map<*, *>? ?: Collections.unmodifiableMap(
            HashMap(target as Map<Any?, Any?>)
        ).also { payload = it }
    }

    /**
     * iterate over the parts of the given sequence
     */
    fun matchIterator(sequence: CharSequence?): Iterator<*> =
        (payload as bm1).j(this, sequence)

    /**
     * dispatchError occurred action event to client
     */
    fun dispatchError(message: String?) {
        // Needs an ea0 or null target and the action string in [payload]. A null target skips the
        // call. org.json put drops a key whose value is null, so a null message sends only
        // "action".
        try {
            val obj = JSONObject()
                .put("message", message)
                .put("action", payload as String?)
            // The ea0 is held as iw, so the event goes through iw's a.
            val listener: iw? = target as ea0?
            listener?.a("onError", obj)
        } catch (e: JSONException) {
            // JSON errors are logged and not rethrown.
            a60.e("Error occurred while dispatching error event.", e)
        }
    }

    /**
     * dispatch size changed event
     */
    fun dispatchSizeChanged(x: Int, y: Int, width: Int, height: Int) {
        // Unlike dispatchError, this uses a non-null cast, so a null target throws. Example: (0,
        // 10, 320, 50) sends onSizeChanged with x 0, y 10, width 320 and height 50.
        try {
            val put = JSONObject()
                .put("x", x)
                .put("y", y)
                .put("width", width)
                .put("height", height)
            (target as ea0).a("onSizeChanged", put)
        } catch (e: JSONException) {
            a60.e("Error occurred while dispatching size change.", e)
        }
    }

    /**
     * create builds a kind 5 instance whose strategy is a SplitStrategy made from 9 and the
     * matcher. matchIterator then passes this instance and the sequence to that strategy's j.
     */
    companion object {
        /**
         * create an instance backed by a split strategy for the given matcher
         */
        @JvmStatic
        fun create(matcher: pl1?): ActionDispatcher =
            ActionDispatcher(SplitStrategy(9, matcher))
    }
}

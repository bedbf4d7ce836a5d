// Stand-in for appcompat's drawer toggle: a drawer listener whose indicator follows the drawer, and
// that shows it through the activity's action bar where there is one.
package androidx.appcompat.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.drawerlayout.widget.DrawerLayout

class a_2(activity: Activity, @JvmField val b: DrawerLayout) : DrawerLayout.DrawerListener {
    /** shows the indicator as the navigation icon */
    interface Delegate {
        fun b(): Boolean
        fun a(indicator: Drawable?, description: Int)
    }

    @JvmField val a: Delegate = object : Delegate {
        override fun b(): Boolean = activity.actionBar != null

        override fun a(indicator: Drawable?, description: Int) {
            activity.actionBar?.run {
                setHomeAsUpIndicator(indicator)
                setHomeActionContentDescription(description)
            }
        }
    }

    /** the indicator, its level the position from 0 (closed) to 10000 (open) */
    @JvmField val c: Drawable = ColorDrawable(Color.WHITE)

    /** descriptions of the closed and the open drawer */
    @JvmField val d = 0
    @JvmField val e = 0

    /** whether the missing navigation icon was warned of */
    @JvmField var f = false

    fun e(position: Float) {
        c.level = (position * 10000).toInt()
    }

    override fun onDrawerSlide(offset: Float) = e(offset)
}

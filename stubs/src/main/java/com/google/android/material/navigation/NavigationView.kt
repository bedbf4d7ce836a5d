// Stand-in for material's NavigationView: a FrameLayout whose header container (y.t) takes the
// views that its layout puts in it, and that keeps its item-selected listener.
package com.google.android.material.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout

class NavigationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun interface OnNavigationItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    /** holds the header container [t] */
    class Presenter(context: Context) {
        @JvmField val t = LinearLayout(context)
    }

    @JvmField val y = Presenter(context)
    @JvmField var listener: OnNavigationItemSelectedListener? = null

    init {
        addView(y.t)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout children move into the header here, while NavigationView takes its headers from
        // headerLayout instead.
        while (childCount > 1) {
            val header = getChildAt(1)
            removeViewAt(1)
            y.t.addView(header)
        }
    }

    fun setNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        this.listener = listener
    }
}

// Stand-in for SpinKit's SpinKitView: a ProgressBar that tints its loader drawable in its colour.
package com.github.ybq.android.spinkit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    private var color: Int? = null

    fun setColor(color: Int) {
        this.color = color
        indeterminateDrawable?.setTint(color)
    }

    /**
     * Takes any drawable, while SpinKitView throws for a non-Sprite.
     */
    override fun setIndeterminateDrawable(d: Drawable?) {
        super.setIndeterminateDrawable(d)
        color?.let { d?.setTint(it) }
    }
}

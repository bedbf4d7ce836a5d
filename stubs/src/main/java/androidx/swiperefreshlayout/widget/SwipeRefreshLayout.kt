// Stand-in for androidx's SwipeRefreshLayout: a FrameLayout that keeps its spinner's colours.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SwipeRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var colors = IntArray(0)

    fun setColorSchemeColors(vararg colors: Int) {
        // The colours are only stored, and no spinner draws them.
        this.colors = colors
    }
}

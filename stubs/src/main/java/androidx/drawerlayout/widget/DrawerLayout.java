// Stand-in for androidx's DrawerLayout: a FrameLayout that keeps its lock mode, its listeners (L)
// and which side is open, shows only the open side's drawer, and tells its listeners when a side
// opens or closes.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public interface DrawerListener {
        void onDrawerSlide(float offset);
    }

    /** the drawer listeners, null until first use */
    public List<DrawerListener> L;
    private int lockMode = LOCK_MODE_UNLOCKED;
    private int openGravity = 0;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) closeDrawer(openGravity);
    }

    /**
     * The side is ignored here, while DrawerLayout keeps a lock mode for each side.
     */
    public int getDrawerLockMode(int gravity) {
        return lockMode;
    }

    /** whether the drawer at the given side is open */
    public boolean n(int gravity) {
        return openGravity != 0 && openGravity == gravity;
    }

    public void openDrawer(int gravity) {
        // Here a locked-closed drawer never opens, while in DrawerLayout the lock only stops the
        // user.
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) return;
        openGravity = gravity;
        slide(1f);
    }

    public void closeDrawer(int gravity) {
        if (!n(gravity)) return;
        openGravity = 0;
        slide(0f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showOpenDrawer();
    }

    private void slide(float offset) {
        showOpenDrawer();
        if (L != null) for (DrawerListener listener : L) listener.onDrawerSlide(offset);
    }

    private void showOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY) child.setVisibility(gravity == openGravity ? VISIBLE : GONE);
        }
    }
}

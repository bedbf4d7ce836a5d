/*
 * Robolectric tests that HomeActivity styles its loader, toolbar icons, drawer lock and colours
 * from settings saved just before launch.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import ads.adapter.AdCallback
import androidx.drawerlayout.widget.DrawerLayout
import com.github.ybq.android.spinkit.style.Pulse
import infix.imrankst1221.rocket.library.utility.PreferenceUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import ru.prioritet.transfer.R
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Clears the store with commit, which writes synchronously, saves the given settings through
     * AdCallback, then drives a new HomeActivity through create, start and resume.
     */
    private fun launch(settings: AppSettings): HomeActivity {
        val context = RuntimeEnvironment.getApplication()
        PreferenceUtils.setup(context)
        PreferenceUtils.mPreferences.edit().clear().commit()
        AdCallback(context).apply { target = settings }.saveSettings()
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Gives the resource id that the view's drawable was loaded from, as recorded by Robolectric's
     * shadow.
     */
    private fun imageOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun showsTheSavedLoaderToolbarAndColours() {
        val activity = launch(AppSettings().apply {
            loader = "PULSE"
            navigation = "NAV_STANDER"
            toolbar = "TEXT"
            leftMenu = "LEFT_SLIDER"
            rightMenu = "RIGHT_MENU_NAVIGATION"
        })
        val binding = activity.mBinding
        assertEquals(View.VISIBLE, binding.loaderBackground.visibility)
        assertEquals(View.GONE, binding.loaderDefault.visibility)
        assertEquals(View.VISIBLE, binding.loaderLibrary.visibility)
        // PULSE shows the loader background and the library spinner with a Pulse drawable, and
        // hides the default ProgressBar.
        assertTrue(binding.loaderLibrary.indeterminateDrawable is Pulse)
        assertEquals(Gravity.LEFT, binding.txtToolbarTitle.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(View.VISIBLE, binding.txtToolbarTitle.visibility)
        assertEquals(View.GONE, binding.txtToolbarImage.visibility)
        assertEquals(R.drawable.ic_menu, imageOf(binding.imgLeftMenu))
        // With LEFT_SLIDER the left slot shows the menu icon while its second icon is INVISIBLE
        // and keeps its space; RIGHT_MENU_NAVIGATION shows both right arrows.
        assertEquals(View.INVISIBLE, binding.imgLeftMenu1.visibility)
        assertEquals(R.drawable.ic_arrow_right, imageOf(binding.imgRightMenu))
        assertEquals(View.VISIBLE, binding.imgRightMenu1.visibility)
        assertEquals(R.drawable.ic_arrow_left, imageOf(binding.imgRightMenu1))

        val drawer = binding.drawerLayout
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START))
        // The activity itself is registered as the navigation view's item listener.
        assertSame(activity, binding.navView.listener)
        drawer.openDrawer(Gravity.START)
        // Selecting any item after opening the drawer returns true and closes it.
        assertTrue(activity.onNavigationItemSelected(RoboMenuItem()))
        assertFalse(drawer.n(Gravity.START))

        val colours = intArrayOf(activity.getColor(R.color.colorPrimary), activity.getColor(R.color.colorPrimaryDark))
        // Both the toolbar and the first child view under navView get a gradient from colorPrimary
        // to colorPrimaryDark, and the two texts take one of those colours each.
        assertArrayEquals(colours, (binding.layoutToolbar.background as GradientDrawable).colors)
        assertArrayEquals(colours, (binding.navView.y.t.getChildAt(0).background as GradientDrawable).colors)
        assertEquals(colours[0], binding.txtPrimary.currentTextColor)
        assertEquals(colours[1], binding.txtSecondary.currentTextColor)
    }

    @Test
    fun locksTheDrawerWithoutAVisibleSlider() {
        // the slider is set, but the hidden toolbar locks the drawer
        var binding = launch(AppSettings().apply { loader = "DEFAULT"; navigation = "NAV_HIDE" }).mBinding
        // NAV_HIDE hides the whole toolbar layout, and DEFAULT shows the plain ProgressBar instead
        // of the library spinner.
        assertEquals(View.GONE, binding.layoutToolbar.visibility)
        assertEquals(View.VISIBLE, binding.loaderDefault.visibility)
        assertEquals(View.GONE, binding.loaderLibrary.visibility)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.drawerLayout.getDrawerLockMode(Gravity.START))

        // With no loader set, the loader background is hidden and the title is centred; LEFT_HIDE
        // removes both left icons and RIGHT_HOME puts the home icon on the right.
        binding = launch(AppSettings().apply { leftMenu = "LEFT_HIDE"; rightMenu = "RIGHT_HOME" }).mBinding
        assertEquals(View.GONE, binding.loaderBackground.visibility)
        assertEquals(Gravity.CENTER_HORIZONTAL, binding.txtToolbarTitle.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(View.GONE, binding.imgLeftMenu.visibility)
        assertEquals(View.GONE, binding.imgLeftMenu1.visibility)
        assertEquals(R.drawable.ic_home_toolbar, imageOf(binding.imgRightMenu))
        // The drawer is locked closed here too.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.drawerLayout.getDrawerLockMode(Gravity.START))
    }
}

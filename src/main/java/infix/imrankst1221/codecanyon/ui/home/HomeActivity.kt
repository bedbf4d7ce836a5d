/*
 * Builds the home screen: it sets up PreferenceUtils, inflates the view binding and shows its
 * root, then calls applyThemeColors and refreshLoaderAndToolbar on an ActionDispatcher made from
 * this activity.
 */
package infix.imrankst1221.codecanyon.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem

import app.ui.ActionDispatcher

import com.google.android.material.navigation.NavigationView

import infix.imrankst1221.rocket.library.utility.PreferenceUtils

import ru.prioritet.transfer.databinding.ActivityHomeBinding

/**
 * The app's home screen, styled from the saved settings when it is created.
 */
class HomeActivity : Activity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var mBinding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so PreferenceUtils has an instance before anything reads settings; its static
        // calls throw IllegalStateException without one.
        PreferenceUtils.setup(this)
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ActionDispatcher(this, this).run {
            applyThemeColors()
            refreshLoaderAndToolbar()
        }
    }

    /**
     * a selected menu item closes the drawer
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        mBinding.drawerLayout.closeDrawer(Gravity.START)
        // True marks the item as handled and shows it as selected.
        return true
    }
}

/*
 * Gives typed access to the home layout's views: inflate builds the layout without a parent and
 * casts its root to DrawerLayout. The constructor then looks up each child by id once, so every
 * field keeps pointing at the same view.
 */
package ru.prioritet.transfer.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.navigation.NavigationView

import ru.prioritet.transfer.R

/**
 * The views of res/layout/activity_home.xml, as view binding names them.
 */
class ActivityHomeBinding private constructor(val root: DrawerLayout) {
    /**
     * The drawer is the layout root itself, so drawerLayout and root are one object.
     */
    val drawerLayout: DrawerLayout = root
    val navView: NavigationView = root.findViewById(R.id.nav_view)
    val layoutToolbar: View = root.findViewById(R.id.layout_toolbar)
    val txtToolbarTitle: TextView = root.findViewById(R.id.txt_toolbar_title)
    val txtToolbarImage: ImageView = root.findViewById(R.id.txt_toolbar_image)
    val imgLeftMenu: ImageView = root.findViewById(R.id.img_left_menu)
    val imgLeftMenu1: ImageView = root.findViewById(R.id.img_left_menu1)
    val imgRightMenu: ImageView = root.findViewById(R.id.img_right_menu)
    val imgRightMenu1: ImageView = root.findViewById(R.id.img_right_menu1)
    val swipeLayout: SwipeRefreshLayout = root.findViewById(R.id.swipe_layout)
    val firstRoundedItem: View = root.findViewById(R.id.first_rounded_item)
    val secondRoundedItem: View = root.findViewById(R.id.second_rounded_item)
    val thirdRoundedItem: View = root.findViewById(R.id.third_rounded_item)
    val imgPrimary: ImageView = root.findViewById(R.id.img_primary)
    val iconPrimary: ImageView = root.findViewById(R.id.icon_primary)
    val txtPrimary: TextView = root.findViewById(R.id.txt_primary)
    val txtSecondary: TextView = root.findViewById(R.id.txt_secondary)
    val loaderBackground: View = root.findViewById(R.id.loader_background)
    val loaderDefault: ProgressBar = root.findViewById(R.id.loader_default)
    /**
     * Its indeterminate drawable follows the saved loader style, a Pulse for PULSE.
     */
    val loaderLibrary: SpinKitView = root.findViewById(R.id.loader_library)

    companion object {
        // With a null parent, the root's layout parameters from the XML are not applied; the cast
        // throws ClassCastException if the layout's root is not a DrawerLayout.
        fun inflate(inflater: LayoutInflater) =
            ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null) as DrawerLayout)
    }
}

// Stand-in for the androidx helper that gives the theme's two colour resources.
package androidx.activity

import ru.prioritet.transfer.R

object i_2 {
    @JvmStatic
    fun D(): Int = R.color.colorPrimary

    @JvmStatic
    fun E(): Int = R.color.colorPrimaryDark
}

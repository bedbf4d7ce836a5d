// Stand-ins for SpinKit's loader styles: each a plain drawable of one solid shape.
package com.github.ybq.android.spinkit.style

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * Draws one still shape, while SpinKit's sprites are animated drawables.
 */
open class Sprite(shape: Shape) : ShapeDrawable(shape) {
    init {
        intrinsicWidth = 48
        intrinsicHeight = 48
    }
}

class ChasingDots : Sprite(OvalShape())
class Circle : Sprite(OvalShape())
class CubeGrid : Sprite(RectShape())
class DoubleBounce : Sprite(OvalShape())
class FadingCircle : Sprite(OvalShape())
class FoldingCube : Sprite(RectShape())
class Pulse : Sprite(OvalShape())
class RotatingCircle : Sprite(OvalShape())
class RotatingPlane : Sprite(RectShape())
class ThreeBounce : Sprite(OvalShape())
class WanderingCubes : Sprite(RectShape())
class Wave : Sprite(RectShape())

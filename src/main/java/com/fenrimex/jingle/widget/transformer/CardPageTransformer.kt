/*
 * Gives ViewPager pages a card-flip transition. A page just right of center, up to one page away,
 * is held in place under the current page and shrunk slightly. Every other position is pinned to
 * the pager's scroll offset and rotated about the y axis around its left edge. Such a page stays
 * visible only while it is within half a page of center.
 */
package com.fenrimex.jingle.widget.transformer

import android.support.v4.view.ViewPager
import android.view.View

class CardPageTransformer : ViewPager.PageTransformer {

    private var centerOffset: Int = 0
    private val minPosition = -1
    private val maxPosition = 1

    private var scaleReduction = 5f
    private var scaleEnabled = true

    override fun transformPage(page: View, position: Float) {
        // This value is 1 at the center and falls to 0 one page away.
        val absPos = 1 - Math.abs(position)

        if (position > centerOffset && position <= maxPosition) {
            // Cancels the pager's own sliding offset, so the incoming page stays under the current
            // one.
            page.translationX = -position * page.width
            page.translationY = 0f
            page.rotation = 0f
            if (scaleEnabled) {
                // Example: with reduction 5 and position 0.5, absPos is 0.5 and the factor is (100
                // - 5 + 2.5) / 100 = 0.975. At one page away it bottoms out at 0.95.
                val scaleFactor = (100f - scaleReduction + scaleReduction * absPos) / 100f
                applyScale(page, position, scaleFactor)
            }

        } else {
            page.visibility = View.VISIBLE
            applyCardEffects(page, position, absPos)
        }
    }

    private fun applyCardEffects(view: View, position: Float, absPos: Float) {
        view.cameraDistance = -12000f
        updateVisibility(view, position)
        adjustTranslation(view)
        setPivot(view, 0f, view.height * 0.5f)
        applyRotationY(view, position, absPos)
    }

    private fun setPivot(view: View, x: Float, y: Float) {
        view.pivotX = x
        view.pivotY = y
    }

    private fun updateVisibility(view: View, position: Float) {
        // Hides the page beyond half a page from center, so only one face of the flip shows at a
        // time.
        if (position < 0.5 && position > -0.5)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.INVISIBLE
    }

    // Keeps the page fixed at the pager's current scroll position
    private fun adjustTranslation(view: View) {
        view.translationX = ((view.parent as ViewPager).scrollX - view.left).toFloat()
    }

    private fun applyScale(view: View, position: Float, scaleFactor: Float) {
        // At exactly 0 or 1 the page keeps full size instead of the computed factor.
        view.scaleX = if (position == 0f || position == 1f) 1f else scaleFactor
        view.scaleY = if (position == 0f || position == 1f) 1f else scaleFactor
    }

    private fun applyRotationY(view: View, position: Float, absPos: Float) {
        // Example: at center absPos is 1, giving 360 degrees. At -0.5 it gives 270, and at -1 it
        // gives 180.
        view.rotationY = if (position > 0) -180 * (absPos + 1) else 180 * (absPos + 1)
    }

}

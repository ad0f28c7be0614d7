/*
 * Scales a view down as a sibling RecyclerView moves inside a CoordinatorLayout. CoordinatorLayout
 * calls layoutDependsOn to link the child to any RecyclerView sibling. It then calls
 * onDependentViewChanged each time that list moves. The first calls record the list's starting y,
 * and each call shrinks the child toward its top-left corner by how far the list has travelled
 * from there.
 */
package com.fenrimex.jingle.widget.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.fenrimex.jingle.util.DebugLog

class ImageScaleBehavior : CoordinatorLayout.Behavior<View> {

    private var initialY = 0.0f
    private var initialHeight = 0
    private val TAG = "ImageScaleBehavior"

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is RecyclerView) {
            return true
        }
        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (initialY == 0.0f) {
            initialY = dependency.y
        }
        if (initialHeight == 0) {
            initialHeight = child.height
        }

        // Shrinks the child as the list moves away from its starting position
        val diff = dependency.y - initialY
        // Divides by the child's laid-out height, which scaling does not change. Example: a 200px
        // child and a list moved 50px give 1 - 50/200 = 0.75. A move of 200px or more gives zero
        // or less, which is clamped to 0.
        val ratio = 1 - Math.abs(diff) / child.height
        val scale = if (ratio < 0) 0f else ratio
        // The pivot sits at the top-left corner, so the child shrinks toward that corner instead
        // of its center.
        child.pivotY = 0f
        child.scaleY = scale
        child.pivotX = 0f
        child.scaleX = scale
        DebugLog.debug(TAG, dependency.y.toString())
        return true
    }

}

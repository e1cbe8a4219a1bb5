/*
 * Measures every child with an unspecified height, then pins the pager to the tallest child's
 * height when that is below the height offered by the parent; otherwise the parent's spec is
 * passed on unchanged.
 */
package com.github.shadowsocks.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Pager whose height follows its tallest child.
 */
class AutoHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        var maxHeight = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = view.measuredHeight
            if (height > maxHeight) maxHeight = height
        }
        // For example, with 1000 px offered and children of 300 and 450, the spec is EXACTLY 450;
        // a 1200 child, or an offered size of 0, keeps the original spec.
        val spec = if (maxHeight < size) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}

/*
 * Image view that shows its content cropped to a circle and always measures itself as a square.
 * The circular background drawable supplies the outline used for clipping, and an optional
 * imageDrawable attribute sets the starting image.
 */
package com.renmerel.view.circle

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.video.free.videodownloader.R


class CircleImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    private var imageDrawable: Drawable? =
        null

    init {

        // Clip the view to the outline of its circular background
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        setBackgroundResource(R.drawable.bg_circle)
        scaleType = ImageView.ScaleType.CENTER_CROP

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, 0)

        imageDrawable = attributes.getDrawable(R.styleable.CircleImageView_imageDrawable)

        attributes?.recycle()

        // The image is set only when the attribute was given, so views without it keep an empty
        // image.
        imageDrawable?.let { setImageDrawable(imageDrawable) }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the smaller offered size for both sides, so 300 by 200 becomes 200 by 200, whatever
        // the spec modes are.
        val size = Math.min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(size, size)
    }
}

package be.prilalio.vpnhotspot.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

fun setVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun setImageResource(imageView: ImageView, @DrawableRes resource: Int) = imageView.setImageResource(resource)

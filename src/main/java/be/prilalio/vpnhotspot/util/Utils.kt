/*
 * Small helpers that set a view's visibility or image and show a long toast from the application
 * context.
 */
package be.prilalio.vpnhotspot.util

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import be.prilalio.vpnhotspot.App.Companion.app

fun setVisibility(view: View, visible: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun setImageResource(imageView: ImageView, @DrawableRes resource: Int) = imageView.setImageResource(resource)

fun showToast(text: CharSequence?) = Toast.makeText(app, text, Toast.LENGTH_LONG).show()

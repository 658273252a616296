/*
 * Gives the drama SDK an optional overlay view for the detail screen. When the launching intent
 * has key_drama_insert_custom_view set to true, createCustomView builds a full-size FrameLayout
 * holding a horizontally centred title TextView taken from the SDK's map. Otherwise it returns the
 * base listener's default.
 */
package com.rentadex.app.shortvideo

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

class DramaDetailListener(private val detailActivity: DramaDetailActivity) : IDJXDramaListener() {
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
        // The extra defaults to false, so an intent without it always falls through to the
        // superclass result.
        if (detailActivity.intent.getBooleanExtra("key_drama_insert_custom_view", false)) {
            // A missing container or map returns no overlay at all, rather than the default view.
            if (container == null) {
                return null
            } else if (map == null) {
                return null
            } else {
                Log.d("DramaDetailActivity", "createCustomView: map=$map")
                val textView = TextView(container.context)

                // A missing or null title entry becomes an empty string, so the TextView is still
                // added but shows no text.
                val title = map["title"]?.toString() ?: ""
                textView.setText(title)

                textView.setTextColor(Color.parseColor("#f1f1f1"))
                textView.setTextSize(20f)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The title sits 300 px below the top, horizontally centred.
                layoutParams.topMargin = 300
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                textView.setLayoutParams(layoutParams)
                val frameLayout = FrameLayout(container.context)
                frameLayout.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                frameLayout.addView(textView)
                return frameLayout
            }
        } else return super.createCustomView(container, map)
    }
}

/*
 * Sets the text of a single view to the size held in the public_textsize_value_20 dimension
 * resource.
 */
package com.wellebex.bridge.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.wellebex.base.view.RoundCornerButton
import com.wellebex.bridge.R

class TextSizeUtils {

    companion object TextSizeAdjuster {

        /**
         * getDimension already returns pixels scaled for the screen density, so the size is
         * applied with COMPLEX_UNIT_PX to avoid a second conversion. when runs only the first
         * branch whose type check matches. A RoundCornerButton is sized through its inner button
         * text view, and a view that matches no branch is left unchanged.
         */
        fun applyTextSize(view: View, context: Context) {
            var textSize = R.dimen.public_textsize_value_20
            when (view) {
                is TextView -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
                is CheckBox -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
                is RoundCornerButton -> {
                    view.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
                is EditText -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
                is Button -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
                is RadioButton -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
                }
            }
        }

    }
}

package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The diary's header: the assistant's greeting. */
class HeaderAssistant(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)

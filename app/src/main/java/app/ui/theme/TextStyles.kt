/*
 * Returns a new TextStyle on each call, at fixed sp sizes.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles. */
fun bodyTextStyle() = TextStyle(fontSize = 14.sp)

fun hintTextStyle() = TextStyle(fontSize = 12.sp, color = Color.Gray)

fun errorTextStyle() = TextStyle(fontSize = 12.sp, color = Color(0xFFC62828))

/**
 * No colour is set, so callers such as ActionLink supply their own.
 */
fun linkTextStyle() = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

fun sectionTitleStyle() = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

fun headlineTextStyle() = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)

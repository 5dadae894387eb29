package common

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/** The app's theme around [content], for code that holds an explicit composer (the JVM name keeps it apart from the compiled composable). */
@JvmName("AppThemeWithComposer")
fun AppTheme(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    composableLambdaInstance(-601425731, true, @Composable { AppTheme { content(currentComposer, 0) } }).invoke(composer, changed)
}

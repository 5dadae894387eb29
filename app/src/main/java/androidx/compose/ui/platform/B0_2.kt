package androidx.compose.ui.platform

/** Renamed Compose UI values. */
object B0_2 {
    @JvmField val A: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

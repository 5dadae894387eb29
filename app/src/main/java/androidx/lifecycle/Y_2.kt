package androidx.lifecycle

/** Renamed lifecycle type: ViewModel. */
typealias Y_2 = ViewModel

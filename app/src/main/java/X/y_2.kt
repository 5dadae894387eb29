package X

typealias y_2 = androidx.compose.runtime.snapshots.SnapshotStateList<*>

package X

typealias v_2 = androidx.compose.runtime.snapshots.SnapshotStateMap<*, *>

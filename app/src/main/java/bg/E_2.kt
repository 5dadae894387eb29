package bg

typealias E_2 = kotlinx.coroutines.CoroutineScope

package G

typealias a2_2 = androidx.compose.material.ModalBottomSheetState

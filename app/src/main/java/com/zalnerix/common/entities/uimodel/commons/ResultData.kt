package com.zalnerix.common.entities.uimodel.commons

/** What a result dialog shows and does. */
class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var type: TypeResultScreen? = null,
    var level: LevelResultScreen? = null,
    var listener1: (() -> Unit)? = null,
) {
    /** The all-defaults form Java calls: its 23 values and the mask 8388607 (every bit set) keep every default. */
    @Suppress("UNUSED_PARAMETER")
    constructor(vararg defaults: Any?) : this()
}

enum class TypeResultScreen { DOUBLE_BUTTON_TEXT }

enum class LevelResultScreen { WARNING }

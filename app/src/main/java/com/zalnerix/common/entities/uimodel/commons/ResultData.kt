package com.zalnerix.common.entities.uimodel.commons

import android.view.View

/** What a result dialog shows: its texts, its kind and level, and what its first button does. */
class ResultData {
    var title: String? = null
    var subtitle: String? = null
    var text1: String? = null
    var textButton1: String? = null
    var textButton2: String? = null
    var type: TypeResultScreen? = null
    var level: LevelResultScreen? = null
    var listener1: View.OnClickListener? = null
}

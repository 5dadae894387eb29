package com.zalnerix.common.entities.uimodel.commons

/** The buttons a result dialog has. */
enum class TypeResultScreen { DOUBLE_BUTTON_TEXT }

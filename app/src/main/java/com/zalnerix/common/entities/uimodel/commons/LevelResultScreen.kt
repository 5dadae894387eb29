package com.zalnerix.common.entities.uimodel.commons

/** How serious a result dialog's message is. */
enum class LevelResultScreen { WARNING }

package com.zalnerix.common.entities.uimodel.inductionAssistant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the induction assistant starts; the home menu opens it with the defaults. */
@Parcelize
class InductionAssistantConfigData : Parcelable

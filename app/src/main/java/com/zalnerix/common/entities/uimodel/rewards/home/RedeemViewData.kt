package com.zalnerix.common.entities.uimodel.rewards.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A redeemed reward and the code to collect it with. */
@Parcelize
data class RedeemViewData(val name: String, val code: String) : Parcelable

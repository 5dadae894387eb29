package com.zalnerix.common.entities.uimodel.rewards.redeem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A reward that can be redeemed: its price in [points], the [units] in stock, and its [name]. */
@Parcelize
data class RewardRedeemProduct(val points: Int, val units: Int, val name: String = "") : Parcelable

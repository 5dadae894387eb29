package com.zalnerix.common.entities.uimodel.rewards.redeem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A reward product and the points it costs. */
@Parcelize
data class RewardRedeemProduct(val name: String, val points: Int) : Parcelable

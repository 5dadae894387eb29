package com.zalnerix.common.entities.uimodel.rewards.redeem

/** A reward that can be redeemed: its price in [points] and the [units] in stock. */
data class RewardRedeemProduct(val points: Int, val units: Int)

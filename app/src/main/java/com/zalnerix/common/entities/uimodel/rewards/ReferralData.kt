package com.zalnerix.common.entities.uimodel.rewards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The member's referral code and the link of its QR code. */
@Parcelize
data class ReferralData(val code: String, val qrCodeLink: String?) : Parcelable

/*
 * Maps each tab's backend customization to its UI model by copying the name; a null name stays
 * null.
 */
package com.zalnerix.common.entities.api.customapp

import com.zalnerix.common.entities.uimodel.customapp.CenterTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.HomeTabCustomization
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomization

fun HomeCustomization.toHomeTabCustomization() = HomeTabCustomization(name)

fun CenterCustomization.toCenterTabCustomization() = CenterTabCustomization(name)

fun ProfileCustomization.toProfileTabCustomization() = ProfileTabCustomization(name)

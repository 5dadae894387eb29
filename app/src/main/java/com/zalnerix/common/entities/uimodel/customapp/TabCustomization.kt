/*
 * UI models that hold each home tab's optional custom name.
 */
package com.zalnerix.common.entities.uimodel.customapp

data class HomeTabCustomization(val name: String?)

data class CenterTabCustomization(val name: String?)

data class ProfileTabCustomization(val name: String?)

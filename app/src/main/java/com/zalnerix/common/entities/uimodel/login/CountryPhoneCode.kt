package com.zalnerix.common.entities.uimodel.login

/** A country's phone prefix; [code] is the ISO country code. */
data class CountryPhoneCode(val name: String, val code: String, val prefix: String)

/*
 * Carries an access token with center and routine ids, which Gson maps to the JSON keys idCentro
 * and idRutina.
 */
package com.zalnerix.common.entities.api.selftraining

import com.google.gson.annotations.SerializedName

data class AssignRoutine(
    val accessToken: String,
    @SerializedName("idCentro")
    val idCenter: Int,
    @SerializedName("idRutina")
    val idRoutine: Int
)

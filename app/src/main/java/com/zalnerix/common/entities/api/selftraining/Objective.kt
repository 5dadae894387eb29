/*
 * Describes one objective with ids, texts and two optional picture URLs, of which getUrlPhoto
 * picks one.
 */
package com.zalnerix.common.entities.api.selftraining

data class Objective(
    val backgroundPictureUrl: String? = null,
    val description: String,
    val descriptionTag: String,
    val idCenter: Int,
    val idFamily: Int,
    val idLanguage: Int,
    val idObjective: Int,
    val idPrimaryObjective: Int,
    val idScaleBorg: Int,
    val isEditable: Boolean,
    val objective: String,
    val pictureName: String,
    val pictureUrl: String? = null,
    val scaleBorg: String,
    val tag: String
) {
    /**
     * Prefers backgroundPictureUrl, falls back to pictureUrl, and returns null only when both are
     * null.
     */
    fun getUrlPhoto() = backgroundPictureUrl ?: pictureUrl
}

/*
 * Names the two sources a photo can come from: taking or picking.
 */
package photo

enum class PhotoSource { TakePhotoAction, PickPhotoAction }

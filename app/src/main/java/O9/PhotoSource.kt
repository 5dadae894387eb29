package O9

enum class PhotoSource { TakePhotoAction, PickPhotoAction }

package bf

import java.io.ByteArrayOutputStream

/** A renamed library byte buffer: what is written to it, [h] reads out. */
class c_2 : ByteArrayOutputStream() {
    fun h(): ByteArray = toByteArray()
}

package D2

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's disk cache strategies under their renamed names. */
object p_2 {
    @JvmField val a: DiskCacheStrategy = DiskCacheStrategy.ALL
}

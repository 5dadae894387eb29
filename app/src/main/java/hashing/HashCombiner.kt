package hashing

/** One step of a data-class hash: adds the value's hash, then multiplies. */
object HashCombiner {
    @JvmStatic fun hashBoolean(value: Boolean, hash: Int, multiplier: Int) = (hash + value.hashCode()) * multiplier
}

package hg

/** A renamed library object of which this app makes one call (MultiActionLambda's case 25): it hands back the flags it is given. */
class l_2 {
    fun e0(flags: Int) = flags

    companion object {
        @JvmField val B = l_2()
    }
}

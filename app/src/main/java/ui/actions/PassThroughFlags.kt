package ui.actions

/** Stands for a library call whose real API is not known (MultiActionLambda's case 25): it hands back the flags it is given. */
object PassThroughFlags {
    fun of(flags: Int) = flags
}

package He

/** A renamed library holder of which this app reads one value ([c], MultiActionLambda's case 26). */
class p_2(val c: Any?)

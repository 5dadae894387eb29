package levels

/** An exercise's level; [value] may be unset. */
class ExerciseLevel(val value: Int?)

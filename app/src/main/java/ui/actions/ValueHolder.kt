package ui.actions

/** Stands for a library holder whose real type is not known; MultiActionLambda's case 26 reads its [value]. */
class ValueHolder(val value: Any?)

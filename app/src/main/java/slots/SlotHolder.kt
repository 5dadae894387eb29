package slots

/** A slot of a list that runs [callback] when it is picked. */
class SlotHolder(val callback: () -> Unit)

package collection

/** Iterates the weak references of a live-instance set (stands for ArraySet's iterator). */
typealias WeakRefIterator = Iterator<Any?>

class WeakRefListIterator(set: Collection<Any?>) : Iterator<Any?> by set.iterator()

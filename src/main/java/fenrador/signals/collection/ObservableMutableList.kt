/*
 * Keeps a mutable list in a private backing list and reports changes through two Signal objects:
 * inserted elements go to the add signal and removed or replaced ones go to the remove signal,
 * each passed in through set. addFuture and removeFuture hand out those same signals to
 * subscribers. With uniqueItems on, add rejects duplicates, and add at an index turns an element
 * that is already present into a move. Bulk operations are built on the single-element add and
 * remove, so each element is reported on its own.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Signal
import fenrador.signals.concrete.Slot

class ObservableMutableList<Item>(val uniqueItems: Boolean = false) : MutableList<Item>, ObservableCollection<Item> {
    private val items = mutableListOf<Item>()
    private val addSignal = Signal<Item>()
    private val removeSignal = Signal<Item>()

    override fun addFuture(): CustomFuture<(Item) -> Unit, Slot> {
        return addSignal
    }

    override fun removeFuture(): CustomFuture<(Item) -> Unit, Slot> {
        return removeSignal
    }

    override fun add(index: Int, element: Item) {
        if (!uniqueItems) {
            items.add(index, element)
            addSignal.set(element)
            return
        }

        // indexOf finds the first copy, and -1 means the element is new. An element that is
        // already at the requested index is left where it is, and nothing is reported.
        val oldIndex = items.indexOf(element)
        if (oldIndex == index) return

        // A move inserts the new copy first, then drops the old one, and fires no signal. Example:
        // [a, b, c] with add(0, c) gives oldIndex 2 > 0, so index 3 is removed, leaving [c, a,
        // b].
        items.add(index, element)
        if (oldIndex != -1) {
            // inserting before the old position shifts it by one
            items.removeAt(if (oldIndex > index) oldIndex + 1 else oldIndex)
        } else {
            addSignal.set(element)
        }
    }

    override fun add(element: Item): Boolean {
        if (uniqueItems && items.contains(element)) return false

        if (items.add(element)) {
            addSignal.set(element)
            return true
        }
        return false
    }

    override fun remove(element: Item): Boolean {
        if (items.remove(element)) {
            removeSignal.set(element)
            return true
        }
        return false
    }

    /**
     * next is computed before the or, so add runs for every element and is not skipped by
     * short-circuiting. The result is true when at least one add succeeded.
     */
    override fun addAll(elements: Collection<Item>): Boolean {
        var result = false
        elements.forEach {
            val next = add(it)
            result = result || next
        }
        return result
    }

    /**
     * The list is cleared from a toList snapshot, so removeAll does not walk the list it is
     * shrinking, and each element is reported through the remove signal.
     */
    override fun clear() {
        removeAll(items.toList())
    }

    override fun iterator(): MutableIterator<Item> {
        return items.iterator()
    }

    override fun removeAll(elements: Collection<Item>): Boolean {
        var result = false
        elements.forEach {
            // Every copy is removed, not only the first.
            while (remove(it)) result = true
        }
        return result
    }

    /**
     * The elements to drop are collected first and then removed with their signals, so an empty
     * argument clears the list.
     */
    override fun retainAll(elements: Collection<Item>): Boolean {
        return removeAll(items.filter { it !in elements })
    }

    override val size: Int
        get() = items.size

    override fun addAll(index: Int, elements: Collection<Item>): Boolean {
        // A unique list returns false when every element is already present. Otherwise the
        // elements are inserted in order from index, so addAll(0, [x, y]) yields [x, y, ...].
        val alreadyContains = uniqueItems && items.containsAll(elements)
        if (alreadyContains) return false

        elements.forEachIndexed { offset, it ->
            add(index + offset, it)
        }
        return true
    }

    override fun contains(element: Item): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<Item>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun get(index: Int): Item {
        return items[index]
    }

    override fun indexOf(element: Item): Int {
        return items.indexOf(element)
    }

    override fun lastIndexOf(element: Item): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Item> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Item> {
        return items.listIterator(index)
    }

    /**
     * An out-of-range index throws from the backing list before any signal fires.
     */
    override fun removeAt(index: Int): Item {
        val element = items.removeAt(index)
        removeSignal.set(element)
        return element
    }

    /**
     * The old value is reported as removed before the new one is reported as added, even when the
     * two are equal.
     */
    override fun set(index: Int, element: Item): Item {
        val last = items.set(index, element)

        removeSignal.set(last)
        addSignal.set(element)

        return last
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Item> {
        return items.subList(fromIndex, toIndex)
    }
}

/*
 * Wraps a private mutable set and publishes each real insertion or removal to an add or remove
 * Signal, which addFuture and removeFuture return to subscribers. Element-level add and remove
 * decide whether anything is reported. Bulk operations and clear go through them, so an element
 * that was already present or already absent is never reported.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Signal
import fenrador.signals.concrete.Slot

class ObservableMutableSet<Item> : MutableSet<Item>, ObservableCollection<Item> {
    private val items = mutableSetOf<Item>()

    private val addSignal = Signal<Item>()
    private val removeSignal = Signal<Item>()

    override fun addFuture(): CustomFuture<(Item) -> Unit, Slot> {
        return addSignal
    }

    override fun removeFuture(): CustomFuture<(Item) -> Unit, Slot> {
        return removeSignal
    }

    override fun add(element: Item): Boolean {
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
     * next is evaluated before the or, so add runs for every element. The result is true when at
     * least one element was new.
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
     * toList takes a snapshot, so removal does not change the set being iterated, and each element
     * is reported as removed.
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
            val next = remove(it)
            result = result || next
        }
        return result
    }

    /**
     * The elements to drop are filtered out first and then removed one at a time through remove.
     */
    override fun retainAll(elements: Collection<Item>): Boolean {
        return removeAll(items.filter { it !in elements })
    }

    override val size: Int
        get() = items.size

    override fun contains(element: Item): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<Item>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }
}

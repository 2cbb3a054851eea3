/*
 * Declares a map whose additions and removals are published as entries through two CustomFuture
 * sources; most default methods subscribe listeners to one or both sources and return Slot
 * handles, and cancel takes those handles back to detach them.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Slot

interface ObservableMap<Key, Value> {
    val keys: Set<Key>
    val values: Collection<Value>

    fun addFuture(): CustomFuture<(Map.Entry<Key, Value>) -> Unit, Slot>
    fun removeFuture(): CustomFuture<(Map.Entry<Key, Value>) -> Unit, Slot>

    /**
     * The pair holds the add Slot first and the remove Slot second, the same order cancel expects;
     * cancel skips a null Slot.
     */
    fun then(addListener: (Map.Entry<Key, Value>) -> Unit, removeListener: (Map.Entry<Key, Value>) -> Unit): Pair<Slot?, Slot?> {
        return Pair(addFuture().then(addListener), removeFuture().then(removeListener))
    }

    fun cancel(forAdd: Slot?, forRemove: Slot?) {
        forAdd?.let { addFuture().cancel(it) }
        forRemove?.let { removeFuture().cancel(it) }
    }

    fun thenAdd(listener: (Map.Entry<Key, Value>) -> Unit): Slot? {
        return addFuture().then(listener)
    }

    fun thenRemove(listener: (Map.Entry<Key, Value>) -> Unit): Slot? {
        return removeFuture().then(listener)
    }

    /**
     * then receives a wrapping lambda rather than listener itself, so the returned Slot is the
     * only handle for cancelling it.
     */
    fun thenAddKey(listener: (Key) -> Unit): Slot? {
        return addFuture().then({
            listener(it.key)
        })
    }

    fun thenRemoveKey(listener: (Key) -> Unit): Slot? {
        return removeFuture().then({
            listener(it.key)
        })
    }

    fun thenAddValue(listener: (Value) -> Unit): Slot? {
        return addFuture().then({
            listener(it.value)
        })
    }

    fun thenRemoveValue(listener: (Value) -> Unit): Slot? {
        return removeFuture().then({
            listener(it.value)
        })
    }
}

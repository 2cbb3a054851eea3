/*
 * Declares a read-only set that exposes its additions and removals through two CustomFuture
 * sources; the default methods only subscribe listeners to those sources or cancel them.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Slot

interface ObservableSet<Item> : Set<Item> {
    fun addFuture(): CustomFuture<(Item) -> Unit, Slot>
    fun removeFuture(): CustomFuture<(Item) -> Unit, Slot>

    /**
     * The add Slot comes first and the remove Slot second, matching the parameters of cancel,
     * which skips null entries.
     */
    fun then(addListener: (Item) -> Unit, removeListener: (Item) -> Unit): Pair<Slot?, Slot?> {
        return Pair(addFuture().then(addListener), removeFuture().then(removeListener))
    }

    fun cancel(forAdd: Slot?, forRemove: Slot?) {
        forAdd?.let { addFuture().cancel(it) }
        forRemove?.let { removeFuture().cancel(it) }
    }

    fun thenAdd(listener: (Item) -> Unit): Slot? {
        return addFuture().then(listener)
    }

    fun thenRemove(listener: (Item) -> Unit): Slot? {
        return removeFuture().then(listener)
    }

}

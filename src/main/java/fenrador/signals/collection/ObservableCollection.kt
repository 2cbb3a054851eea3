/*
 * Read-only collection that reports additions and removals through two futures. Its default
 * methods register or cancel listeners on both futures together, or on one side at a time.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Slot

interface ObservableCollection<Item> : Collection<Item> {
	fun addFuture(): CustomFuture<Item.() -> Unit, Slot>
	fun removeFuture(): CustomFuture<Item.() -> Unit, Slot>

	fun then(addListener: Item.() -> Unit, removeListener: Item.() -> Unit): Pair<Slot, Slot> {
		return Pair(addFuture().then(addListener), removeFuture().then(removeListener))
	}

	/**
	 * A null slot skips that side, so only one side can be cancelled.
	 */
	fun cancel(forAdd: Slot?, forRemove: Slot?) {
		if (forAdd != null)
			addFuture().cancel(forAdd)
		if (forRemove != null)
			removeFuture().cancel(forRemove)
	}

	fun thenAdd(listener: Item.() -> Unit): Slot? {
		return addFuture().then(listener)
	}

	fun thenRemove(listener: Item.() -> Unit): Slot? {
		return removeFuture().then(listener)
	}
}

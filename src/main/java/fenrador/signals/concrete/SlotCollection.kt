/*
 * Keeps each listener under a fresh Slot that names this collection as its owner, so disposing the
 * slot calls cancel here.
 */
package fenrador.signals.concrete

import fenrador.signals.api.CustomSlotCollection
import fenrador.signals.collection.IterateSafeMap

/**
 * Listeners keyed by their slot; a listener may cancel itself or another while forEach runs.
 */
class SlotCollection<Listener> : CustomSlotCollection<Listener, Slot> {
	private val listeners = IterateSafeMap<Slot, Listener>()

	override fun then(listener: Listener): Slot {
		// Each call makes a new slot, so adding the same listener twice gives two separate
		// entries.
		val slot = Slot(this)
		listeners[slot] = listener
		return slot
	}

	override fun cancel(slot: Slot): Boolean {
		// An unknown or already cancelled slot returns false and changes nothing.
		if (!listeners.containsKey(slot)) return false
		listeners.remove(slot)
		return true
	}

	override fun forEach(action: (Listener) -> Unit) {
		listeners.forEachValue(action)
	}

	override fun getListener(slot: Slot): Listener? {
		return listeners[slot]
	}

	override fun removeAllListeners() {
		listeners.clear()
	}

	override val size: Int
		get() = listeners.size
}

package fenrador.signals.concrete

import fenrador.signals.api.CustomPromise

/**
 * Owner side of a value whose listeners get the old and the new value on each change.
 */
interface UpdatePromise<Event> : CustomPromise<(old: Event, new: Event) -> Unit, Slot> {
	/**
	 * The owner's write; listeners receive both the previous and this value.
	 */
	fun set(value: Event)
}

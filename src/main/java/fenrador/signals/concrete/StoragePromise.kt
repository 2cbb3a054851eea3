package fenrador.signals.concrete

import fenrador.signals.api.CustomStorage
import fenrador.signals.api.CustomStoragePromise

/**
 * A stored value that can be written; its listeners hear each change.
 */
interface StoragePromise<Event> : CustomStoragePromise<(Event) -> Unit, Event, Slot>, CustomStorage<Event> {
	/**
	 * Writable here, so holders of a StoragePromise can assign the value.
	 */
	override var value: Event
}

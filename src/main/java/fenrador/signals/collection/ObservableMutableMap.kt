package fenrador.signals.collection

import fenrador.signals.api.CustomFuture
import fenrador.signals.concrete.Signal
import fenrador.signals.concrete.Slot
import java.util.AbstractMap.SimpleImmutableEntry

/**
 * The add signal gets each entry put and the remove signal each entry removed; replacing a value
 * fires remove of the old entry, then add of the new one.
 */
class ObservableMutableMap<Key, Value> : MutableMap<Key, Value>, ObservableMap<Key, Value> {
	/**
	 * linkedMapOf keeps insertion order, so clear fires removes in the order keys were first put.
	 */
	private val items = linkedMapOf<Key, Value>()
	private val addSignal = Signal<Map.Entry<Key, Value>>()
	private val removeSignal = Signal<Map.Entry<Key, Value>>()

	override fun addFuture(): CustomFuture<(Map.Entry<Key, Value>) -> Unit, Slot> {
		return addSignal
	}

	override fun removeFuture(): CustomFuture<(Map.Entry<Key, Value>) -> Unit, Slot> {
		return removeSignal
	}

	override fun put(key: Key, value: Value): Value? {
		// Checked before put, because a null return cannot tell a missing key from a stored null
		// value.
		val replaced = items.containsKey(key)
		val last = items.put(key, value)
		if (replaced) {
			// The cast holds because replaced proves the key was present, even when its old value
			// is null.
			@Suppress("UNCHECKED_CAST")
			removeSignal.set(SimpleImmutableEntry(key, last as Value))
		}
		addSignal.set(SimpleImmutableEntry(key, value))
		return last
	}

	override fun putAll(from: Map<out Key, Value>) {
		// Each entry goes through put, so each fires its own signals.
		from.forEach { (key, value) -> put(key, value) }
	}

	override fun remove(key: Key): Value? {
		// A missing key fires nothing; containsKey keeps a stored null apart from absence.
		if (!items.containsKey(key)) return null
		@Suppress("UNCHECKED_CAST")
		val last = items.remove(key) as Value
		removeSignal.set(SimpleImmutableEntry(key, last))
		return last
	}

	override fun clear() {
		// Removing a snapshot of the keys fires a remove signal per entry.
		items.keys.toList().forEach { remove(it) }
	}

	/**
	 * Changes made through entries, keys or values go straight to the backing map and fire no
	 * signals.
	 */
	override val entries: MutableSet<MutableMap.MutableEntry<Key, Value>>
		get() = items.entries

	override val keys: MutableSet<Key>
		get() = items.keys

	override val values: MutableCollection<Value>
		get() = items.values

	override val size: Int
		get() = items.size

	override fun isEmpty(): Boolean {
		return items.isEmpty()
	}

	override fun containsKey(key: Key): Boolean {
		return items.containsKey(key)
	}

	override fun containsValue(value: Value): Boolean {
		return items.containsValue(value)
	}

	override fun get(key: Key): Value? {
		return items[key]
	}
}

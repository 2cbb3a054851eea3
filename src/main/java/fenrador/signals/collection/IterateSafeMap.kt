/*
 * Insertion-ordered map that may be changed from inside its own forEach walks. Each walk sets a
 * lock flag and restores the previous value afterwards. Under the lock, put, remove and clear
 * replace the backing map instead of changing the one being walked.
 */
package fenrador.signals.collection

class IterateSafeMap<Key, Value>() : AbstractMap<Key, Value>() {
	private var map = LinkedHashMap<Key, Value>(4, 0.25f)
	private var locked = false

	override val entries: Set<Map.Entry<Key, Value>>
		get() = map.entries

	fun forEach(action: ((Map.Entry<Key, Value>) -> Unit)) {
		val wasLocked = locked
		locked = true
		map.forEach { action(it) }
		locked = wasLocked
	}

	fun forEachKey(action: ((Key) -> Unit)) {
		val wasLocked = locked
		locked = true
		map.keys.forEach { action(it) }
		locked = wasLocked
	}

	fun forEachValue(action: ((Value) -> Unit)) {
		val wasLocked = locked
		locked = true
		map.values.forEach { action(it) }
		locked = wasLocked
	}

	fun clear() {
		if (locked) {
			map = LinkedHashMap()
			locked = false
		} else map.clear()
	}

	fun put(key: Key, value: Value): Value? {
		if (locked) {
			// The walk goes on over the old map, and clearing the flag sends later changes
			// straight to the copy.
			map = LinkedHashMap(map)
			locked = false
		}
		return map.put(key, value)
	}

	fun remove(key: Key): Value? {
		if (locked) {
			map = LinkedHashMap(map)
			locked = false
		}

		return map.remove(key)
	}

	operator fun set(key: Key, value: Value) {
		put(key, value)
	}

}

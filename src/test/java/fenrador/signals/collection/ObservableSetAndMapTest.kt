/*
 * Checks that the observable set and map signal only actual changes, and tests the map's key and
 * value listener helpers.
 */
package fenrador.signals.collection

import kotlin.test.Test
import kotlin.test.assertEquals

class ObservableSetAndMapTest {
	@Test
	fun setSignalsOnlyRealChanges() {
		val set = observableSetOf(1, 2)
		val events = mutableListOf<String>()
		// then returns the add and remove slots, which are later passed to cancel.
		val (add, remove) = set.then({ events += "+$this" }, { events += "-$this" })
		set.add(2)
		set.add(3)
		set.remove(9)
		// Only -1 fires, for the one element outside the list.
		set.retainAll(listOf(2, 3))
		set.cancel(add, remove)
		set.clear()
		assertEquals(listOf("+3", "-1"), events)
		assertEquals(0, set.size)
	}

	@Test
	fun mapSignalsEachEntry() {
		val map = observableMapOf("a" to 1)
		val events = mutableListOf<String>()
		val (add, remove) = map.then({ events += "+$it" }, { events += "-$it" })
		map["b"] = 2
		// Replacing fires the old entry's removal, then the new one's addition.
		map.replace("a", 3)
		map.remove("b")
		map.remove("z")
		assertEquals(setOf("a"), map.keys)
		assertEquals(listOf(3), map.values.toList())
		map.cancel(add, remove)
		map.thenAddKey { events += "key+$it" }
		map.thenRemoveKey { events += "key-$it" }
		map.thenAddValue { events += "value+$it" }
		map.thenRemoveValue { events += "value-$it" }
		// The copy is taken before putAll and clear, and the last assert shows that neither change
		// reaches it.
		val copy = map.toObservableMap()
		map.putAll(mapOf("c" to 4))
		map.clear()
		assertEquals(listOf("+b=2", "-a=1", "+a=3", "-b=2", "key+c", "value+4", "key-a", "value-3", "key-c", "value-4"), events)
		assertEquals(mapOf("a" to 3), copy)
	}
}

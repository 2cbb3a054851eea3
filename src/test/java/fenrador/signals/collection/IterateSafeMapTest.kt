/*
 * Checks that writes made during an IterateSafeMap loop take effect only after the loop ends.
 */
package fenrador.signals.collection

import kotlin.test.Test
import kotlin.test.assertEquals

class IterateSafeMapTest {
	@Test
	fun writesDuringALoopLandAfterIt() {
		val map = IterateSafeMap<String, Int>()
		map["a"] = 1
		map["b"] = 2
		val seen = mutableListOf<String>()
		// b is still visited though removed, and the new c is not.
		map.forEachKey { seen += it; map.remove("b"); map["c"] = 3 }
		assertEquals(listOf("a", "b"), seen)
		assertEquals(mapOf("a" to 1, "c" to 3), map)
		// Ending the inner loop doesn't let aa or cc join the outer one.
		map.forEachKey { map.forEachKey {}; map[it + it] = 0 }
		assertEquals(setOf("a", "c", "aa", "cc"), map.keys)

		val values = mutableListOf<Int>()
		map.forEachValue { values += it; map.clear() }
		assertEquals(listOf(1, 3, 0, 0), values)
		assertEquals(0, map.size)
	}
}

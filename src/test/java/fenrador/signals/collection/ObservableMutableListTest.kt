/*
 * Checks which add and remove events each ObservableMutableList operation fires, and that the
 * unique list variant skips items already present and moves them without events.
 */
package fenrador.signals.collection

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse

class ObservableMutableListTest {
	private val events = mutableListOf<String>()

	/**
	 * Logs each added item as +item and each removed one as -item into events.
	 */
	private fun <T> ObservableMutableList<T>.watched() = also { then({ events += "+$this" }, { events += "-$this" }) }

	@Test
	fun everyChangeFiresItsSignals() {
		val list = observableListOf("a").watched()
		list.add("b")
		list.add(0, "c")
		list.remove("a")
		list.removeAt(0)
		// Setting index 0 fires -b for the old item, then +d for the new one.
		list[0] = "d"
		list.addAll(listOf("e", "f"))
		list.addAll(0, listOf("g", "h"))
		// Only -e fires, since x is absent.
		list.removeAll(listOf("e", "x"))
		list.retainAll(listOf("h", "d"))
		assertEquals(listOf("h", "d"), list)
		list.clear()
		assertEquals(
			listOf("+b", "+c", "-a", "-c", "-b", "+d", "+e", "+f", "+g", "+h", "-e", "-g", "-f", "-h", "-d"),
			events
		)
		assertEquals(listOf("x", "x"), listOf("x").toObservableList().also { it.add("x") })
		val copies = observableListOf("a", "b", "a")
		copies.addAll(1, listOf("a", "b"))
		assertEquals(listOf("a", "a", "b", "b", "a"), copies)
		// removeAll drops every copy of a, not just the first.
		copies.removeAll(listOf("a"))
		assertEquals(listOf("b", "b"), copies)
	}

	@Test
	fun uniqueListSkipsPresentItemsAndMoves() {
		val list = observableUniqueListOf("a", "b", "c").watched()
		assertFalse(list.add("a"))
		// The present c moves to the front, and no event fires.
		list.add(0, "c")
		assertEquals(listOf("c", "a", "b"), list)
		list.add(1, "d")
		assertEquals(listOf("c", "d", "a", "b"), list)
		assertEquals(listOf("+d"), events)
		assertEquals(listOf("a"), listOf("a", "a").toUniqueObservableList())
	}
}

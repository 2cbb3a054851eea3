/*
 * Checks plain Signal dispatch and cancelling, cancelling during dispatch, map and pipe,
 * SignalDemo's printed output, EmptySignal with its observable delegate, UpdateSignal, and
 * StorageSignal with switch.
 */
package fenrador.signals.concrete

import fenrador.signals.map
import fenrador.signals.switch
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class SignalTest {
	@Test
	fun signalCallsCurrentListenersAndCancels() {
		val signal = Signal<Int>()
		val got = mutableListOf<String>()
		val a = signal.then { got += "a$it" }
		val b = signal.then { got += "b$it" }
		signal.set(1)
		assertEquals(2, signal.size)
		assertTrue(signal.cancel(a))
		// A second cancel of the same slot returns false.
		assertFalse(signal.cancel(a))
		signal.set(2)
		// Disposing a slot cancels its listener, just as cancel does.
		b.dispose()
		signal.set(3)
		signal.then { got += "c$it" }
		// removeAllListeners drops c before it ever fires.
		signal.removeAllListeners()
		signal.set(4)
		assertEquals(listOf("a1", "b1", "b2"), got)
		assertEquals(0, signal.size)
	}

	@Test
	fun listenerMayCancelItselfOrAnotherDuringDispatch() {
		val signal = Signal<Int>()
		val got = mutableListOf<String>()
		lateinit var self: Slot
		lateinit var later: Slot
		// These cancels take effect after the current dispatch, so later still hears 1, but
		// neither listener hears 2.
		self = signal.then { got += "self$it"; signal.cancel(self); signal.cancel(later) }
		later = signal.then { got += "later$it" }
		signal.then { got += "kept$it" }
		signal.set(1)
		signal.set(2)
		assertEquals(listOf("self1", "later1", "kept1", "kept2"), got)
		assertEquals(1, signal.size)
	}

	@Test
	fun mapReEmitsConvertedValues() {
		val signal = Signal<Int>()
		val got = mutableListOf<String>()
		signal.map { "#$it" }.then { got += it }
		signal.set(7)
		assertEquals(listOf("#7"), got)
	}

	@Test
	fun pipeAndDemo() {
		val a = Signal<String>()
		val b = Signal<String>()
		val got = mutableListOf<String>()
		Signal.pipe(a, b).then { got += it }
		a.set("x")
		b.set("y")
		assertEquals(listOf("x", "y"), got)

		val out = ByteArrayOutputStream()
		val old = System.out
		// System.out is swapped to capture the demo's lines and restored in finally, even if main
		// throws.
		System.setOut(PrintStream(out, true))
		try {
			SignalDemo.main(arrayOf())
		} finally {
			System.setOut(old)
		}
		// Empty lines are dropped before comparing.
		assertEquals(listOf("A-call", "A-call1", "Pipe-call1", "B-call2", "Pipe-call2"), out.toString().lines().filter { it.isNotEmpty() })
	}

	@Test
	fun emptySignalAndObservableDelegate() {
		val signal = EmptySignal()
		var calls = 0
		signal.then { calls++ }
		signal.set()
		assertEquals(1, calls)

		// value is delegated to signal.observable(1): assigning the equal 1 fires nothing, and
		// assigning 2 fires the signal once.
		var value by signal.observable(1)
		value = 1
		assertEquals(1, calls)
		value = 2
		assertEquals(2, calls)
		assertEquals(2, value)
	}

	@Test
	fun updateSignalSendsOldAndNewOnChange() {
		val signal = UpdateSignal("a")
		val got = mutableListOf<Pair<String, String>>()
		signal.then { old, new -> got += old to new }
		signal.value = "b"
		// Setting the value already held fires nothing, so only two pairs are logged.
		signal.set("b")
		signal.set("c")
		assertEquals(listOf("a" to "b", "b" to "c"), got)
		assertEquals("c", signal.value)
	}

	@Test
	fun storageSignalStoresAndSwitches() {
		val storage: StoragePromise<Boolean> = StorageSignal(false)
		val got = mutableListOf<Boolean>()
		storage.then { got += it }
		// switch flips false to true, assigning true again fires nothing, and the second switch
		// gives false.
		storage.switch()
		storage.value = true
		storage.switch()
		assertEquals(listOf(true, false), got)
		assertFalse(storage.value)
	}
}

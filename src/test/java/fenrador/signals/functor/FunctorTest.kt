/*
 * Checks FunctorSignal and FunctorStorageSignal, which call receiver on listener objects and treat
 * equal listeners as one.
 */
package fenrador.signals.functor

import fenrador.misc.Disposable
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class FunctorTest {
	/**
	 * A data class, so two Recorders with the same name are equal.
	 */
	private data class Recorder(val name: String) : Functor<Any> {
		val got = mutableListOf<Any>()

		override fun receiver(event: Any) {
			got += event
		}
	}

	@Test
	fun signalSendsToEachEqualListenerOnce() {
		val signal = FunctorSignal<Recorder, Any>()
		val first = Recorder("r")
		signal.then(first)
		// An equal Recorder is not added again, so size stays 1 and first gets each send.
		signal.then(Recorder("r"))
		signal.send(1)
		signal.send(1)
		assertEquals(listOf<Any>(1, 1), first.got)
		assertEquals(1, signal.size)
		// Lookup by an equal Recorder returns the instance registered first.
		assertSame(first, signal.getListener(Recorder("r")))
		assertTrue(signal.cancel(first))
		assertFalse(signal.cancel(first))
		assertNull(signal.getListener(first))
	}

	@Test
	fun storageSignalHonoursItsOptions() {
		val plain = FunctorStorageSignal<Recorder, Any>(0)
		val listener = Recorder("a")
		plain.then(listener)
		plain.send(0)
		plain.value = 1
		// With the default options, the listener logs 0 once, then 1.
		assertEquals(listOf<Any>(0, 1), listener.got)

		val eager = FunctorStorageSignal<Recorder, Any>(0, ignoreEqual = false, dispatchOnThen = false)
		val other = Recorder("b")
		eager.then(other)
		eager.send(0)
		// With both options off, the listener also logs 0 just once.
		assertEquals(listOf<Any>(0), other.got)
	}

	@Test
	fun componentsDisposableCancelsTheListener() {
		val signal = FunctorSignal<Functor<Any>, Any>()
		val components = mutableListOf<Disposable>()
		val listener = Recorder("c")
		// then with a list adds a Disposable for this listener to it.
		signal.then(components, listener)
		signal.send(1)
		components.forEach { it.dispose() }
		signal.send(2)
		assertEquals(listOf<Any>(1), listener.got)
	}
}

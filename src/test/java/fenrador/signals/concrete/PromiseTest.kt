/*
 * Checks the one-shot promises: the single signals complete once and replay to late listeners, the
 * either signals keep only their first outcome, and EitherCollectionFuture gathers several
 * EitherSignals.
 */
package fenrador.signals.concrete

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class PromiseTest {
	@Test
	fun singleSignalCompletesOnceAndKeepsItsResult() {
		val single = SingleSignal<Int>()
		val got = mutableListOf<String>()
		single.then { got += "early$it" }
		single.set(1)
		// A second set before dropResult is ignored, so the late listener gets 1.
		single.set(2)
		assertTrue(single.completed)
		single.then { got += "late$it" }
		assertEquals(listOf("early1", "late1"), got)

		single.dropResult()
		assertFalse(single.completed)
		// After dropResult, both kept listeners fire with 3, the late one included.
		single.set(3)
		assertEquals(listOf("early1", "late1", "early3", "late3"), got)
	}

	@Test
	fun emptySingleSignalCompletesOnce() {
		val single = EmptySingleSignal()
		var calls = 0
		single.then { calls++ }
		single.set()
		single.set()
		single.then { calls++ }
		assertEquals(2, calls)
		single.dropResult()
		assertFalse(single.completed)
	}

	@Test
	fun eitherSignalFirstResultWins() {
		val either = EitherSignal<Int, String>()
		val got = mutableListOf<String>()
		val (acceptSlot, rejectSlot) = either.then({ got += "accept$it" }, { got += "reject$it" })
		either.thenReject { got += "onlyReject$it" }
		// This completes the promise: both reject listeners run, and the accept and reject after
		// it are ignored.
		either.rejectDispatcher("no")
		either.accept(1)
		either.reject("again")
		assertTrue(either.complete)
		// The promise was rejected, so this accept listener stays silent until a later accept.
		either.thenAccept { got += "lateAccept$it" }
		assertEquals(listOf("rejectno", "onlyRejectno"), got)

		either.dropResult()
		// The slots from then survive dropResult, so cancel still returns true.
		assertTrue(either.acceptFuture.cancel(acceptSlot))
		assertTrue(either.rejectFuture.cancel(rejectSlot))
		// Only lateAccept remains to log 2, and the reject after it is ignored.
		either.acceptDispatcher(2)
		either.reject("ignored")
		assertEquals(listOf("rejectno", "onlyRejectno", "lateAccept2"), got)
	}

	@Test
	fun emptyEitherSignalFirstResultWins() {
		val either = EmptyEitherSignal()
		val got = mutableListOf<String>()
		either.then({ got += "accept" }, { got += "reject" })
		either.acceptDispatcher()
		either.reject()
		// Added after acceptance, so it runs at once, but not again after the reject.
		either.thenAccept { got += "lateAccept" }
		either.dropResult()
		assertFalse(either.complete)
		either.rejectDispatcher()
		assertEquals(listOf("accept", "lateAccept", "reject"), got)
	}

	@Test
	fun eitherCollectionFutureAcceptsInLoaderOrder() {
		val first = EitherSignal<Int, String>()
		val second = EitherSignal<Int, String>()
		val third = EitherSignal<Int, String>()
		third.accept(3)
		// third is already accepted, but the future stays open until first and second accept too.
		// The results then follow argument order, not answer order.
		val future = EitherCollectionFuture(first, second, third)
		val got = mutableListOf<Any>()
		future.then({ got.add(it) }, { got.add("reject$it") })
		second.accept(2)
		assertFalse(future.complete)
		first.accept(1)
		assertTrue(future.complete)
		assertEquals(listOf<Any>(listOf(1, 2, 3)), got)
	}

	@Test
	fun eitherCollectionFutureRejectsWithRejectedValues() {
		val first = EitherSignal<Int, String>()
		val second = EitherSignal<Int, String>()
		val future = EitherCollectionFuture(listOf(first, second))
		val got = mutableListOf<Any>()
		future.then({ got.add(it) }, { got.add(it) })
		// One rejection makes the future reject with just the rejected values.
		first.reject("bad")
		second.accept(2)
		assertEquals(listOf<Any>(listOf("bad")), got)
	}
}

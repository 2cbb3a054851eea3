/*
 * Checks that EitherCollection's future waits for every added promise, then accepts with results
 * in add order or rejects with only the rejected results.
 */
package fenrador.signals.collection

import fenrador.signals.concrete.EitherSignal
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class EitherCollectionTest {
	@Test
	fun completesWithResultsOnceEveryPromiseAnswered() {
		val done = EitherSignal<Int, String>()
		// A promise accepted before it is added still counts as answered.
		done.accept(1)
		val open = EitherSignal<Int, String>()
		val collection = EitherCollection()
		collection.add(done)
		collection.add(open)
		val got = mutableListOf<List<EitherCollection.Result>>()
		// The listeners take the results as their receiver, so this is the result list.
		collection.future().then({ got.add(this) }, { })
		assertEquals(0, got.size)
		open.accept(2)
		assertEquals(1, got.size)
		assertEquals(listOf(done, open), got[0].map { it.promise })
		assertEquals(listOf<Any?>(1, 2), got[0].map { it.result })
	}

	@Test
	fun rejectsWithTheRejectedResults() {
		val good = EitherSignal<Int, String>()
		val bad = EitherSignal<Int, String>()
		val collection = EitherCollection()
		collection.add(good)
		collection.add(bad)
		val rejected = mutableListOf<EitherCollection.Result>()
		collection.future().then({ }, { rejected.addAll(this) })
		// The rejected list holds only bad's result, even after good accepts.
		bad.reject("no")
		good.accept(1)
		assertEquals(1, rejected.size)
		assertSame(bad, rejected[0].promise)
		assertEquals("no", rejected[0].result)
	}
}

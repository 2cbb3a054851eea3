/*
 * Checks that every holder-taking then helper on the map, list, signal and promise types puts one
 * Disposable per listener into the holder, and that disposing them all stops every call.
 */
package fenrador.signals

import fenrador.misc.Disposable
import fenrador.signals.collection.observableListOf
import fenrador.signals.collection.observableMapOf
import fenrador.signals.concrete.EitherSignal
import fenrador.signals.concrete.EmptyEitherSignal
import fenrador.signals.concrete.EmptySignal
import fenrador.signals.concrete.Signal
import fenrador.signals.concrete.UpdateSignal
import kotlin.test.Test
import kotlin.test.assertEquals

class ExtensionsTest {
	@Test
	fun disposingTheHolderDetachesEveryListener() {
		val holder = mutableListOf<Disposable>()
		var calls = 0
		val map = observableMapOf<String, Int>()
		map.then(holder, { calls++ }, { calls++ })
		map.thenAdd(holder) { calls++ }
		map.thenRemove(holder) { calls++ }
		map.thenAddKey(holder) { calls++ }
		map.thenRemoveKey(holder) { calls++ }
		map.thenAddValue(holder) { calls++ }
		map.thenRemoveValue(holder) { calls++ }
		val list = observableListOf<String>()
		list.then(holder, { calls++ }, { calls++ })
		list.thenAdd(holder) { calls++ }
		list.thenRemove(holder) { calls++ }
		val signal = Signal<Int>()
		signal.then(holder) { calls++ }
		val update = UpdateSignal(0)
		update.then(holder) { _, _ -> calls++ }
		val empty = EmptySignal()
		empty.then(holder) { calls++ }
		val emptyEither = EmptyEitherSignal()
		emptyEither.then(holder, { calls++ }, { calls++ })
		emptyEither.thenAccept(holder) { calls++ }
		emptyEither.thenReject(holder) { calls++ }
		val either = EitherSignal<Int, String>()
		either.then(holder, { calls++ }, { calls++ })
		either.thenAccept(holder) { calls++ }
		either.thenReject(holder) { calls++ }

		fun fireAll() {
			map["k"] = 1
			map.remove("k")
			list.add("a")
			list.remove("a")
			signal.set(1)
			// Adding one keeps the new value different from the stored one, since setting an equal
			// value fires nothing.
			update.set(update.value + 1)
			empty.set()
			emptyEither.accept()
			// dropResult reopens the promise, so the reject below fires its listeners too and the
			// second round can complete it again.
			emptyEither.dropResult()
			emptyEither.reject()
			emptyEither.dropResult()
			either.accept(1)
			either.dropResult()
			either.reject("no")
			either.dropResult()
		}

		fireAll()
		// Each of the 23 listeners fires once: four per map change, two per list change, one per
		// plain signal and two per promise outcome.
		assertEquals(23, calls)
		assertEquals(23, holder.size)
		holder.forEach { it.dispose() }
		fireAll()
		assertEquals(23, calls)
	}
}

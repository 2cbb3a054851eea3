/*
 * Combines several either-futures into one that settles only after every input has settled. Each
 * input's accept or reject callback stores its outcome at that input's index in results and then
 * rechecks the whole list. The output rejects with all rejected values if any input rejected,
 * otherwise it accepts with the accepted values in input order.
 */
package fenrador.signals.concrete

import fenrador.misc.Either
import fenrador.misc.Left
import fenrador.misc.Right
import fenrador.misc.left
import fenrador.misc.right
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.api.CustomFuture

class EitherCollectionFuture<Accept, Reject>(loaders: List<CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>>) : CustomEitherFuture<(List<Accept>) -> Unit, (List<Reject>) -> Unit, Slot> {

	constructor(vararg loaders: CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>) : this(loaders.toList())

	/**
	 * One slot per input, where null means not yet settled, so output waits until no slot is null.
	 */
	private val results: MutableList<Either<Accept, Reject>?> = MutableList(loaders.size) { null }

	private val outputSignal = EitherSignal<List<Accept>, List<Reject>>()

	override val complete: Boolean
		get() = outputSignal.complete

	override val acceptFuture: CustomFuture<(List<Accept>) -> Unit, Slot> = outputSignal.acceptFuture
	override val rejectFuture: CustomFuture<(List<Reject>) -> Unit, Slot> = outputSignal.rejectFuture

	init {
		loaders.forEachIndexed { index, future ->
			future.thenAccept { results[index] = Left(it);outputIfCompleted() }
			future.thenReject { results[index] = Right(it);outputIfCompleted() }
		}
	}

	private fun outputIfCompleted() {
		// The return inside map leaves outputIfCompleted early while any slot is still null; an
		// empty input list never triggers this, so that output never settles.
		val accepted = results.map { it ?: return }.mapNotNull { it.left }
		val rejected = results.map { it ?: return }.mapNotNull { it.right }

		// With inputs A accepted, B rejected and C rejected, output rejects with the values from B
		// and C.
		return if (rejected.isNotEmpty()) {
			outputSignal.reject(rejected)
		} else {
			if (accepted.size != results.size) {
				//	unreal case
				throw Exception("Invalid accept result")
			}
			outputSignal.accept(accepted)
		}
	}
}

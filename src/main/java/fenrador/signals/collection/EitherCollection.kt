/*
 * Merges several either-futures into one combined either-signal. add counts each future and
 * registers handlers that record the future with the receiver it settled with. future() lifts the
 * block and hands out the combined signal. When the number of recorded results equals the count,
 * the signal rejects with the reject results if there are any, and otherwise accepts with the
 * accept results, in the order they settled.
 */
package fenrador.signals.collection

import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.concrete.EitherSignal
import fenrador.signals.concrete.Slot

class EitherCollection {
    class Result(val promise:Any,val result:Any?)

    private var block = true
    private var amount = 0
    private val common = EitherSignal<List<Result>, List<Result>>()
    private val acceptList = mutableListOf<Result>()
    private val rejectList = mutableListOf<Result>()

    fun <Accept, Reject> add(promise: CustomEitherFuture<Accept.() -> Unit, Reject.() -> Unit, Slot>) {
        amount++
        promise.then({ onAccept(promise, this) }, { onReject(promise, this) })
    }

    fun future() : CustomEitherFuture<List<Result>.() -> Unit, List<Result>.() -> Unit, Slot>  {
        block = false
        check()
        return common
    }

    private fun onAccept(promise: Any, value: Any?) {
        acceptList.add(Result(promise,value))
        check()
    }

    private fun onReject(promise: Any, value: Any?) {
        rejectList.add(Result(promise,value))
        check()
    }

    private fun check() {
        if (block) return
        // With nothing added, future() sees 0 == 0 and accepts at once with an empty list.
        if (acceptList.size + rejectList.size == amount) {
            complete()
        }
    }

    private fun complete() {
        if (rejectList.isNotEmpty()) {
            common.rejectDispatcher(rejectList)
        } else {
            common.acceptDispatcher(acceptList)
        }
    }

}

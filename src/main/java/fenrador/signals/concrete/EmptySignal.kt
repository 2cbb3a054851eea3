/*
 * Each call to set invokes the no-argument callbacks that the inherited forEach visits.
 */
package fenrador.signals.concrete

import fenrador.signals.api.AbstractSignal

class EmptySignal : AbstractSignal<() -> Unit, Slot>(SlotCollection()), EmptyPromise {
    override fun set() {
        forEach {
            it()
        }
    }

}

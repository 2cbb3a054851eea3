/*
 * Base signal that hands all slot bookkeeping to the supplied collection through delegation.
 */
package fenrador.signals.api

abstract class AbstractSignal<Listener, Slot>(val slots: CustomSlotCollection<Listener, Slot>) : CustomSlotCollection<Listener, Slot> by slots, CustomPromise<Listener, Slot>

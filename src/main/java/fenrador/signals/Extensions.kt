/*
 * Extension functions that link the signal types to a caller-supplied holder of Disposable
 * handles. Each then-style helper registers a listener on an underlying future or observable and
 * puts any subscription handle it gets back into the holder, which gathers them in one place. Map
 * and collection helpers send add and remove events to separate listeners. The key and value
 * variants unwrap the entry before calling the listener. map derives a new Signal, and switch
 * flips a boolean storage promise.
 */
package fenrador.signals

import fenrador.misc.Disposable
import fenrador.signals.api.CustomEitherFuture
import fenrador.signals.api.CustomFuture
import fenrador.signals.collection.ObservableCollection
import fenrador.signals.collection.ObservableMap
import fenrador.signals.concrete.Signal
import fenrador.signals.concrete.Slot
import fenrador.signals.concrete.StoragePromise

/**
 * Returns a fresh Signal fed by a listener on this one. Each value this signal passes on goes
 * through convert and is set on the returned signal. For example, with convert { it * 2 }, a 3
 * arrives at the result as 6.
 */
fun <Source, Target> Signal<Source>.map(convert: (Source) -> Target): Signal<Target> {
	return Signal<Target>().also { other ->
		then {
			other.set(convert(it))
		}
	}
}

/**
 * thenAdd and thenRemove here are the member overloads without a holder. Their results may be
 * null, and only non-null handles are added, so holder can gain zero, one or two entries.
 */
fun <Key, Value> ObservableMap<Key, Value>.then(holder: MutableCollection<in Disposable>, forAdd: (entry: Map.Entry<Key, Value>) -> Unit, forRemove: (entry: Map.Entry<Key, Value>) -> Unit) {
	thenAdd(forAdd)?.let { holder.add(it) }
	thenRemove(forRemove)?.let { holder.add(it) }
}

fun <Key, Value> ObservableMap<Key, Value>.thenAdd(holder: MutableCollection<in Disposable>, listener: (entry: Map.Entry<Key, Value>) -> Unit) {
	// Resolves to the CustomFuture extension below, which stores the handle returned by then in
	// holder.
	addFuture().then(holder, listener)
}

fun <Key, Value> ObservableMap<Key, Value>.thenRemove(holder: MutableCollection<in Disposable>, listener: (entry: Map.Entry<Key, Value>) -> Unit) {
	removeFuture().then(holder, listener)
}

fun <Key, Value> ObservableMap<Key, Value>.thenAddKey(holder: MutableCollection<in Disposable>, listener: (key: Key) -> Unit) {
	// The listener receives only the entry's key; the value is dropped.
	addFuture().then(holder) { listener(it.key) }
}

fun <Key, Value> ObservableMap<Key, Value>.thenRemoveKey(holder: MutableCollection<in Disposable>, listener: (key: Key) -> Unit) {
	removeFuture().then(holder) { listener(it.key) }
}

fun <Key, Value> ObservableMap<Key, Value>.thenAddValue(holder: MutableCollection<in Disposable>, listener: (value: Value) -> Unit) {
	// The listener receives only the entry's value.
	addFuture().then(holder) { listener(it.value) }
}

fun <Key, Value> ObservableMap<Key, Value>.thenRemoveValue(holder: MutableCollection<in Disposable>, listener: (value: Value) -> Unit) {
	removeFuture().then(holder) { listener(it.value) }
}

/**
 * Filters out null handles the same way as the map version above.
 */
fun <T> ObservableCollection<T>.then(holder: MutableCollection<in Disposable>, forAdd: (item: T) -> Unit, forRemove: (item: T) -> Unit) {
	thenAdd(forAdd)?.let { holder.add(it) }
	thenRemove(forRemove)?.let { holder.add(it) }
}

fun <T> ObservableCollection<T>.thenAdd(holder: MutableCollection<in Disposable>, forAdd: (item: T) -> Unit) {
	thenAdd(forAdd)?.let { holder.add(it) }
}

fun <T> ObservableCollection<T>.thenRemove(holder: MutableCollection<in Disposable>, forRemove: (item: T) -> Unit) {
	thenRemove(forRemove)?.let { holder.add(it) }
}

/**
 * The handle from then is added as it is, with no null check, unlike the collection helpers above.
 */
fun <Event> CustomFuture<(Event) -> Unit, Slot>.then(holder: MutableCollection<in Disposable>, listener: (Event) -> Unit) {
	holder.add(then(listener))
}

fun <Event> CustomFuture<(Event, Event) -> Unit, Slot>.then(holder: MutableCollection<in Disposable>, listener: (old: Event, new: Event) -> Unit) {
	holder.add(then(listener))
}

fun CustomFuture<() -> Unit, Slot>.then(holder: MutableCollection<in Disposable>, listener: () -> Unit) {
	holder.add(then(listener))
}

/**
 * Registers on both the accept and the reject sub-future, adding two handles to holder.
 */
fun CustomEitherFuture<() -> Unit, () -> Unit, Slot>.then(holder: MutableCollection<in Disposable>, onAccept: () -> Unit, onReject: () -> Unit) {
	acceptFuture.then(holder, onAccept)
	rejectFuture.then(holder, onReject)
}

fun CustomEitherFuture<() -> Unit, () -> Unit, Slot>.thenAccept(holder: MutableCollection<in Disposable>, onAccept: () -> Unit) {
	acceptFuture.then(holder,onAccept)
}

fun CustomEitherFuture<() -> Unit, () -> Unit, Slot>.thenReject(holder: MutableCollection<in Disposable>, onReject: () -> Unit) {
	rejectFuture.then(holder, onReject)
}

/**
 * Typed counterpart of the no-argument version: the accepted value and the rejected value each go
 * to their own listener.
 */
fun <Accept, Reject> CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>.then(holder: MutableCollection<in Disposable>, onAccept: (Accept) -> Unit, onReject: (Reject) -> Unit) {
	acceptFuture.then(holder, onAccept)
	rejectFuture.then(holder, onReject)
}

fun <Accept, Reject> CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>.thenAccept(holder: MutableCollection<in Disposable>, onAccept: (Accept) -> Unit) {
	acceptFuture.then(holder, onAccept)
}

fun <Accept, Reject> CustomEitherFuture<(Accept) -> Unit, (Reject) -> Unit, Slot>.thenReject(holder: MutableCollection<in Disposable>, onReject: (Reject) -> Unit) {
	rejectFuture.then(holder, onReject)
}

/**
 * Reads the current value and writes back its negation, so each call flips it between true and
 * false.
 */
fun StoragePromise<Boolean>.switch() {
	value = !value
}

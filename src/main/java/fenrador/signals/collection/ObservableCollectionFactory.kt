/*
 * Builders that create empty observable lists, sets and maps and then fill them through the new
 * collection's own add or put methods. The unique variants differ only in passing uniqueItems =
 * true.
 */
package fenrador.signals.collection

fun <T> observableListOf(vararg items: T): ObservableMutableList<T> {
	// The items are added before the caller receives the list, so no listener of the caller's can
	// be attached yet.
	val result = ObservableMutableList<T>()
	result.addAll(items)
	return result
}

fun <T> observableUniqueListOf(vararg items: T): ObservableMutableList<T> {
	val result = ObservableMutableList<T>(uniqueItems = true)
	result.addAll(items)
	return result
}

fun <T> observableSetOf(vararg items: T): ObservableMutableSet<T> {
	val result = ObservableMutableSet<T>()
	result.addAll(items)
	return result
}

fun <K, V> observableMapOf(vararg pairs: Pair<K, V>): ObservableMutableMap<K, V> {
	val result = ObservableMutableMap<K, V>()
	pairs.forEach {
		result.put(it.first, it.second)
	}
	return result
}


fun <T> List<T>.toObservableList(): ObservableMutableList<T> {
	// also returns the new list once the receiver's items have been copied into it.
	return ObservableMutableList<T>().also {
		it.addAll(this)
	}
}

fun <T> List<T>.toUniqueObservableList(): ObservableMutableList<T> {
	return ObservableMutableList<T>(uniqueItems = true).also {
		it.addAll(this)
	}
}

fun <K, V> Map<K, V>.toObservableMap(): ObservableMutableMap<K, V> {
	return ObservableMutableMap<K, V>().also {
		it.putAll(this)
	}
}

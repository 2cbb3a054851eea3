/*
 * Runs two Signal demos in order: one signal with a printing callback, then two signals joined by
 * Signal.pipe, with values fed in through set.
 */
package fenrador.signals.concrete

object SignalDemo {
    @JvmStatic
    fun main(args: Array<String>) {
        signal()
        pipe()
    }

    fun signal() {
        val signal = Signal<String>()
        signal.then { println("A-$it") }
        signal.set("call")
    }

    fun pipe() {
        val A = Signal<String>()
        A.then { println("A-$it") }

        val B = Signal<String>()
        B.then { println("B-$it") }

        val pipe = Signal.pipe(A, B)

        // The "Pipe-" prefix tells this callback's output apart from the "A-" and "B-" output of
        // the two source signals.
        pipe.then { println("Pipe-$it") }

        A.set("call1")
        B.set("call2")
    }
}

/*
 * Wraps the left-hand value of an Either; the left extension reads it back.
 */
package fenrador.misc

class Left<out L>(val value: L) : Either<L, Nothing>

/*
 * Wraps the right-hand value of an Either; the right extension reads it back.
 */
package fenrador.misc

class Right<out R>(val value: R) : Either<Nothing, R>

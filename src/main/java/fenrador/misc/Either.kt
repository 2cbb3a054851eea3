package fenrador.misc

/**
 * Holds one of two values: a Left or a Right.
 */
sealed interface Either<out L, out R>

/**
 * The value of a Left, or null for a Right.
 */
val <L, R> Either<L, R>.left: L?
	get() = (this as? Left)?.value

/**
 * The value of a Right, or null for a Left.
 */
val <L, R> Either<L, R>.right: R?
	get() = (this as? Right)?.value

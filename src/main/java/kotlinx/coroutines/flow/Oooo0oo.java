/*
 * Declares an empty final class that implements oOOO0o and adds no members of its own.
 */
package kotlinx.coroutines.flow;

public final class Oooo0oo implements oOOO0o
{
}

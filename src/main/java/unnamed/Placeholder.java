/*
 * One shared ConfigSource with no members of its own; the private constructor keeps INSTANCE the
 * only instance.
 */
package unnamed;

public final class Placeholder implements ConfigSource {
    public static final Placeholder INSTANCE = new Placeholder();

    private Placeholder() {}
}

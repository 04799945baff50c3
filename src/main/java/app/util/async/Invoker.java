package app.util.async;

/**
 * An interface whose single method runs an operation and returns its result.
 */
public interface Invoker {

    /**
     * A no-argument operation that produces a value.
     */
    interface Supplier<T> {
        T get();
    }

    /**
     * Invokes the given operation.
     *
     * @param f the operation to invoke
     */
    <T> T invoke(Supplier<T> f);
}

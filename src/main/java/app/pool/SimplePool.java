package app.pool;

/** The default pool: it only records its five sizes. */
public class SimplePool implements Pool {
    private final int[] sizes;

    public SimplePool(int size1, int size2, int size3, int size4, int size5) {
        sizes = new int[]{size1, size2, size3, size4, size5};
    }
}

package app.util;

public class PoolSizes {
}

package app.pool;

public class SimplePool {
}

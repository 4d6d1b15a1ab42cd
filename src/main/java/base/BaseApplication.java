package base;

public class BaseApplication {
}

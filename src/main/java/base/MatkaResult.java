package base;

public class MatkaResult {
}

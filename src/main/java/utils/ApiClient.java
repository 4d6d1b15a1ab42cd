package utils;

public class ApiClient {
}

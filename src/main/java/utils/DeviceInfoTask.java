package utils;

public class DeviceInfoTask {
}

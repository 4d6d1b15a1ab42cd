package common;

public class Rotate3dAnimation {
}

package admodel;

public class AvatarInfo {
}

package game;

public class GameConstants {
}

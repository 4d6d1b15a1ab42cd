package gamedata;

public class GameEvent {
}

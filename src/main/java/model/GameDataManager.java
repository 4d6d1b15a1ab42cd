package model;

public class GameDataManager {
}

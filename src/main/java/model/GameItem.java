package model;

public class GameItem {
}

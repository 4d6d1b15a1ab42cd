package data;

public class MyOffer {
}

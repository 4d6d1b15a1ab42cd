/*
 * Declares no fields or methods; its instances carry no state.
 */
package gamedata;

public class AdState {
}

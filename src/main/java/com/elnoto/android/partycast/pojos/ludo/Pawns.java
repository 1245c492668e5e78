/*
 * Four boolean flags, one per numbered pawn, with no behaviour.
 */
package com.elnoto.android.partycast.pojos.ludo;

public class Pawns {

    public boolean pawn1;
    public boolean pawn2;
    public boolean pawn3;
    public boolean pawn4;

}

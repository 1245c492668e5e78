/*
 * Name with string scores; comparison parses and caches each score, ordering higher scores first.
 */
package com.elnoto.android.partycast.pojos.picture;

public class PictureScore implements Comparable<PictureScore> {

    public String name;
    public String score;
    public String newScore;
    public int scoreInt;

    @Override
    public int compareTo(PictureScore pictureScore) {
        // Zero marks unparsed, so a zero or unparsable score is reparsed on each compare.
        if (scoreInt == 0) {
            try {
                scoreInt = Integer.parseInt(score);
            } catch (NumberFormatException ex) {
                scoreInt = 0;
            }
        }
        if (pictureScore.scoreInt == 0) {
            try {
                pictureScore.scoreInt = Integer.parseInt(pictureScore.score);
            } catch (NumberFormatException ex) {
                pictureScore.scoreInt = 0;
            }
        }
        // Scores 5 and 9 give 9 - 5 = 4, so 9 sorts first.
        return pictureScore.scoreInt - scoreInt;
    }

}

/*
 * Carries the three rule flags and the board type also found in GameConfig.
 */
package pl.renlenia.checkers.multiplayer;

public class OnlineConfigDto {
    public boolean mandatoryCapture;
    public boolean flyingKing;
    public boolean captureBackwards;
    public int boardType;
}

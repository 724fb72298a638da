/*
 * Holds the options for one game as mutable fields read through plain getters. Nothing here
 * validates or links the values: each setter stores its argument as given, and no option changes
 * another, so any mix of rule flags, side, CPU use and level can be built and read back.
 */
package pl.renlenia.checkers.model;

/**
 * Every setter returns this so options can be chained. By default the player plays white, flying
 * kings, capture backwards, mandatory capture and board help are on, sound and the CPU opponent are
 * off, and the difficulty level is 1.
 */
public class GameConfig {

    /**
     * The player's side is kept as one flag, true meaning white; there is no separate field for
     * the other side.
     */
    private boolean playerWhite = true;

    private boolean soundEnabled;
    private boolean flyingKing = true;
    private boolean captureBackwards = true;
    private boolean mandatoryCapture = true;
    private boolean boardHelp = true;

    /**
     * Off unless set; turning it on does not change difficultyLevel or any other field here.
     */
    private boolean cpuEnabled;


    /**
     * Stored as a bare int with no range check, so getBoardType returns whatever was last set, or
     * 0 if it was never set.
     */
    private int boardType = 0;
    private int difficultyLevel = 1;

    public boolean isCaptureBackwards() {
        return captureBackwards;
    }

    public boolean isBoardHelp() {
        return boardHelp;
    }

    public int getBoardType() {
        return boardType;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public boolean isCpuEnabled() {
        return cpuEnabled;
    }

    public boolean isFlyingKing() {
        return flyingKing;
    }

    public boolean isMandatoryCapture() {
        return mandatoryCapture;
    }

    public boolean isPlayerWhite() {
        return playerWhite;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public GameConfig setBoardType(int boardType) {
        this.boardType = boardType;
        return this;
    }

    public GameConfig setCaptureBackwards(boolean captureBackwards) {
        this.captureBackwards = captureBackwards;
        return this;
    }

    public GameConfig setCpuEnabled(boolean cpuEnabled) {
        this.cpuEnabled = cpuEnabled;
        return this;
    }

    /**
     * Any int is accepted, including zero or negative values, so code reading getDifficultyLevel
     * must cope with them.
     */
    public GameConfig setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
        return this;
    }

    public GameConfig setFlyingKing(boolean flyingKing) {
        this.flyingKing = flyingKing;
        return this;
    }

    public GameConfig setMandatoryCapture(boolean mandatoryCapture) {
        this.mandatoryCapture = mandatoryCapture;
        return this;
    }

    public GameConfig setPlayerWhite(boolean playerWhite) {
        this.playerWhite = playerWhite;
        return this;
    }

    public GameConfig setBoardHelp(boolean boardHelp) {
        this.boardHelp = boardHelp;
        return this;
    }

    public GameConfig setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    /**
     * Returns false for every instance; no field or setter affects it.
     */
    public boolean isOnline() {
        return false;
    }

}

package pl.renlenia.checkers.model;

/**
 * Every setter returns this so options can be chained. By default, capture backwards, mandatory
 * capture, multi-jump, promotion on the last row and sound are on; hints and flying kings are off.
 */
public class GameConfig {

    private boolean soundEnabled = true;

    private boolean showHints;
    private boolean captureBackwards = true;
    private boolean mandatoryCapture = true;
    private boolean multiJump = true;
    private boolean promoteOnLastRow = true;

    private boolean flyingKing;


    private int boardType = 0;
    private int firstPlayer = 1;

    public boolean isMandatoryCapture() {
        return mandatoryCapture;
    }

    public boolean isPromoteOnLastRow() {
        return promoteOnLastRow;
    }

    public int getBoardType() {
        return boardType;
    }

    public int getFirstPlayer() {
        return firstPlayer;
    }

    public boolean isFlyingKing() {
        return flyingKing;
    }

    public boolean isCaptureBackwards() {
        return captureBackwards;
    }

    public boolean isMultiJump() {
        return multiJump;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isShowHints() {
        return showHints;
    }

    public GameConfig setBoardType(int boardType) {
        this.boardType = boardType;
        return this;
    }

    public GameConfig setMandatoryCapture(boolean mandatoryCapture) {
        this.mandatoryCapture = mandatoryCapture;
        return this;
    }

    public GameConfig setFlyingKing(boolean flyingKing) {
        this.flyingKing = flyingKing;
        return this;
    }

    public GameConfig setFirstPlayer(int firstPlayer) {
        this.firstPlayer = firstPlayer;
        return this;
    }

    public GameConfig setCaptureBackwards(boolean captureBackwards) {
        this.captureBackwards = captureBackwards;
        return this;
    }

    public GameConfig setMultiJump(boolean multiJump) {
        this.multiJump = multiJump;
        return this;
    }

    public GameConfig setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        return this;
    }

    public GameConfig setPromoteOnLastRow(boolean promoteOnLastRow) {
        this.promoteOnLastRow = promoteOnLastRow;
        return this;
    }

    public GameConfig setShowHints(boolean showHints) {
        this.showHints = showHints;
        return this;
    }

    /**
     * Always false for this class.
     */
    public boolean isOnline() {
        return false;
    }

}

/*
 * Checks Rules and MinMaxPlayer directly, without Android. It covers the start board for each
 * code, steps for pawns, kings and flying kings, and mandatory capture with the longest chain. It
 * also covers the backward-capture setting, crowning, orthogonal play and the CPU's choice.
 * position builds rules from a config, then replaces the live pawn list, so a test keeps the
 * config's rules and first side but sets its own pieces. moves writes each move as "x,y-x,y", or
 * with "x" for a capture, into a sorted set, so comparisons ignore order and duplicates. Each lone
 * far-off opposing pawn only keeps that side on the board.
 */
package pl.renlenia.checkers.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import pl.renlenia.checkers.model.GameConfig;
import pl.renlenia.checkers.model.MinMaxPlayer;
import pl.renlenia.checkers.model.Move;
import pl.renlenia.checkers.model.Pawn;
import pl.renlenia.checkers.model.Pawn.Type;

public class RulesTest {

    /**
     * The rules of the given config with only the given pawns on the board.
     */
    private static Rules position(GameConfig config, Pawn... pawns) {
        // getPawns returns the live list, so clearing and refilling it changes the board; the side
        // to move stays as created: PAWN_B, except for code 11.
        Rules rules = Rules.create(config);
        rules.getPawns().clear();
        rules.getPawns().addAll(Arrays.asList(pawns));
        return rules;
    }

    private static Set<String> moves(List<Move> moves) {
        Set<String> result = new TreeSet<>();
        for (Move move : moves) {
            result.add((int) move.getPoint0().x + "," + (int) move.getPoint0().y + (move.hasJump() ? "x" : "-")
                    + (int) move.getPoint1().x + "," + (int) move.getPoint1().y);
        }
        return result;
    }

    private static Set<String> set(String... moves) {
        return new TreeSet<>(Arrays.asList(moves));
    }

    private static Move find(Rules rules, String move) {
        // Scans getAllMoves for the move with this text and fails with that text when it is not
        // offered.
        for (Move candidate : rules.getAllMoves()) {
            if (moves(Arrays.asList(candidate)).contains(move)) return candidate;
        }
        throw new AssertionError(move + " not offered");
    }

    @Test
    public void eachCodeHasItsBoardStartAndFirstSide() {
        // Both tables are indexed by board code: code 0, for example, is an 8-square board with 12
        // pawns a side.
        int[] sizes = {8, 10, 8, 8, 8, 10, 8, 12, 12, 14, 8, 8};
        int[] pawnsPerSide = {12, 20, 12, 12, 16, 20, 12, 30, 30, 42, 8, 8};
        // 1: pieces on odd squares (x + y odd), 0: on even squares, -1: on every square.
        int[] parity = {1, 1, 1, 0, -1, 1, 0, 1, 0, 1, 1, 1};
        for (int code = 0; code < 12; code++) {
            Rules rules = Rules.create(new GameConfig().setBoardType(code));
            assertEquals("size of " + code, sizes[code], rules.getSize());
            assertEquals("first side of " + code, code == 11 ? Type.PAWN_A : Type.PAWN_B, rules.getCurrentType());
            int a = 0;
            int b = 0;
            for (Pawn pawn : rules.getPawns()) {
                int x = (int) pawn.getPosition().x;
                int y = (int) pawn.getPosition().y;
                // A parity of -1, as for code 4, skips this check because pieces stand on every
                // square.
                if (parity[code] >= 0) assertEquals("square of " + code, parity[code], (x + y) % 2);
                if (pawn.getType() == Type.PAWN_A) {
                    a++;
                    // Side A fills the top half and side B the bottom: on a size-8 board, A has y
                    // 0 to 3 and B has y 4 to 7.
                    assertTrue(y < sizes[code] / 2);
                } else {
                    b++;
                    assertEquals(Type.PAWN_B, pawn.getType());
                    assertTrue(y >= sizes[code] / 2);
                }
                assertEquals(pawn, rules.getPawnAt(x, y));
            }
            assertEquals("side A of " + code, pawnsPerSide[code], a);
            assertEquals("side B of " + code, pawnsPerSide[code], b);
            // Every start position leaves the first side at least one move.
            assertFalse(rules.getAllMoves().isEmpty());
        }
        // A code past 11 falls back to the standard rules.
        assertEquals(StandardRules.class, Rules.create(new GameConfig().setBoardType(12)).getClass());
    }

    @Test
    public void pawnsStepForwardKingsEveryWayFlyingKingsFar() {
        Pawn far = new Pawn(7, 0, Type.PAWN_A);
        // With flying kings off, PAWN_B steps toward row 0 and PAWN_A toward the last row, while a
        // king steps both ways.
        GameConfig plainKings = new GameConfig().setFlyingKing(false);
        assertEquals(set("3,4-2,3", "3,4-4,3"),
                moves(position(plainKings, new Pawn(3, 4, Type.PAWN_B), far).getAllMoves()));
        Rules sideA = position(plainKings, new Pawn(3, 4, Type.PAWN_A), new Pawn(0, 7, Type.PAWN_B));
        sideA.setCurrentType(Type.PAWN_A);
        assertEquals(set("3,4-2,5", "3,4-4,5"), moves(sideA.getAllMoves()));
        assertEquals(set("3,4-2,3", "3,4-4,3", "3,4-2,5", "3,4-4,5"),
                moves(position(plainKings, new Pawn(3, 4, Type.KING_B), far).getAllMoves()));

        // Flying kings (on by default) reach every free square of a diagonal.
        assertEquals(13, position(new GameConfig(), new Pawn(3, 4, Type.KING_B), new Pawn(7, 6, Type.PAWN_A))
                .getAllMoves().size());
        // From (0,7), the king jumps (3,4) and may land on any free square beyond it, and capture
        // being mandatory leaves no plain moves.
        Rules flying = position(new GameConfig(), new Pawn(0, 7, Type.KING_B), new Pawn(3, 4, Type.PAWN_A));
        assertEquals(set("0,7x4,3", "0,7x5,2", "0,7x6,1", "0,7x7,0"), moves(flying.getAllMoves()));
    }

    @Test
    public void mandatoryCaptureAndLongestChains() {
        // B at (2,5) captures (3,4) and lands on (4,3); with capture optional, the free step to
        // (1,4) is also offered.
        Pawn[] pawns = {new Pawn(2, 5, Type.PAWN_B), new Pawn(3, 4, Type.PAWN_A), new Pawn(7, 0, Type.PAWN_A)};
        assertEquals(set("2,5x4,3"), moves(position(new GameConfig(), pawns).getAllMoves()));
        assertEquals(set("2,5x4,3", "2,5-1,4"),
                moves(position(new GameConfig().setMandatoryCapture(false), pawns).getAllMoves()));

        // A chain of two captures wins over a single capture of another pawn.
        Rules rules = position(new GameConfig(), new Pawn(1, 6, Type.PAWN_B), new Pawn(2, 5, Type.PAWN_A),
                new Pawn(2, 3, Type.PAWN_A), new Pawn(6, 5, Type.PAWN_B), new Pawn(5, 4, Type.PAWN_A));
        assertEquals(set("1,6x3,4"), moves(rules.getAllMoves()));
        // A copy, as the CPU's search and the end check use, keeps the same rules.
        assertEquals(moves(rules.getAllMoves()), moves(rules.copy().getAllMoves()));
        // Only the pawn at (1,6) can move, so its own moves equal all moves.
        assertEquals(moves(rules.getAllMoves()), moves(rules.getPawnMoves(new Vector2(1, 6))));

        // The chain goes on with the same pawn: the turn stays until the last capture.
        Move first = find(rules, "1,6x3,4");
        // applyMove returns false while the chain has captures left, and the captured pawn leaves
        // the board at once; getMandatoryMoves holds the next capture.
        assertFalse(rules.applyMove(first));
        assertEquals(Type.PAWN_B, rules.getCurrentType());
        assertNull(rules.getPawnAt(2, 5));
        assertEquals(set("3,4x1,2"), moves(first.getMandatoryMoves()));
        assertTrue(rules.applyMove(first.getMandatoryMoves().get(0)));
        assertNull(rules.getPawnAt(2, 3));
        assertEquals(Type.PAWN_A, rules.getCurrentType());

        // A chain goes on straight ahead, but never back along the last capture.
        Rules straight = position(new GameConfig(), new Pawn(1, 6, Type.PAWN_B), new Pawn(2, 5, Type.PAWN_A),
                new Pawn(4, 3, Type.PAWN_A), new Pawn(7, 0, Type.PAWN_A));
        // After landing on (3,4), the next capture of (4,3) keeps the same direction and lands on
        // (5,2).
        first = find(straight, "1,6x3,4");
        assertEquals(set("3,4x5,2"), moves(first.getMandatoryMoves()));
        assertFalse(straight.applyMove(first));
        assertTrue(straight.applyMove(first.getMandatoryMoves().get(0)));
        assertNull(straight.getPawnAt(2, 5));
        assertNull(straight.getPawnAt(4, 3));
        assertEquals(Type.PAWN_A, straight.getCurrentType());

        // After a shared first capture, a branch of three captures gives way to one of four.
        Rules branches = position(new GameConfig(), new Pawn(0, 7, Type.PAWN_B), new Pawn(1, 6, Type.PAWN_A),
                new Pawn(3, 4, Type.PAWN_A), new Pawn(5, 4, Type.PAWN_A), new Pawn(5, 6, Type.PAWN_A),
                new Pawn(1, 4, Type.PAWN_A), new Pawn(1, 2, Type.PAWN_A));
        // Via (4,3) the chain captures (3,4), (5,4) and (5,6), four pawns with the first; via
        // (0,3) it captures (1,4) and (1,2), only three.
        assertEquals(set("2,5x4,3"), moves(find(branches, "0,7x2,5").getMandatoryMoves()));
    }

    @Test
    public void backwardCaptureFollowsItsSetting() {
        // B at (3,4) faces A at (4,5) behind it, a backward capture landing on (5,6); with the
        // setting off, only the two forward steps remain.
        Pawn[] pawns = {new Pawn(3, 4, Type.PAWN_B), new Pawn(4, 5, Type.PAWN_A), new Pawn(7, 0, Type.PAWN_A)};
        assertEquals(set("3,4x5,6"), moves(position(new GameConfig(), pawns).getAllMoves()));
        assertEquals(set("3,4-2,3", "3,4-4,3"),
                moves(position(new GameConfig().setCaptureBackwards(false), pawns).getAllMoves()));
        // Preset rules fix it whatever the setting: code 2 never captures backwards, code 5 does.
        assertFalse(moves(position(new GameConfig().setBoardType(2), pawns).getAllMoves()).contains("3,4x5,6"));
        assertTrue(moves(position(new GameConfig().setBoardType(5).setCaptureBackwards(false), pawns)
                .getAllMoves()).contains("3,4x5,6"));
    }

    @Test
    public void crowningOnTheFarRowOnlyWhenTheChainEnds() {
        // A PAWN_B ending on row 0 becomes KING_B, and a PAWN_A ending on row 7 becomes KING_A.
        Rules rules = position(new GameConfig(), new Pawn(2, 1, Type.PAWN_B), new Pawn(7, 6, Type.PAWN_A));
        assertTrue(rules.applyMove(find(rules, "2,1-1,0")));
        assertEquals(Type.KING_B, rules.getPawnAt(1, 0).getType());
        rules.setCurrentType(Type.PAWN_A);
        assertTrue(rules.applyMove(find(rules, "7,6-6,7")));
        assertEquals(Type.KING_A, rules.getPawnAt(6, 7).getType());

        // Through row 0 and on: no crown in the middle of the chain, nor at its end on row 2.
        rules = position(new GameConfig(), new Pawn(1, 2, Type.PAWN_B), new Pawn(2, 1, Type.PAWN_A),
                new Pawn(4, 1, Type.PAWN_A), new Pawn(7, 6, Type.PAWN_A));
        Move first = find(rules, "1,2x3,0");
        assertFalse(rules.applyMove(first));
        assertEquals(Type.PAWN_B, rules.getPawnAt(3, 0).getType());
        assertTrue(rules.applyMove(first.getMandatoryMoves().get(0)));
        assertEquals(Type.PAWN_B, rules.getPawnAt(5, 2).getType());
    }

    @Test
    public void orthogonalRulesStepAndCaptureAlongLines() {
        // Code 4 moves along lines: a PAWN_B steps up, left or right, and captures straight up
        // over (3,4) to (3,3).
        GameConfig orthogonal = new GameConfig().setBoardType(4);
        assertEquals(set("3,5-3,4", "3,5-2,5", "3,5-4,5"),
                moves(position(orthogonal, new Pawn(3, 5, Type.PAWN_B), new Pawn(0, 0, Type.PAWN_A)).getAllMoves()));
        assertEquals(set("3,5x3,3"), moves(position(orthogonal, new Pawn(3, 5, Type.PAWN_B),
                new Pawn(3, 4, Type.PAWN_A), new Pawn(0, 0, Type.PAWN_A)).getAllMoves()));
    }

    @Test
    public void minMaxTakesTheWinningCaptureAndHasNoMoveWhenStuck() {
        // With capture optional, both the step and the capture of the only A pawn are offered;
        // capturing that pawn wins, so MinMaxPlayer picks it each time.
        Rules rules = position(new GameConfig().setMandatoryCapture(false), new Pawn(2, 5, Type.PAWN_B),
                new Pawn(3, 4, Type.PAWN_A));
        assertEquals(set("2,5x4,3", "2,5-1,4"), moves(rules.getAllMoves()));
        // Ties are broken at random, so the choice is asked for more than once.
        for (int i = 0; i < 5; i++) {
            assertEquals(set("2,5x4,3"), moves(Arrays.asList(new MinMaxPlayer(1).chooseMove(rules))));
        }
        // With B to move and only a PAWN_A on the board, there is no move, so chooseMove returns
        // null.
        assertNull(new MinMaxPlayer(2).chooseMove(position(new GameConfig(), new Pawn(3, 4, Type.PAWN_A))));
    }
}

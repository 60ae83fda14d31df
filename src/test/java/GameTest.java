/*
 * Runs the MIDlet in the emulator's host to check the parts the stepped tests skip: the game loop
 * thread, pause and resume through the host, exit ending the loop, painting every player, and a
 * fielder's moveToward. Pause is judged by snapshots of fields that change every tick; the loop's
 * life by finding its run method on any thread's stack.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * The MIDlet in its host: start and paint, pause and resume, exit, and the fielders' steering.
 */
public class GameTest extends GameTestBase {

    @Test
    public void theGameStartsAndPaintsEveryPlayer() throws Exception {
        CricketCanvas game = game();
        assertEquals(11, game.fielders.length);
        // a delivery, a stroke and the chase: every player's animations are painted
        hitBall(game, Canvas.KEY_NUM4);
        stepUntil(game, () -> game.ballCount == 1);
        // nothingFailed: no "err in draw" was printed
    }

    @Test
    public void pauseFreezesTheGameAndResumeContinuesIt() throws Exception {
        CricketCanvas game = start();
        // as the emulator does when its window is minimised and restored
        MIDletAccess host = MIDletBridge.getMIDletAccess(CricketMIDlet.instance);
        host.pauseApp();
        // The wait lets any tick already in progress finish before the snapshot is taken.
        Thread.sleep(200);
        String frozen = snapshot(game);
        Thread.sleep(500);
        assertEquals(frozen, snapshot(game));
        host.startApp();
        Thread.sleep(500);
        assertNotEquals(frozen, snapshot(game));
    }

    private static String snapshot(CricketCanvas game) {
        // Counters that move every tick while the game runs, whatever stage the ball is at.
        return game.striker.tickCount + " " + game.bowlAnimFrame + " " + game.fielders[1].frame + " " + game.ballY;
    }

    @Test
    public void destroyAppEndsTheGameLoop() throws Exception {
        start();
        assertTrue(gameLoopRuns());
        CricketMIDlet.instance.destroyApp(true);
        Thread.sleep(300);
        assertFalse(gameLoopRuns());
    }

    private static boolean gameLoopRuns() {
        // The loop is found by its frame on any live thread, not by holding a reference to the
        // thread.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("CricketCanvas") && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFielderSentTowardAPointReachesIt() throws Exception {
        Fielder fielder = game().fielders[5];
        // Goal pairs: straight along an axis, diagonal, and one off by a single unit in y.
        int[] goals = {300, -200, -400, 50, 0, 500, -10, -700, 600, 601};
        for (int g = 0; g < goals.length; g += 2) {
            boolean arrived = false;
            for (int i = 0; i < 200 && !arrived; i++) {
                // moveToward sets the velocity and reports arrival; the test applies the velocity
                // itself.
                arrived = fielder.moveToward(fielder.posX, fielder.posY, goals[g], goals[g + 1], 10);
                fielder.posX += fielder.velX;
                fielder.posY += fielder.velY;
            }
            assertEquals(goals[g], fielder.posX);
            assertEquals(goals[g + 1], fielder.posY);
        }
    }
}

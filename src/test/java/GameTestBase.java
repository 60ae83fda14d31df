/*
 * Gives each test a canvas started by the real host, then takes its stepping over from the loop.
 * game() starts the MIDlet, nulls CricketMIDlet.canvas so run() leaves its loop, and paints into
 * an offscreen image; step and stepUntil then tick and paint exactly as the loop does. Everything
 * printed goes to one buffer that is checked after each test, and bowl and hitBall set up a ball
 * by waiting for its release and writing its fields.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.After;
import org.junit.Before;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless host and steps its canvas tick by tick,
 * painting each tick as the game loop does. Nothing may print an error ("err in ...") meanwhile.
 */
public abstract class GameTestBase {

    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        // Set once when the class loads, so output from the host and the game alike goes into the
        // buffer, including "err in loading" from CricketCanvas.loadImage.
        System.setOut(new PrintStream(PRINTED, true));
    }

    private Graphics screen;

    @Before
    public void clearPrinted() {
        PRINTED.reset();
    }

    @After
    public void nothingFailed() {
        String printed = PRINTED.toString();
        // Compares against the whole output only when it contains an error, so the failure message
        // shows everything printed.
        assertEquals("", printed.contains("err in") ? printed : "");
    }

    /**
     * The MIDlet as the host starts it, with its game loop running.
     */
    static CricketCanvas start() throws Exception {
        CricketMIDlet.canvas = null;
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "CricketMIDlet"});
        // Waits up to 200 times 50 ms for the canvas to exist and be shown.
        for (int i = 0; i < 200 && (CricketMIDlet.canvas == null || !CricketMIDlet.canvas.isShown()); i++) {
            Thread.sleep(50);
        }
        assertNotNull(CricketMIDlet.canvas);
        Thread.sleep(100);
        return CricketMIDlet.canvas;
    }

    /**
     * A started game whose loop has let go of it, so that the test steps it.
     */
    CricketCanvas game() throws Exception {
        CricketCanvas game = start();
        // run() checks this field every tick, so it leaves its loop; 300 ms covers several 80 ms
        // ticks.
        CricketMIDlet.canvas = null;
        Thread.sleep(300);
        // paint needs a Graphics; an image of the canvas's size gives one offscreen.
        screen = Image.createImage(game.getWidth(), game.getHeight()).getGraphics();
        return game;
    }

    void step(CricketCanvas game, int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.tick();
            game.paint(screen);
        }
    }

    void stepUntil(CricketCanvas game, BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // A condition still false after 3000 ticks fails the test instead of hanging.
            assertTrue("still waiting after " + i + " ticks", i < 3000);
            step(game, 1);
        }
    }

    /**
     * Steps to the next release and sets where that ball goes: its line at the stumps and its
     * height at the bat.
     */
    void bowl(CricketCanvas game, int line, int height) {
        // Waiting for the previous ball to clear first makes sure the release found is a new one.
        stepUntil(game, () -> !game.ballReleased);
        stepUntil(game, () -> game.ballReleased);
        // Release has already fixed speedX from its own random line, so the new line decides
        // missed()'s bowled test but not the ball's sideways path; the height shapes the rise
        // after pitching.
        game.shotY = line;
        game.shotHeight = height;
    }

    /**
     * Bowls a ball the keeper would call fair and presses the key as it reaches the bat.
     */
    void hitBall(CricketCanvas game, int key) {
        bowl(game, -20, 20);
        // y below 30 is inside HIT_ZONE, so the key press connects.
        stepUntil(game, () -> game.ballY < 30);
        game.keyPressed(key);
        assertEquals(6, game.playState);
    }

    void fire(CricketCanvas game) {
        // The platform's key code for the FIRE action, which keyPressed maps back with
        // getGameAction.
        game.keyPressed(game.getKeyCode(Canvas.FIRE));
    }
}

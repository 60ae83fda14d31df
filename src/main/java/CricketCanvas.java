/*
 * Runs one delivery at a time as a state machine driven by a timed loop. Each tick updates the
 * batsmen and fielders, may turn an airborne stop into a catch, moves the ball according to
 * playState, and, when gameState is 3 and the umpire has no action pending, lets play() run the
 * run-up, the release or the end-of-ball signal. Key presses feed in from outside the loop: a
 * number key or # in the bat window picks a shot row, and the row's table entries give the ball's
 * direction and range and pick the two fielders who chase. The ball passes through playState 4 (to
 * the bat), 5 (to the keeper) or 6 (in the field), then 7 (thrown in), and nextBall clears every
 * per-ball flag between balls. The art and the flipped flag are static and shared with the player
 * classes, and paint shifts the view so that a ball in the field stays centred.
 */
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * CricketCanvas
 * -------------
 * The game itself for a simple 2D cricket game developed for mobile devices: it owns the
 * batsmen, the umpire and the fielders, bowls the balls, moves the ball and keeps the score.
 *
 * Field coordinates have their origin at the striker's stumps, x to the right and y down the
 * screen toward the bowler's end; the bowler's crease is at y 96 and the boundary at distance
 * 900.
 */
public class CricketCanvas extends Canvas implements Runnable, CommandListener {

    // Art, shared by every player
    public static Image[] sheets;
    public static Image effects;
    public static Image[] fielderImages;
    public static Image[] runImages;

    /**
     * Set by the umpire for the first ball of the second to fifth over: the striker is drawn
     * mirrored.
     */
    public static boolean flipped;

    /**
     * One generator shared by every call to random().
     */
    private static final Random RANDOM = new Random();

    /**
     * Entry i is the sine of i degrees in fixed point, 16384 = 1.0.
     */
    private static final int[] SINES = new int[360];

    static {
        for (int i = 0; i < 360; i++) {
            // Truncating toward zero: SINES[90] is 16384, SINES[30] is 8192, and SINES[180] comes
            // out 0 rather than a tiny float.
            SINES[i] = (int) (Math.sin(Math.toRadians(i)) * 16384);
        }
    }

    /**
     * Home of each fielder as x, y pairs: the keeper, the bowler and the nine in the field.
     */
    private static final int[] HOME = new int[]{
        -30, 0, -10, 175,
        -70, -60, -250, 40, -350, 300, -150, 520, 150, 520, 350, 300, 250, 40, 220, -300, -220, -320
    };

    /**
     * Per shot row (key 0 to 9, then #): direction in degrees, shortest and longest range.
     * Rows 0 and 2 leave the ball; rows 7 to 10 are lofted.
     */
    private static final int[] SHOT_ANGLE = new int[]{0, 225, 0, 315, 180, 90, 0, 135, 90, 45, 90};
    /**
     * Ranges feed random() in hit(); rows 0 and 2 are zero because keyPressed never calls hit for
     * them. Only ranges of BOUNDARY or more reach the rope, so row 5 (100 to 250) can never score
     * a boundary.
     */
    private static final int[] SHOT_MIN = new int[]{0, 250, 0, 250, 250, 100, 250, 400, 400, 400, 600};
    private static final int[] SHOT_MAX = new int[]{0, 950, 0, 950, 950, 250, 950, 1000, 1000, 1000, 1100};

    /**
     * Indexed by outcome; entry 0 is blank, which is what paint shows before any ball has a
     * result.
     */
    private static final String[] OUTCOMES = new String[]{
        "", "Dot ball", "Wide", "No ball", "Bowled", "Fumbled", "Run out", "Four", "Six"
    };

    /**
     * The ball leaves the bowler at y 96, pitches at y 40, and a stroke connects only while ballY
     * is below HIT_ZONE.
     */
    private static final int RELEASE_Y = 96, PITCHING_Y = 40, HIT_ZONE = 40;
    static final int BOUNDARY = 900;

    /**
     * Every command reaching commandAction ends the MIDlet, so this is the only command added.
     */
    private final Command exitCommand = new Command("Exit", Command.EXIT, 1);

    // Players
    Batsman striker, nonStriker;
    Umpire umpire;
    public Fielder[] fielders;
    /**
     * x, y, width and height of each of the 22 frames in each of the 8 run images.
     */
    public int[][] runFrames;

    /**
     * 3 play, 7 wide, 8 no ball, 11 catch or fumble; 0 (after a catch) passes straight to 3.
     */
    int gameState;
    /**
     * Ten wickets make allOut true on the next tick, and the run-up then stops bowling.
     */
    int wickets;
    /**
     * 4 bowled ball on its way to the bat, 5 missed ball going to the keeper, 6 ball in the
     * field, 7 ball thrown to the keeper, 0 none of these.
     */
    public int playState;
    public boolean paused;

    // Bowling
    public boolean runUp, ballReleased, ballBowled, quickThrow;
    /**
     * Counts down from 21 during the run-up; the value 21 is what makes play() call nextBall once
     * per ball.
     */
    public int bowlAnimFrame;
    /**
     * shotY is the ball's x where it crosses y 0, shotX that line carried on to the keeper's y,
     * shotHeight how high the ball rises after pitching, and shotType 4 or 5 marks a wide or a no
     * ball.
     */
    public int shotX, shotY, shotHeight, shotType;
    public int speedX, speedY;

    // Batting
    public int strokeType;
    public boolean showHit, deliveryDone, bowled, stumpHit;
    /**
     * Locks in the first number key of a ball, so a second press before nextBall is ignored.
     */
    private boolean strokePlayed;

    // The ball; ballHeight is 0 on the ground and negative above it
    public int ballX, ballY, ballHeight;
    public boolean ballActive, ballInPlay;
    public int ballAngle, ballRange, interceptDistance;
    /**
     * Distance gone along ballAngle from the striker's stumps; ballX and ballY are derived from it
     * each tick while playState is 6.
     */
    private int ballTravel;

    // Fielding
    public int firstChaser, secondChaser;
    /**
     * Fielder indices; 0, the keeper, stands for no chaser.
     */
    public boolean keepChasing, ballCaught, catchTaken, showCatch, fumbled, offTarget, tooHigh;
    public int fumbleTicks;

    // Score
    public int runs, score, ballRuns, runsTaken, ballCount, stepCount;
    /**
     * With the limit of 5 overs in tick, 6 balls an over means the innings ends at ballCount 30.
     */
    public int ballsPerOver = 6;
    public boolean batsmenRunning, allOut, oversDone;
    public byte outcome;

    /**
     * Constructor: loads the art, places the players and arms the first ball.
     */
    public CricketCanvas() {
        sheets = new Image[]{loadImage("/batsman0.png"), loadImage("/batsman1.png"), loadImage("/batsman2.png")};
        effects = loadImage("/effects.png");
        fielderImages = new Image[]{loadImage("/fielder0.png"), loadImage("/fielder1.png")};
        runImages = new Image[8];
        // 22 frames of 4 ints each for every one of the 8 run directions.
        runFrames = new int[8][22 * 4];
        for (int d = 0; d < 8; d++) {
            runImages[d] = loadImage("/run" + d + ".png");
            // placeholder art: a grid of 11 by 2 frames, 24×60 each
            for (int f = 0; f < 22; f++) {
                // Frame f sits at column f % 11 and row f / 11; frame 13 gives x 48, y 60.
                runFrames[d][f * 4] = f % 11 * 24;
                runFrames[d][f * 4 + 1] = f / 11 * 60;
                runFrames[d][f * 4 + 2] = 24;
                runFrames[d][f * 4 + 3] = 60;
            }
        }
        striker = new Batsman(this, (byte) 0, (byte) 10, (byte) 0);
        nonStriker = new Batsman(this, (byte) 1, (byte) -20, (byte) -20);
        umpire = new Umpire(this, -55, 0, 0, 0);
        fielders = new Fielder[11];
        for (int i = 0; i < 11; i++) {
            // Fielder i starts on HOME pair i, so index 0 is the keeper and index 1 the bowler,
            // the roles the rest of the class assumes.
            fielders[i] = new Fielder((byte) i, HOME[i * 2], HOME[i * 2 + 1], this);
        }
        // gameState 3 with the run-up armed and bowlAnimFrame at 21 makes the first play() call
        // nextBall and begin the first ball.
        gameState = 3;
        runUp = true;
        bowlAnimFrame = 21;
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public static Image loadImage(String path) {
        try {
            // On an IOException the image is null and "err in loading" is printed, which the
            // tests' output check looks for.
            return Image.createImage(path);
        } catch (IOException e) {
            System.out.println("err in loading " + path + " >" + e);
            return null;
        }
    }

    public static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Strict comparisons: rectangles that only share an edge, such as (0,0,10,10) and
        // (10,0,5,5), do not intersect.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int random(int min, int max) {
        // nextInt needs a positive bound, so max must not be below min; random(-32, 12) asks
        // nextInt(45) and yields -32 to 12.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * The direction of (dx, dy) in degrees, 0 to 359: the degree whose cos and sin point most
     * nearly along it.
     */
    public static int angle(int dx, int dy) {
        int best = 0;
        long bestDot = Long.MIN_VALUE;
        for (int a = 0; a < 360; a++) {
            // The dot product of (dx, dy) with (cos a, sin a) in fixed point is largest when a
            // points along the vector; longs keep large offsets times 16384 from overflowing. (0,
            // 5) scores highest at 90, and (0, 0) leaves every dot at 0, so 0 is returned because
            // only a strictly larger dot replaces the best.
            long dot = (long) dx * SINES[(a + 90) % 360] + (long) dy * SINES[a];
            if (dot > bestDot) {
                bestDot = dot;
                best = a;
            }
        }
        return best;
    }

    public int sin(int deg) {
        // Brings any degree into 0 to 359 first, negative ones too: -90 becomes 270.
        return SINES[(deg % 360 + 360) % 360];
    }

    public int cos(int deg) {
        return sin(deg + 90);
    }

    public int distance(int x1, int y1, int x2, int y2) {
        // Squares are taken in double so large offsets cannot overflow an int; the result is
        // truncated.
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    /**
     * The game loop, one tick about every 80 ms, until the MIDlet lets go of this canvas.
     */
    public void run() {
        // Setting CricketMIDlet.canvas to anything else ends the loop; the tests rely on this to
        // take over stepping.
        while (CricketMIDlet.canvas == this) {
            long start = System.currentTimeMillis();
            // While paused, no tick or paint happens, but the loop keeps sleeping and checking, so
            // a resume continues from the same state.
            if (!paused) {
                tick();
                repaint();
                serviceRepaints();
            }
            try {
                // Sleeps what is left of the 80 ms, never less than 10: a tick that took 30 ms
                // sleeps 50.
                Thread.sleep(Math.max(10, 80 - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
                // An interrupt ends the loop for good.
                return;
            }
        }
    }

    /**
     * One step of the game; the umpire steps when it is painted.
     */
    void tick() {
        striker.update();
        nonStriker.update();
        // Taken before the fielders move so that a fielder stopping the ball during this tick can
        // be detected below.
        boolean wasActive = ballActive;
        for (int i = 0; i < 11; i++) {
            fielders[i].update();
        }
        // A fielder who stops a ball still in the air since the hit catches it, or at random
        // is left to his own way of taking it.
        if (wasActive && !ballActive && playState == 6 && ballHeight < 0 && random(0, 1) > 0) {
            Fielder catcher = fielders[firstChaser];
            // The nearer of the two chasers is credited with the catch.
            if (distance(ballX, ballY, fielders[secondChaser].posX, fielders[secondChaser].posY)
                    < distance(ballX, ballY, catcher.posX, catcher.posY)) {
                catcher = fielders[secondChaser];
            }
            ballCaught = true;
            catcher.state = Fielder.STATE_CATCH;
            catcher.frame = 0;
            catcher.frameTick = 0;
        }
        // The ball moves after the fielders, so their updates see where it was at the end of the
        // previous tick.
        moveBall();
        allOut = wickets >= 10;
        // Recomputed every tick from the counters; play() reads them before starting the next
        // ball.
        oversDone = ballCount >= 5 * ballsPerOver;
        if ((gameState == 7 || gameState == 8) && umpire.actionType == 0) {
            // A wide or no-ball state lasts only until the umpire's signal has finished and
            // actionType is back to 0.
            gameState = 3;
        }
        if (gameState == 3 && umpire.actionType == 0) {
            play();
        }
    }

    // State 3: the run-up and the release, or the umpire's signal once the ball is dead
    private void play() {
        // HOME's second pair is the bowler, so the ball is bowled from fielders[1].
        Fielder bowler = fielders[1];
        if (runUp) {
            if (allOut || oversDone) {
                // Once the innings is over the run-up does nothing, so no further ball is
                // released.
                return;
            }
            if (bowlAnimFrame == 21) {
                // Runs once per ball: the same tick lowers bowlAnimFrame to 20.
                nextBall();
            }
            if (bowlAnimFrame > 0) {
                bowlAnimFrame--;
            } else if (bowler.state != Fielder.STATE_THROW) {
                bowler.state = Fielder.STATE_THROW;
                bowler.frame = 0;
                quickThrow = random(0, 1) > 0;
                Batsman.waiting = true;
            } else if (bowler.frame == bowler.animFrames[bowler.animNo].length - 1) {
                // The ball leaves the hand on the last frame of the bowler's current animation.
                release(bowler);
            }
        } else if (playState == 0) {
            if (ballInPlay && batsmenRunning) {
                // The ball was hit and the batsmen were still running when it went dead: a run
                // out.
                stumpHit = true;
                wickets++;
                outcome = 6;
                umpire.actionType = 3;
            } else if (ballInPlay && !offTarget && !tooHigh) {
                umpire.actionType = 6;
            } else {
                umpire.actionType = 5;
            }
        }
    }

    // The bowler lets go of the ball, aimed at (shotY, 0)
    private void release(Fielder bowler) {
        runUp = false;
        ballReleased = true;
        ballActive = true;
        playState = 4;
        outcome = 0;
        showCatch = false;
        // The line ranges from 32 left of the stumps to 12 right of them; the height is 0 to 50.
        shotY = random(-32, 12);
        shotHeight = random(0, 50);
        ballY = RELEASE_Y;
        speedY = quickThrow ? -12 : -8;
        // a whole number of steps to the bat, from by the bowler's hand, ending on (shotY, 0)
        int steps = RELEASE_Y / -speedY;
        // Integer division leaves a remainder, which ballX's start absorbs. With shotY -20, the
        // bowler at x -10 and a quick ball, speedX is -20 / 8 = -2, ballX starts at -4, and 8
        // steps end on -20.
        speedX = (shotY - bowler.posX - 10) / steps;
        ballX = shotY - speedX * steps;
        // Carries the same slope on to the keeper's y; with the keeper at his home y of 0 this
        // equals shotY.
        shotX = shotY + speedX * fielders[0].posY / speedY;
    }

    private void moveBall() {
        if (!ballActive) {
            return;
        }
        Fielder keeper = fielders[0];
        if (playState == 4 || playState == 5) {
            // The ball stops advancing once it reaches the keeper's y.
            if (ballY > keeper.posY) {
                ballX += speedX;
                ballY += speedY;
            }
            if (ballY > PITCHING_Y) {
                // Before pitching, the height falls linearly from -60 at release to 0 at y 40.
                ballHeight = -60 * (ballY - PITCHING_Y) / (RELEASE_Y - PITCHING_Y);
            } else {
                ballBowled = true;
                // After pitching it rises again, to -shotHeight at the stumps: with shotHeight 20
                // and ballY 20 the height is -10.
                ballHeight = -shotHeight * (PITCHING_Y - ballY) / PITCHING_Y;
            }
            if (playState == 4 && ballY <= 0) {
                // Reaching y 0 while still in state 4 means no stroke met the ball.
                missed();
            }
        } else if (playState == 6) {
            // Each tick adds a tenth of the distance left plus 2, at most 24, so the ball runs at
            // 24 until about 220 short of its range and then slows; it never passes ballRange.
            ballTravel = Math.min(ballRange, ballTravel + Math.min(24, (ballRange - ballTravel) / 10 + 2));
            // Shifting right by 14 undoes the 16384 scale of the sine table.
            ballX = ballTravel * cos(ballAngle) >> 14;
            ballY = ballTravel * sin(ballAngle) >> 14;
            // Row 10 is in the air for the whole range, rows 7 to 9 for the first two-thirds, and
            // other rows run along the ground.
            int carry = strokeType == 10 ? ballRange : strokeType >= 7 ? ballRange * 2 / 3 : 0;
            // A parabola that peaks at -100 halfway through the carry: with carry 600 and travel
            // 300 it gives 400*300/600*300/600 = 100. A carry of 0 fails the first test, so it is
            // never a divisor.
            ballHeight = ballTravel < carry ? -(400 * ballTravel / carry * (carry - ballTravel) / carry) : 0;
            if (ballTravel >= BOUNDARY) {
                // A ball still off the ground at the rope is a six, otherwise a four.
                ballRuns = ballHeight < 0 ? 6 : 4;
                outcome = (byte) (ballRuns == 6 ? 8 : 7);
                fielders[firstChaser].state = Fielder.STATE_REST;
                fielders[secondChaser].state = Fielder.STATE_REST;
                // Clearing both chasers to the keeper index stops the fielders chasing a dead
                // boundary ball.
                firstChaser = 0;
                secondChaser = 0;
                releaseBall(ballX, ballY);
            }
        } else if (playState == 7) {
            // the throw homes in on the keeper, 20 a tick
            if (distance(ballX, ballY, keeper.posX, keeper.posY) <= 20) {
                // Snapping to the keeper once within one step's length keeps the ball from
                // overshooting and circling him.
                ballX = keeper.posX;
                ballY = keeper.posY;
            } else {
                // The direction is recomputed every tick, so the throw follows the keeper if he
                // moves.
                int a = angle(keeper.posX - ballX, keeper.posY - ballY);
                ballX += 20 * cos(a) >> 14;
                ballY += 20 * sin(a) >> 14;
            }
        }
    }

    // The ball has passed the bat: bowled, or on to the keeper
    private void missed() {
        deliveryDone = true;
        // Bowled only when the line is within 4 of the middle stump and the ball is lower than 16;
        // a line of 0 with height 5 is bowled, while -20 with height 20 goes to the keeper.
        if (shotY >= -4 && shotY <= 4 && shotHeight < 16) {
            bowled = true;
            striker.actionState = 8;
            wickets++;
            outcome = 4;
            umpire.actionType = 4;
        } else {
            playState = 5;
            outcome = 1;
            fielders[0].state = Fielder.STATE_CATCH;
            fielders[0].frame = 0;
        }
    }

    // The bat meets the ball: it leaves in the row's direction and the two nearest fielders chase
    private void hit(int row) {
        showHit = true;
        ballInPlay = true;
        playState = 6;
        ballTravel = 0;
        ballAngle = SHOT_ANGLE[row];
        // The range is drawn afresh for each hit, between the row's shortest and longest.
        ballRange = random(SHOT_MIN[row], SHOT_MAX[row]);
        interceptDistance = ballRange;
        keepChasing = false;
        Fielder.chasing = false;
        // The chasers are chosen by where the ball will stop, not where it is now.
        int stopX = ballRange * cos(ballAngle) >> 14, stopY = ballRange * sin(ballAngle) >> 14;
        int first = Integer.MAX_VALUE, second = Integer.MAX_VALUE;
        // Only fielders 2 to 10 chase; the keeper and the bowler stay put. A new nearest fielder
        // pushes the old one into second place, so with nine candidates both chasers end up
        // distinct.
        for (int i = 2; i < 11; i++) {
            int d = distance(stopX, stopY, fielders[i].posX, fielders[i].posY);
            if (d < first) {
                secondChaser = firstChaser;
                second = first;
                firstChaser = i;
                first = d;
            } else if (d < second) {
                secondChaser = i;
                second = d;
            }
        }
    }

    /**
     * Throws the ball from (x, y) to the keeper.
     */
    public void releaseBall(int x, int y) {
        ballX = x;
        ballY = y;
        ballHeight = 0;
        // State 7 makes moveBall steer the ball toward the keeper from this point on.
        playState = 7;
    }

    /**
     * Puts everything of the last ball back: the ball with the bowler, the fielders home and
     * resting. The batsmen finish their own animations.
     */
    public void nextBall() {
        // The ball goes back to the bowler's home, where the next run-up starts.
        ballX = fielders[1].posX;
        ballY = fielders[1].posY;
        ballHeight = 0;
        speedX = 0;
        speedY = 0;
        playState = 0;
        ballActive = false;
        ballInPlay = false;
        ballReleased = false;
        ballBowled = false;
        deliveryDone = false;
        strokePlayed = false;
        showHit = false;
        batsmenRunning = false;
        ballCaught = false;
        catchTaken = false;
        fumbled = false;
        offTarget = false;
        tooHigh = false;
        runsTaken = 0;
        ballRuns = 0;
        fumbleTicks = 0;
        firstChaser = 0;
        secondChaser = 0;
        keepChasing = false;
        // The static chase flag shared by the fielders is cleared together with the canvas's own
        // copy.
        Fielder.chasing = false;
        for (int i = 0; i < 11; i++) {
            Fielder f = fielders[i];
            // Every fielder returns to his HOME pair and starts the next ball at rest, whatever
            // animation he was in.
            f.posX = HOME[i * 2];
            f.posY = HOME[i * 2 + 1];
            f.state = Fielder.STATE_REST;
            f.frame = 0;
            f.frameTick = 0;
            f.animNo = 0;
            f.transform = 0;
            f.velX = 0;
            f.velY = 0;
        }
    }

    public void setGameState(int state) {
        gameState = state;
        if (state == 0) {
            // the catcher has shown the catch
            nextBall();
            // After a shown catch the next ball is set up at once and play resumes without waiting
            // for the umpire.
            gameState = 3;
        } else if (state == 7 || state == 8) {
            // The signal is given only if the umpire is idle, so repeated calls for the same ball
            // do not restart it; playState still ends the ball.
            if (umpire.actionType == 0) {
                shotType = state == 7 ? 4 : 5;
                umpire.actionType = (byte) (state == 7 ? 1 : 2);
                outcome = (byte) (state == 7 ? 2 : 3);
            }
            playState = 0;
        } else if (state == 11) {
            if (ballCaught) {
                // Clearing ballCaught means the wicket is counted only once, however many times
                // state 11 is set.
                wickets++;
                ballCaught = false;
            }
            if (fumbled) {
                gameState = 3;
            }
        }
    }

    protected void keyPressed(int keyCode) {
        // Relies on KEY_NUM0 to KEY_NUM9 being consecutive codes, so keys 0 to 9 give rows 0 to 9
        // and # gives 10; other keys fall outside 0 to 10.
        int row = keyCode == KEY_POUND ? 10 : keyCode - KEY_NUM0;
        if (row >= 0 && row <= 10) {
            // one stroke a ball, from the release until the ball has passed the bat
            if (playState == 4 && !strokePlayed) {
                strokePlayed = true;
                strokeType = row;
                striker.actionState = 2;
                // A press while the ball is still at or beyond HIT_ZONE, or a leave row, uses up
                // the ball's only stroke without a hit.
                if (ballY < HIT_ZONE && row != 0 && row != 2) {
                    hit(row);
                }
            }
        } else if (getGameAction(keyCode) == FIRE && ballInPlay && !batsmenRunning) {
            batsmenRunning = true;
            striker.actionState = 6;
            nonStriker.actionState = 4;
        }
    }

    protected void hideNotify() {
        paused = true;
    }

    protected void showNotify() {
        paused = false;
    }

    public void commandAction(Command c, Displayable d) {
        // Any command ends the MIDlet.
        CricketMIDlet.instance.destroyApp(true);
    }

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        // the view follows the ball in the field, else it centres on the pitch
        int viewX = w / 2, viewY = h / 2 - 30;
        if (playState == 6 || playState == 7) {
            viewX -= ballX;
            viewY += 30 - ballY;
        }
        g.setColor(0x2f8f2f);
        g.fillRect(0, 0, w, h);
        g.translate(viewX, viewY);
        g.setColor(0xffffff);
        // The boundary circle is drawn around the striker's stumps, the field origin.
        g.drawArc(-BOUNDARY, -BOUNDARY, BOUNDARY * 2, BOUNDARY * 2, 0, 360);
        g.setColor(0xc8b070);
        // The pitch runs from 12 behind the striker's stumps to 12 past the bowler's crease.
        g.fillRect(-15, -12, 30, RELEASE_Y + 24);
        g.setColor(0x603010);
        g.fillRect(-4, -16, 8, 16);
        g.fillRect(-4, RELEASE_Y - 16, 8, 16);
        for (int i = 0; i < 11; i++) {
            fielders[i].draw(g);
        }
        umpire.paint(g);
        // Each batsman paints at his own start point; the net translation is undone after the
        // second one.
        g.translate(striker.startX, striker.startY);
        striker.paint(g);
        g.translate(nonStriker.startX - striker.startX, nonStriker.startY - striker.startY);
        nonStriker.paint(g);
        g.translate(-nonStriker.startX, -nonStriker.startY);
        if (ballReleased || ballInPlay) {
            g.setColor(0xd01010);
            // Height is negative upward, so adding it to ballY lifts the drawn ball up the screen.
            g.fillArc(ballX - 3, ballY + ballHeight - 3, 6, 6, 0, 360);
        }
        // The scoreboard is drawn in screen coordinates, not field coordinates.
        g.translate(-viewX, -viewY);
        // the scoreboard and the last ball's result
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0x000000);
        g.fillRect(0, 0, w, 16);
        g.setColor(0xffffff);
        // ballCount 8 with 6 balls an over shows "Overs 1.2".
        g.drawString((runs + score) + "/" + wickets + "  Overs " + ballCount / ballsPerOver + "."
                + ballCount % ballsPerOver, 2, 2, Graphics.TOP | Graphics.LEFT);
        // The end of the innings overrides every other banner, and a shown catch overrides the
        // ball's outcome.
        String banner = allOut || oversDone ? "Innings over" : showCatch ? "Caught" : OUTCOMES[outcome];
        g.drawString(banner, w - 2, 2, Graphics.TOP | Graphics.RIGHT);
    }
}

/*
 * Draws the umpire, and at the end of each of its animations writes outcomes back to the canvas.
 * paint calls the private update first, so every paint advances the animation one step. actionType
 * picks which frame sequence plays, and ending an action changes canvas state such as runs,
 * shotType, game state, ballCount and CricketCanvas.flipped. Frame numbers from frameSequences
 * index four parallel region arrays for the source rectangle on the single umpire image, while
 * offsetX and offsetY, indexed by animation and column, shift the drawing position. The canvas's
 * stepCount is also used by Batsman, so their timings share that counter.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Umpire
 * ------
 * An Umpire class created for a simple 2D cricket game developed for mobile
 * devices.
 */
public final class Umpire {

    private CricketCanvas game;
    /**
     * Static, so each new Umpire replaces the array for all instances; its one entry is selected
     * by imageIndex 0.
     */
    public static Image[] images;

    // Position
    public int posX;
    public int posY;

    // Animation
    public byte frameIndex, imageIndex, frameTick, animState;

    // Current umpire action, 0 = idle
    public byte actionType;

    /**
     * Set while actions 1 to 6 play and cleared when each ends.
     */
    public boolean animating;

    // Frame sequences, one per animation
    public final byte[][] frameSequences = new byte[][]{
        {0},
        {1, 2, 3, 4, 5},
        {5, 4, 6},
        {5, 7, 8},
        {5, 9, 10, 8, 10, 9, 10, 8, 10, 9, 5},
        {5, 4, 3},
        {5, 7, 10, 11}
    };

    /**
     * Indexed by [animState][frameIndex], so each row must match the length of its sequence row.
     */
    public final byte[][] offsetX = new byte[][]{
        {0},
        {-7, -2, -8, -7, -3},
        {-3, -7, -29},
        {-3, -3, -3},
        {-3, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3},
        {-3, -7, -8},
        {-3, -3, -3, -3}
    };

    public final byte[][] offsetY = new byte[][]{
        {0},
        {0, -3, -4, 0, 0},
        {0, 0, 0},
        {0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, -4},
        {0, 0, 0, -7}
    };

    /**
     * Source rectangles on the umpire image for frame numbers 0 to 11.
     */
    public final int[] regionX = new int[]{2, 27, 66, 95, 137, 177, 208, 291, 327, 384, 412, 448};
    public final int[] regionY = new int[]{9, 9, 6, 5, 9, 9, 9, 9, 9, 9, 9, 2};
    public final int[] regionWidth = new int[]{24, 38, 28, 40, 38, 30, 82, 34, 55, 26, 35, 29};
    public final int[] regionHeight = new int[]{86, 86, 89, 90, 86, 86, 86, 86, 86, 86, 86, 93};

    /**
     * Constructor
     *
     * @param game instance of canvas that owns this umpire
     * @param x x coordinate of the umpire image
     * @param y y coordinate of the umpire image
     * @param frameSeq unused
     * @param actNo unused
     */
    public Umpire(CricketCanvas game, int x, int y, int frameSeq, int actNo) {
        this.game = game;
        posX = x;
        posY = y;
        // The array is rebuilt on every construction.
        images = new Image[1];
        images[0] = CricketCanvas.loadImage("/umpire.png");
    }

    // Advances the animation of the current action; a frame is held for three ticks
    private void update() {
        // Only one image is loaded, so the index is always 0.
        imageIndex = 0;
        switch (actionType) {
            // Idle shows frame 0 of row 0 and leaves frameTick untouched.
            case 0:
                animState = 0;
                frameIndex = 0;
                break;
            case 1:
                animating = true;
                animState = 2;
                // Each column is held 3 calls, advancing once frameTick exceeds 2. After the last
                // column, stepCount counts calls and every third one bumps frameTick; the action
                // ends once frameTick exceeds 5. E.g. row 2 takes 6 calls to reach its last
                // column, then 18 more if stepCount starts at 0.
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    game.stepCount++;
                    if (game.stepCount >= 3) {
                        frameTick++;
                        if (frameTick > 5) {
                            frameTick = 0;
                            frameIndex = 0;
                            actionType = 0; // idle
                            game.shotType = 0;
                            animating = false;
                            // Ending this action adds one run and clears shotType; action 2 does
                            // the same with row 3.
                            game.runs++;
                        }
                        game.stepCount = 0;
                    }
                }
                break;
            case 2:
                animating = true;
                animState = 3;
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    game.stepCount++;
                    if (game.stepCount >= 3) {
                        frameTick++;
                        if (frameTick > 5) {
                            frameTick = 0;
                            frameIndex = 0;
                            actionType = 0; // idle
                            game.shotType = 0;
                            animating = false;
                            game.runs++;
                        }
                        game.stepCount = 0;
                    }
                }
                break;
            case 3:
                // nextBall and the speed reset run on every call while this action plays, not only
                // once.
                game.nextBall();
                game.speedX = 0;
                game.speedY = 0;
                animating = true;
                game.stumpHit = false;
                animState = 4;
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    game.stepCount++;
                    if (game.stepCount >= 3) {
                        frameTick++;
                        if (frameTick > 5) {
                            frameTick = 0;
                            frameIndex = 0;
                            actionType = 0; // no-action
                            animating = false;
                            // Game state 3 follows the end of this action; action 4 does the same
                            // after clearing bowled on each call.
                            game.setGameState(3);
                        }
                        game.stepCount = 0;
                    }
                }
                break;
            case 4:
                game.nextBall();
                game.speedX = 0;
                game.speedY = 0;
                game.bowled = false;
                animating = true;
                animState = 5;
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    game.stepCount++;
                    if (game.stepCount >= 3) {
                        frameTick++;
                        if (frameTick > 5) {
                            frameTick = 0;
                            frameIndex = 0;
                            actionType = 0; // no-action
                            animating = false;
                            game.setGameState(3);
                        }
                        game.stepCount = 0;
                    }
                }
                break;
            case 5:
                // Reset on each call: bowlAnimFrame 21, run-up on, ball neither bowled nor
                // released.
                game.bowlAnimFrame = 21;
                animating = true;
                game.runUp = true;
                game.ballBowled = false;
                game.ballReleased = false;
                animState = 6;
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    game.stepCount++;
                    if (game.stepCount >= 3) {
                        frameTick++;
                        if (frameTick > 5) {
                            frameTick = 0;
                            frameIndex = 0;
                            actionType = 0; // no-action
                            animating = false;
                            game.setGameState(3);
                            game.ballCount++;
                            // Runs completed while the ball is still in play are credited here
                            // less one, e.g. 3 runs taken add 2; the >= 1 check keeps 0 runs
                            // taken from taking a run away.
                            if (game.runsTaken >= 1 && game.ballInPlay) {
                                game.runs += (game.runsTaken - 1);
                            }
                            // flipped is set only when ballCount equals 1, 2, 3 or 4 times
                            // ballsPerOver and cleared on every other ball; e.g. with 6 balls per
                            // over, balls 6, 12, 18 and 24 set it and ball 7 clears it.
                            if (game.ballCount == game.ballsPerOver || game.ballCount == game.ballsPerOver * 2
                                    || game.ballCount == game.ballsPerOver * 3 || game.ballCount == game.ballsPerOver * 4) {
                                CricketCanvas.flipped = true;
                            } else {
                                CricketCanvas.flipped = false;
                            }
                        }
                        game.stepCount = 0;
                    }
                }
                break;
            case 6:
                animating = true;
                // Marks the ball dead on each call while row 1 plays.
                game.ballInPlay = false;
                animState = 1;
                if (frameIndex < frameSequences[animState].length - 1) {
                    frameTick++;
                    if (frameTick > 2) {
                        frameIndex++;
                        frameTick = 0;
                    }
                } else {
                    // Unlike the other actions, this one holds its last column for 6 calls
                    // directly, without stepCount.
                    frameTick++;
                    if (frameTick > 5) {
                        frameTick = 0;
                        frameIndex = 0;
                        actionType = 0; // idle
                        // The runs in runsTaken count only if the stumps were not hit, the
                        // batsman was not bowled and no new run-up has begun.
                        if (!game.stumpHit && !game.bowled && !game.runUp) {
                            game.runs += game.runsTaken;
                        }
                        animating = false;
                        game.setGameState(3);
                    }
                }
                break;
        }
    }

    /**
     * Paints an image using Graphics class
     *
     * @param g Graphics object
     */
    public final void paint(Graphics g) {
        update();
        // Frame n = frameSequences[animState][frameIndex] selects the region, drawn top-left at
        // posX + offsetX + 10, posY + offsetY + 80. E.g. idle: n is 0, region (2,9) 24×86 at
        // (posX+10, posY+80).
        g.drawRegion(images[imageIndex], regionX[frameSequences[animState][frameIndex]],
                regionY[frameSequences[animState][frameIndex]], regionWidth[frameSequences[animState][frameIndex]], regionHeight[frameSequences[animState][frameIndex]],
                Sprite.TRANS_NONE, posX + offsetX[animState][frameIndex] + 10, posY + offsetY[animState][frameIndex] + 80, 0);
    }
}

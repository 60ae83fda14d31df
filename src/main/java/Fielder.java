/*
 * Runs one fielder on the cricket field (the keeper, the bowler, or a running fielder) as a
 * per-tick state machine that reads and writes shared match state on the owning CricketCanvas.
 * update advances the state and animation frame once per tick, moveToward turns a goal into a
 * fixed-point velocity that update adds to the position, and draw renders the current frame from
 * image regions picked by bankIndex, animNo and frame. Running fielders chase the ball in phases
 * coordinated through the static chasing flag and the canvas fields keepChasing, firstChaser and
 * secondChaser. Several states end a chase by putting both chasers back in STATE_REST and setting
 * the chaser indices to 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Fielder {

    /**
     * Kind value for the keeper; only this kind catches straight from STATE_REST, and draw reads
     * its frames from the alt source tables.
     */
    public static final byte FIELDER_KEEPER = 0;

    /**
     * Bowler kind; it rests on animation 9 from image bank 1 and is drawn from the main source
     * tables.
     */
    public static final byte FIELDER_BOWLER = 1;

    public static final byte STATE_REST = 0;

    public static final byte STATE_RUNNING = 1;

    public static final byte STATE_CATCHING = 2;

    public static final byte STATE_KEEP_CATCHING = 3;

    public static final byte STATE_CATCH = 4;

    public static final byte STATE_THROW = 5;
    /**
     * Owning canvas; supplies ball position and height, trig, the fielders array and the match
     * flags that update reads and writes.
     */
    private CricketCanvas world;
    /**
     * Position on the field
     */
    public int posX, posY;
    /**
     * Size of the catching area
     */
    public int size = 35;
    /**
     * Highest ball height the fielder can reach
     */
    public int reach = 70;
    /**
     * FIELDER_KEEPER, FIELDER_BOWLER, or a larger value for a running fielder that can be picked as
     * a chaser.
     */
    public byte kind;
    /**
     * Position in the current animation's list animFrames[animNo] for keeper and bowler, or the
     * frame slot in runFrames for running fielders, where it cycles 1 to 5 while running.
     */
    public byte frame;
    /**
     * Ticks spent on the current frame
     */
    public byte frameTick;
    /**
     * Index into the fielder image banks
     */
    public byte bankIndex;
    /**
     * Transform passed to drawRegion; update and draw switch it between TRANS_MIRROR and
     * TRANS_NONE to flip the sprite horizontally or not.
     */
    public byte transform;
    /**
     * Row of animFrames, offsetX and offsetY used when drawing the keeper and bowler.
     */
    public byte animNo;
    /**
     * One of the STATE_ constants; chosen chasers move from STATE_REST to STATE_RUNNING and are
     * later put back to STATE_REST.
     */
    public byte state = STATE_REST;
    /**
     * Distance from the field origin
     */
    public int distance;
    /**
     * Step length per tick passed to moveToward while running.
     */
    private byte speed = 10;
    /**
     * Ticks a frame is held before advancing
     */
    private byte frameLimit;
    /**
     * Static, so shared by every fielder: set when a chaser first reaches the ball's bearing at
     * its own distance, after which the running branch steers toward the intercept point instead.
     */
    public static boolean chasing;
    /**
     * Main source regions as four parallel arrays (x, y, width, height), one entry per region
     * index; used for the bowler.
     */
    public final short[] srcX = {
        1, 34, 67, 105, 145, 178, 1, 210, 32, 71, 107, 153, 185, 1, 32, 63, 107, 140, 172, 206, 1, 47
    };
    public final short[] srcY = {
        1, 1, 1, 1, 1, 1, 87, 1, 91, 91, 96, 93, 86, 179, 170, 176, 172, 172, 172,
        170, 264, 261
    };
    public final short[] srcW = {
        32, 32, 37, 40, 33, 32, 30, 28, 37, 36, 45, 31, 36, 30, 30, 43, 32,
        31, 33, 30, 45, 72
    };
    public final short[] srcH = {
        85, 82, 89, 94, 91, 84, 91, 79, 78, 84, 75, 78, 83, 84, 84, 84, 89,
        102, 87, 105, 79, 80
    };
    /**
     * Source regions used for the keeper
     */
    public final short[] altSrcX = {
        1, 28, 50, 78, 107, 141, 171, 1, 45, 100, 167, 100, 168, 1, 31, 58, 97,
        132, 170
    };
    public final short[] altSrcY = {
        1, 1, 1, 1, 1, 1, 1, 67, 65, 46, 45, 79, 65, 104, 108, 108, 108, 108, 98
    };
    public final short[] altSrcW = {
        26, 21, 27, 28, 33, 29, 34, 43, 54, 67, 72, 67, 48, 29, 26, 38, 34, 37, 31
    };
    public final short[] altSrcH = {
        65, 63, 58, 44, 37, 38, 43, 36, 42, 32, 19, 28, 32, 57, 59, 52, 41, 49, 76
    };
    /**
     * Region indices for each frame of each animation
     */
    public final byte[][] animFrames = {
        {
            0, 1, 2, 3, 4
        },
        {
            0, 5, 2, 1
        },
        {
            0, 6, 2, 1
        },
        {
            0, 7, 6, 2, 1
        },
        {
            0, 5, 8, 9, 10, 11, 12
        },
        {
            0, 5, 2, 1
        },
        {
            0, 6, 2, 1
        },
        {
            0, 7, 6, 2, 1
        },
        {
            0, 5, 8, 9, 10, 11, 12
        },
        {
            0, 2, 6, 16, 17, 18
        },
        {
            0, 13, 14, 15, 17, 18
        },
        {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0
        },
        {
            0, 13, 14, 15, 16, 17, 18, 19, 20, 21, 9, 11, 12, 0
        }
    };

    /**
     * Horizontal pixel offsets added to posX when drawing keeper and bowler, indexed
     * [animNo][frame] like animFrames.
     */
    public final byte[][] offsetX = {
        {
            0, 5, 1, 0, -1
        },
        {
            0, 1, 5, 0
        },
        {
            0, -1, 1, 5
        },
        {
            0, -11, -1, 1, 5
        },
        {
            0, 0, -18, -40, -54, -52, -32
        },
        {
            0, -3, -2, -1
        },
        {
            0, -7, -2, -1
        },
        {
            0, -7, -7, -2, -1
        },
        {
            0, -3, -11, -1, 7, 10, 9
        },
        {
            0, 1, -2, -1, -1, 2
        },
        {
            0, 0, 1, 8, 8, 11
        },
        {
            0, 3, 2, 1, 19, 23, 27, 23, 16, 16, 18, 23, 16, 20
        },
        {
            0, 15, 18, 8, 17, 23, 18, 20, 14, 3, 23, 34, 26, 32
        },
        {
            0, -2, -5, -5, 1, -2, -3, -4, -6, -8, 1, -2, 0, -11, -6, -1, 0
        },
        {
            0, -9, -8, -11, -12, -17, -12, -5, -15, -30, -6, -13, -8, -10
        }
    };
    /**
     * Vertical counterpart of offsetX, indexed the same way; draw adds it to posY before the
     * keeper's 75 or the bowler's 100 pixel lift.
     */
    public final int[][] offsetY = {
        {
            0, 4, 11, 24, 30
        },
        {
            0, 29, 11, 4
        },
        {
            0, 25, 11, 4
        },
        {
            0, 33, 25, 11, 4
        },
        {
            0, 29, 28, 39, 51, 45, 41
        },
        {
            0, 29, 11, 4
        },
        {
            0, 25, 11, 4
        },
        {
            0, 33, 25, 11, 4
        },
        {
            0, 29, 28, 39, 51, 45, 41
        },
        {
            0, 10, 24, 27, 19, -8
        },
        {
            0, 0, -3, 4, 7, -20
        },
        {
            -55, -60, -67, -71, -123, -124, -137, -133, -140, -152,
            -149, -156, -163, -163
        },
        {
            0, -4, -10, -23, -33, -48, -34, -58, -41, -43, -49, -46, -53,
            -57
        },
        {
            0, 3, 0, -5, 3, 0, -5, -10, -9, -16, -4, -2, -11, -1, -8, -16,
            -17
        },
        {
            0, 1, 0, -2, -11, -21, -8, -27, -6, -6, -11, -5, -12, -13
        }
    };
    /**
     * Gaps to the last moveToward goal on each axis, held as fields by moveToward.
     */
    public int absDx, absDy;
    /**
     * Per-tick movement set by moveToward; update adds it to the position while running, and
     * moveToward uses its size as the arrival tolerance.
     */
    public int velX, velY;
    /**
     * Facing direction, one of eight 45 degree sectors
     */
    public byte direction = 0;

    /**
     * The fielder's kind, its starting position (x, y) and the canvas that owns it.
     */
    public Fielder(byte kind, int x, int y, CricketCanvas world) {
        this.world = world;
        this.kind = kind;
        posX = x;
        posY = y;
    }

    /**
     * Runs one tick: acts on state, may change state, frame and position, and writes ball and
     * match flags on the canvas. Any exception is caught and printed, so a bad index ends only
     * this tick's update.
     */
    public final void update() {
        try {
            switch (state) {
                case STATE_REST:
                    frame = 0;
                    if (kind == FIELDER_KEEPER) {
                        bankIndex = 0;
                        // The code compares -ballHeight with reach, so heights are held as
                        // negative values. The keeper catches when play state is 7, the ball is
                        // within reach and its 12 by 12 box overlaps the catching square; with
                        // size 35 that square runs from posX - 17 for 35 pixels.
                        if (world.playState == 7
                                && -world.ballHeight < reach
                                && CricketCanvas.intersects(posX - (size >> 1),
                                posY - (size >> 1), size, size, world.ballX, world.ballY, 12,
                                12)) {
                            world.ballActive = false;
                            state = STATE_CATCH;
                        }
                    } else if (kind == FIELDER_BOWLER) {
                        animNo = 9;
                        bankIndex = 1;
                        frame = 0;
                    }
                    // start running when chosen as one of the chasing fielders
                    if ((world.firstChaser > 1 && world.firstChaser == kind)
                            || (world.secondChaser > 1 && world.secondChaser == kind)) {
                        state = STATE_RUNNING;
                    }
                    break;
                case STATE_RUNNING:
                    if (direction == 0) transform = Sprite.TRANS_MIRROR;
                    // release both chasers once the ball has gone too far
                    if (distance >= 1000) {
                        // Comparing squared values avoids a square root. distance here still holds
                        // last tick's value, because it is recomputed below.
                        if (world.ballX * world.ballX + world.ballY * world.ballY
                                >= CricketCanvas.BOUNDARY * CricketCanvas.BOUNDARY
                                || world.allOut || world.oversDone) {
                            world.fielders[world.firstChaser].state = STATE_REST;
                            world.fielders[world.secondChaser].state = STATE_REST;
                            // Clearing the indices stops STATE_REST from sending these fielders
                            // running again on the next tick.
                            world.firstChaser = 0;
                            world.secondChaser = 0;
                        }
                    }
                    // Frames 1 to 4 step forward and anything else, including 5 and the rest frame
                    // 0, restarts at 1, giving 1, 2, 3, 4, 5, 1 and so on.
                    frame = (frame >= 1 && frame <= 4) ? (byte) (frame + 1) : 1;
                    // Straight-line distance from the field origin; the first chase phase uses it
                    // as the radius of its target point.
                    distance = world.distance(0, 0, posX, posY);
                    // When ballRange is below this fielder's distance the chase runs in three
                    // phases; otherwise the fielder runs straight at the ball.
                    if (world.ballRange < distance)
                    {
                        // Phase one heads for the point on the ball's bearing at this fielder's
                        // own distance; products are shifted right 14 bits because cos and sin are
                        // fixed point, e.g. distance 200 with cos 16384 gives 200.
                        if (!chasing
                                && moveToward(posX, posY, distance
                                * world.cos(world.ballAngle) >> 14, distance
                                * world.sin(world.ballAngle) >> 14, speed)) {
                            chasing = true;
                        } else if (chasing
                                && !world.keepChasing
                                && moveToward(posX, posY, world.interceptDistance
                                * world.cos(world.ballAngle) >> 14, world.interceptDistance
                                * world.sin(world.ballAngle) >> 14, speed)) {
                            // Reached the intercept point at interceptDistance along the ball's
                            // bearing: when random(0, 2) returns more than 1 the chase goes on to
                            // the ball itself, otherwise the fielder waits here in
                            // STATE_KEEP_CATCHING.
                            if (CricketCanvas.random(0, 2) > 1) {
                                world.keepChasing = true;
                            } else {
                                state = STATE_KEEP_CATCHING;
                            }
                        } else if (chasing && world.keepChasing
                                && moveToward(posX, posY, world.ballX, world.ballY, speed)) {
                            // Phase three: reached the ball after keepChasing was set.
                            state = STATE_CATCHING;
                            world.ballActive = false;
                        }
                        // The velocity is added after moveToward, so an arriving fielder lands
                        // exactly on the goal, because moveToward then sets velocity to the
                        // remaining offset.
                        posX += velX;
                        posY += velY;
                    } else {
                        // Here the target is the ball's current position, re-read every tick.
                        if (moveToward(posX, posY, world.ballX, world.ballY, speed)) {
                            state = STATE_CATCHING;
                            world.ballActive = false;
                        }
                        posX += velX;
                        posY += velY;
                    }
                    // Catch check after moving, with a 6 by 6 ball box and the same reach test, so
                    // a ball running into the fielder is taken in any chase phase.
                    if ((-world.ballHeight < reach)
                            && (CricketCanvas.intersects(posX - (size >> 1),
                            posY - (size >> 1), size, size, world.ballX, world.ballY, 6,
                            6))) {
                        world.ballActive = false;
                        state = STATE_CATCHING;
                    }
                    break;
                case STATE_CATCHING:
                    if (direction == 0) transform = Sprite.TRANS_NONE;
                    // Zero speed leaves the fielder standing; the call mainly points direction at
                    // the origin, and this state never adds velocity to the position.
                    moveToward(posX, posY, 0, 0, 0);
                    // Frames 5 to 6 advance in the else branch; once 7 is reached it becomes 8 on
                    // the next tick, so 7 shows for one tick. Each other frame waits until
                    // frameTick passes frameLimit 2, i.e. three ticks.
                    if (frame >= 7) {
                        frame = (frame < 8) ? 8 : frame;
                        frameLimit = 2;
                        frameTick++;
                        if (frameTick > frameLimit) {
                            frame++;
                            frameTick = 0;
                        }
                        // Frame 9 releases the ball at this fielder's position, sets play state 7
                        // and ends the chase for both chasers.
                        if (frame == 9) {
                            world.releaseBall(posX, posY);
                            world.playState = 7;
                            world.ballActive = true;
                            world.fielders[world.firstChaser].state = STATE_REST;
                            world.fielders[world.secondChaser].state = STATE_REST;
                            world.firstChaser = 0;
                            world.secondChaser = 0;
                        }
                    } else {
                        // Frames outside 5 to 7, such as 1 to 4 left from running, restart the
                        // gathering at 5.
                        frame = (frame < 5 || frame > 7) ? 5 : frame;
                        frameTick++;
                        frameLimit = 2;
                        if (frameTick > frameLimit) {
                            frame++;
                            frameTick = 0;
                        }
                    }
                    break;
                case STATE_KEEP_CATCHING:
                    // Waits at the intercept point facing the origin; nothing below happens
                    // unless, on that tick, the ball's 2 by 2 box is inside the catching square
                    // and within reach.
                    moveToward(posX, posY, 0, 0, 0);
                    if ((-world.ballHeight < reach)
                            && CricketCanvas.intersects(posX - (size >> 1),
                            posY - (size >> 1), size, size, world.ballX, world.ballY, 2,
                            2)) {
                        world.ballActive = false;
                        // pick the animation by ball height
                        if (-world.ballHeight < 34) {
                            // Each height band has four frames, e.g. heights under 34 use 10 to
                            // 13; a frame already past the band's first frame is kept, anything
                            // else restarts at the band's first frame.
                            frame = (frame > 10 && frame <= 13) ? frame
                                    : 10;
                        } else if (-world.ballHeight < 51) {
                            frame = (frame > 14 && frame <= 17) ? frame
                                    : 14;
                        } else {
                            frame = (frame > 18 && frame <= 21) ? frame
                                    : 18;
                        }
                        // The first and last frame of each band wait for frameTick to pass 7
                        // (eight ticks), the middle ones to pass 1 (two ticks).
                        if (frame == 10 || frame == 14 || frame == 18
                                || frame == 13 || frame == 17 || frame == 21) {
                            frameLimit = 7;
                        } else {
                            frameLimit = 1;
                        }
                        frameTick++;
                        if (frameTick > frameLimit) {
                            frame++;
                            frameTick = 0;
                        }
                        // With fumbleTicks starting at 0, it reaches 7 six ticks after the last
                        // frame arrives, while frameTick is only 6, so the fumble runs before the
                        // frame could advance out of the band: outcome 5, ball released, game
                        // state 11, chase and counter reset.
                        if (frame == 13 || frame == 17 || frame == 21) {
                            world.fumbleTicks++;
                            if (world.fumbleTicks >= 7) {
                                world.outcome = 5;
                                world.releaseBall(posX, posY);
                                world.fumbled = true;
                                world.setGameState(11);
                                world.ballActive = true;
                                world.fielders[world.firstChaser].state = STATE_REST;
                                world.fielders[world.secondChaser].state = STATE_REST;
                                world.firstChaser = 0;
                                world.secondChaser = 0;
                                world.fumbleTicks = 0;
                            }
                        }
                    }
                    break;
                case STATE_CATCH:
                    // With ballCaught set, animation 9 steps one frame per tick to its last index,
                    // 5; then catchTaken is set and game state 11 follows once frameTick passes
                    // 10, on the eleventh tick held there.
                    if (world.ballCaught) {
                        bankIndex = 0;
                        animNo = 9;
                        if (frame < animFrames[animNo].length - 1) {
                            frame++;
                            frameTick = 0;
                        } else {
                            world.catchTaken = true;
                            frameTick++;
                            if (frameTick > 10) {
                                world.setGameState(11);
                            }
                        }
                    } else {
                        // After a taken catch, once ballCaught has cleared and play is not paused,
                        // showCatch is raised and game state 0 follows on the sixth such tick.
                        if (world.catchTaken && !world.paused && !world.ballCaught) {
                            world.showCatch = true;
                            frameTick++;
                            if (frameTick > 5) {
                                world.setGameState(0);
                                frameTick = 0;
                            }
                        }
                        // Without a catch the keeper's animation follows the play state; play
                        // states other than 5 and 7 leave it untouched.
                        switch (world.playState) {
                            case 5:
                                bankIndex = 0;
                                if (animNo == 5 || animNo == 6 || animNo == 7
                                        || animNo == 8) {
                                    transform = Sprite.TRANS_MIRROR;
                                } else {
                                    transform = Sprite.TRANS_NONE;
                                }
                                // choose the animation by where the shot goes
                                if (world.shotX >= posX
                                        && world.shotX < -(posX + size / 2)) {
                                    // These range checks run in order and a later match overrides
                                    // an earlier one. The left-side bounds negate the position, so
                                    // they depend on posX's sign: with posX -100 and size 35,
                                    // -(posX + 17) is 83, so shotX from -100 to 82 picks animation
                                    // 1 or 2.
                                    animNo = (byte) CricketCanvas.random(1, 2);
                                }
                                if (world.shotX < -(posX + size / 2)
                                        && world.shotX > -(posX + size)) {
                                    animNo = (byte) CricketCanvas.random(2, 3);
                                }
                                if (world.shotX < -(posX + size)
                                        && world.shotX > -(posX + size * 2)) {
                                    animNo = 4;
                                }
                                if (world.shotX > posX + size / 2
                                        && world.shotX < posX + size) {
                                    transform = Sprite.TRANS_MIRROR;
                                    animNo = (byte) CricketCanvas.random(6, 7);
                                }
                                if (world.shotX > posX + size + size / 2
                                        && world.shotX < posX + size * 2) {
                                    transform = Sprite.TRANS_MIRROR;
                                    animNo = 8;
                                }
                                // At the end the shot is judged: shotY of -32 or less, or 12 or
                                // more, sets offTarget and game state 7; shotHeight 46 or more
                                // sets tooHigh and game state 8. playState goes to 0 unless both
                                // are set, e.g. shotY -40 with shotHeight 50 keeps play state 5
                                // and the animation runs again.
                                if (frame < animFrames[animNo].length - 1) {
                                    frame++;
                                } else {
                                    frame = 0;
                                    if (world.shotY <= -32 || world.shotY >= 12) {
                                        world.offTarget = true;
                                        world.setGameState(7);
                                    } else {
                                        world.offTarget = false;
                                    }
                                    if (world.shotHeight >= 46) {
                                        world.tooHigh = true;
                                        world.setGameState(8);
                                    } else {
                                        world.tooHigh = false;
                                    }
                                    if (!world.tooHigh || !world.offTarget) {
                                        world.playState = 0;
                                    }
                                }
                                break;
                            case 7:
                                // Play state 7 plays the five-frame animation 0 once, then adds
                                // ballRuns to score unless allOut, oversDone or paused, and judges
                                // the shot as in play state 5.
                                bankIndex = 0;
                                animNo = 0;
                                if (frame < animFrames[animNo].length - 1) {
                                    frame++;
                                } else {
                                    frame = 0;
                                    if (!world.allOut && !world.oversDone && !world.paused) {
                                        world.score += world.ballRuns;
                                    }
                                    if (world.shotY <= -32 || world.shotY >= 12) {
                                        world.offTarget = true;
                                        world.setGameState(7);
                                    } else {
                                        world.offTarget = false;
                                    }
                                    if (world.shotHeight >= 46) {
                                        world.tooHigh = true;
                                        world.setGameState(8);
                                    } else {
                                        world.tooHigh = false;
                                    }
                                    if (!world.tooHigh || !world.offTarget) {
                                        world.playState = 0;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case STATE_THROW:
                    // quickThrow chooses animation 11 with frames held two ticks, or 12 held four.
                    // On the first tick the length test still uses the earlier animNo, e.g. 9 from
                    // rest with frame 0, which passes; 11 and 12 both have 14 frames, so the throw
                    // stops on index 13.
                    bankIndex = 1;
                    if (frame < animFrames[animNo].length - 1) {
                        if (world.quickThrow) {
                            animNo = 11;
                        } else {
                            animNo = 12;
                        }
                        frameLimit = (byte) (world.quickThrow ? 1 : 3);
                        frameTick++;
                        if (frameTick > frameLimit) {
                            frame++;
                            frameTick = 0;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("err in update " + kind + " fielder >" + e);
        }
    }

    /**
     * Draws the current frame at the fielder's position; exceptions are caught and printed with
     * the kind, direction, animNo and frame.
     */
    public final void draw(Graphics g) {
        try {
            // Kinds above FIELDER_BOWLER are running fielders drawn from the run images for their
            // direction. Directions 1 to 3 keep the mirror choice made from posX.
            if (kind > FIELDER_BOWLER) {
                if (posX < 0) {
                    transform = Sprite.TRANS_MIRROR;
                }
                if (direction == 5) {
                    transform = Sprite.TRANS_MIRROR;
                } else if (direction == 7) {
                    transform = Sprite.TRANS_MIRROR;
                } else if (direction == 0) {
                    transform = Sprite.TRANS_NONE;
                } else if (direction == 4) {
                    transform = Sprite.TRANS_MIRROR;
                } else if (direction == 6) {
                    transform = Sprite.TRANS_NONE;
                }
                // runFrames packs x, y, width and height per frame, so frame 2 reads indices 8 to
                // 11; subtracting the height puts the frame's bottom edge on posY with anchor 0,
                // which MIDP treats as top left.
                g.drawRegion(CricketCanvas.runImages[direction], world.runFrames[direction][frame * 4 + 0],
                        world.runFrames[direction][frame * 4 + 1],
                        world.runFrames[direction][frame * 4 + 2],
                        world.runFrames[direction][frame * 4 + 3], transform, posX, posY
                        - world.runFrames[direction][frame * 4 + 3], 0);
            } else {
                if (kind == FIELDER_KEEPER) {
                    // animFrames maps (animNo, frame) to a region index in the alt tables, the
                    // same pair picks the offsets, and the keeper is lifted 75 pixels.
                    g.drawRegion(CricketCanvas.fielderImages[bankIndex],
                            altSrcX[animFrames[animNo][frame]],
                            altSrcY[animFrames[animNo][frame]],
                            altSrcW[animFrames[animNo][frame]],
                            altSrcH[animFrames[animNo][frame]], transform, posX
                            + offsetX[animNo][frame], posY
                            + offsetY[animNo][frame] - 75, 0);
                } else {
                    // With quickThrow set the bowler is drawn untransformed and without the 100
                    // pixel lift used otherwise.
                    if (world.quickThrow) {
                        g.drawRegion(CricketCanvas.fielderImages[bankIndex],
                                srcX[animFrames[animNo][frame]],
                                srcY[animFrames[animNo][frame]],
                                srcW[animFrames[animNo][frame]],
                                srcH[animFrames[animNo][frame]], Sprite.TRANS_NONE, posX
                                + offsetX[animNo][frame], posY
                                + offsetY[animNo][frame], 0);
                    } else {
                        g.drawRegion(CricketCanvas.fielderImages[bankIndex],
                                srcX[animFrames[animNo][frame]],
                                srcY[animFrames[animNo][frame]],
                                srcW[animFrames[animNo][frame]],
                                srcH[animFrames[animNo][frame]], transform, posX
                                + offsetX[animNo][frame], posY
                                + offsetY[animNo][frame] - 100, 0);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("err in draw " + kind + "  dir "
                    + direction + " animNo>>" + animNo + " fielder >" + e);
            System.out.println("frame" + frame);
        }
    }

    // Sets the velocity toward the goal; returns true once the goal is within one step
    public final boolean moveToward(int startX, int startY, int goalX, int goalY,
            int v) {
        absDx = Math.abs(startX - goalX);
        absDy = Math.abs(startY - goalY);
        // Arrival means both gaps fit within the previous step on each axis, so a fielder with
        // zero velocity arrives only when exactly on the goal. E.g. at (95, 50) with velocity (7,
        // 7) and goal (100, 55), gaps 5 and 5 pass.
        if (absDx <= Math.abs(velX) && absDy <= Math.abs(velY)) {
            // Velocity becomes the exact remaining offset, (5, 5) in that example, so the caller's
            // add lands on the goal.
            velX = goalX - startX;
            velY = goalY - startY;
            return true;
        }
        int angle = CricketCanvas.angle(goalX - startX, goalY - startY);
        // The code treats the angle as degrees and maps it to eight 45 degree sectors after a 210
        // offset, e.g. angle 0 gives 210 / 45 = 4 and angle 150 gives 360 % 360 = 0.
        direction = (byte) ((angle + 210) % 360 / 45);
        // sin/cos are fixed point with 14 fractional bits
        velX = v * world.cos(angle) >> 14;
        // The arithmetic shift rounds negative components down, e.g. 10 * -1000 >> 14 is -1, not
        // 0.
        velY = v * world.sin(angle) >> 14;
        return false;
    }
}

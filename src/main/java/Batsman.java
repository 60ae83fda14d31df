/*
 * Animates and draws one batsman sprite from three sprite sheets. update advances a state machine
 * held in actionState, which picks a table row animId, a column frameIndex and a sheet imageNo.
 * paint turns those three into a source rectangle and a screen position. The frame number is
 * frameSeqA[animId][frameIndex], or frameSeqB when CricketCanvas.flipped is set, and it indexes
 * the tables of sheet imageNo, while the offset tables are indexed by animId and frameIndex
 * directly. update also reads and writes shared fields on the owning canvas, such as stepCount,
 * shotType, runsTaken and batsmenRunning, so its timing interacts with other code that uses them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Batsman
 * -------
 * A class created for a simple 2D cricket game developed for mobile devices.
 * This class covers animation for the batsmen.
 */
public final class Batsman {

    /**
     * Owning canvas; update reads its shot and ball flags and writes shared counters such as
     * stepCount, runsTaken and shotType.
     */
    public CricketCanvas game;

    /**
     * 0 is drawn with all three sheets and flip handling; 1 starts in state 3 and is always drawn
     * from sheet 2 with a fixed shift; any other value keeps actionState at 1 and paint draws
     * nothing.
     */
    public byte batsmanType;

    /**
     * update never moves it, so horizontal placement comes from it plus the offset tables and
     * extraOffset.
     */
    public int posX;

    /**
     * Subtracted from by 4 per call in state 4, added to in state 6, and reset to 0 when either
     * run ends.
     */
    public int posY;

    /**
     * Added to runDistance on each run update; set to 4 only while posY is at most 128, otherwise
     * the previous value is kept.
     */
    public int moveStep;

    /**
     * Only stored by the constructor; update and paint position the sprite from posX and posY
     * instead.
     */
    public byte startX, startY;

    /**
     * Row index shared by the frame sequence and offset tables; it must stay below 17, and in
     * state 2 below 11 because of the hit tables.
     */
    public byte animId;

    /**
     * Column within the current row; each state advances it by one per update and must keep it
     * below that row's length.
     */
    public byte frameIndex;

    /**
     * Column at which paint overlays the hit effect during state 2; set per shot in update and
     * cleared to 0 in state 8.
     */
    public byte hitFrame;

    /**
     * Shared counter: idle timing in state 1 and the hold after the last frame elsewhere; as a
     * byte it wraps from 127 to -128.
     */
    public byte tickCount;

    /**
     * Selects the case in update; 0 freezes the current frame.
     */
    public byte actionState = 1;

    /**
     * Selects both CricketCanvas.sheets[imageNo] and the matching sheet tables; only 0, 1 and 2
     * draw anything.
     */
    public byte imageNo;

    /**
     * Extra x shift, 30 during the run states 4 and 6, cleared when the run ends.
     */
    public byte extraOffset;

    /**
     * Subtracted from every striker y, including the state 8 overlay.
     */
    public byte baseOffsetY = 75;

    /**
     * Subtracted from x only for mirrored frames from sheets 0 and 1.
     */
    public byte baseOffsetX = 20;

    /**
     * Subtracted from x only for unmirrored frames from sheets 0 and 1; sheet 2 frames get neither
     * correction.
     */
    public byte stanceOffsetX = 5;

    /**
     * Distance covered in the current run; reaching 98 ends the running phase, which with steps of
     * 4 takes 25 updates (25 × 4 = 100).
     */
    public short runDistance;

    /**
     * Static, so one flag is shared by every Batsman; while true the state 3 batsman plays row 11
     * once.
     */
    public static boolean waiting = false;

    /**
     * Source rectangles of sheet 0 as four parallel arrays of 21 entries; a frame number from a
     * sequence indexes all four, so sequences drawn from sheet 0 may only hold 0 to 20.
     */
    public final short[] sheet0SrcXs
            = new short[]{30,52,77,107,140,169, 1,198,1,29,54,77, 100,130,159,196, 1,35,71,112, 153};
    public final short[] sheet0SrcYs
            = new short[]{ 1, 1,1, 1,  1,  1,   1,  1,65,73,73,66, 62, 66, 65, 65, 131,133,137,148, 148 };
    public final byte[]  sheet0Widths
            = new byte[] { 21,24,29,32,28,29,28,37,27 ,24,22,22,29,28,36,39,33,35,40,40,33 };
    public final short[] sheet0Heights
            = new short[]{ 71,71,64,60, 64, 63, 63, 63, 58 ,57,59,70,73,81,69, 74, 75, 71, 57, 53, 69 };

    /**
     * Same layout for sheet 1 with 23 entries, which is why only rows drawn from sheet 1 contain
     * frame 22.
     */
    public final short[] sheet1SrcXs
            = new short[]{ 1,30,60,110, 142, 171,  204,  0,  37,  66, 103,154,  0,   208,   44,  80,   119,  152, 178,209, 1,31,62  };
    public final short[] sheet1SrcYs
            = new short[]{  1, 1, 1, 1,   1,   1,    1,  75,  74,  62,  79, 103, 141,74,    146,  147,  148,  173,173,162,211,211,211 };
    public final byte[]  sheet1Widths
            = new byte[]{  28,30,50,32,  29,   32,   34, 37,  29,  37,  50, 53, 43, 30,   36,   38,   32,  26, 30,31,29, 30,29 };
    public final short[] sheet1Heights
            = new short[]{ 63,73,59,62,  78,   102,  72, 65,  71,  73,  68, 69, 69, 87,   61,   63,   91,  65, 64,67,74,67,63 };

    /**
     * Sheet 2, 21 entries, used for rows 11 to 15 and for every frame of batsmanType 1.
     */
    public final short[] sheet2SrcXs
            = new short[]{  1,40,76,115, 164,  192,  1,  2,  34,  71,  111, 151,196,  33,   67,   105, 140,  179,  1,44, 79 };
    public final short[] sheet2SrcYs
            = new short[]{ 82,81,79,76,  76,   77,  151, 1,  1,   1,   1,   1,  1,   148,  150,  150, 147,  152,  227,227,219 };
    public final byte[]  sheet2Widths
            = new byte[]{  39,34,39,43,  28,   37,  31,  31, 36,  39,  39,  44, 40,  33,   37,   34,  38,   45,   42, 34,29 };
    public final short[] sheet2Heights
            = new short[]{ 68,66,70,69,  70,   74,  75,  80, 79,  77,  75,  74, 75,  78,   68,   61,  61,   58,   78, 65,75 };

    /**
     * Row number is animId: rows 0 to 10 are picked by game.strokeType in state 2, row 11 is the
     * non-striker's state 3, rows 12 to 15 are the run states and row 16 is state 8.
     */
    public final byte[][] frameSeqA =
    new byte[][] {
        {0,1,2,3,4,3},
        {22,0,1,2,3},
        {22,0,4,5},
        {5,6,17,18,19,20},
        {5,6,12,13,14,15,16},
        {22,0,17,18,19,19,21},
        {5,6,7,8,9,10,11},
        {22,0,17, 18,19,19,20,21},
        {22,0,13, 14,15,16},
        {22,0,6,7,8},
        {22,0,9,10,11,12},
        {7,8,9,10,11},
        {0,1,2,3},
        {3,4,5,6},
        {12,13,14,18},
        {15,17,16,19},
        {6,16,16,1}
    };
    /**
     * Per-frame x adjustment indexed by [animId][frameIndex], not by frame number, so each row
     * must be as long as the frameSeqA row of the same index.
     */
    public final byte[][] offsetXA =
    new byte[][]{
        {0,-1,0,-2,1,-2},
        {1,-2,-2,-24,-4},
        {1,-2,-8,-9},
        {1,-2,-9,-16,-1,-1},
        {1,-2,-6,-7,-24,-27,-18},
        {1,-2,0,-5,-7,-7,-8},
        {1,-2,-7,0,1,1,-1},
        {1,-2,0,-5,-7,-7,-5,-8},
        {1,-2,-6,-13,-12,-10},
        {1,-2,-1,-1,9},
        {1,-2,-12,-30,-5,-25},
        {0,-4,-9,-11,-15},
        {-15,-6,-13,-17},
        {-4,-17,-12,-14},
        {-4,-8,-5,-4},
        {-9,-12,-16,-7},
        {-2,-3,-3,2}
    };
    /**
     * Same indexing for y; added before baseOffsetY is subtracted.
     */
    public final byte[][] offsetYA =
    new byte[][]{
        {0,0,7,11,7,11},
        {7,6,-1,12,8},
        {7,6,-9,-35},
        {7,6,-1,16,20,6},
        {7,6,-4,-12,-3,-7,-8},
        {7,6,4,1,-2,1,1},
        {7,6,6,11,12,10,0},
        {7,6,4,1,-2,1,-7,1},
        {7,6,-16,13,12,-16},
        {7,6,-1,6,0},
        {7,6,-4,0,0,-2},
        {0,1,1,1,-6},
        {17,17,17,15},
        {32,39,47,39},
        {-5,-6,-3,-6},
        {6,-2,-10,-18},
        {8,-3,-3,0}
    };
    /**
     * Used when flipped. Rows 1 and 3, 4 and 6, and 7 and 9 hold each other's frameSeqA sequences,
     * so one strokeType plays the paired row's frames mirrored.
     */
    public final byte[][] frameSeqB =
            new byte[][] {
                {0,1,2,3,4,3},
                {5,6,17, 18,19,20},
                {22,0,4,5},
                {22,0,1,2,3},
                {5,6,7,8,9,10,11},
                {22,0,17, 18,19,19,21},
                {5,6,12,13,14,15,16},
                {22,0,6,7,8},
                {22,0,13, 14,15,16},
                {22,0,17, 18,19,19,20,21},
                {22,0,9,10,11,12},
                {7,8,9,10,11},
                {0,1,2,3},
                {3,4,5,6},
                {12,13,14,15},
                {12,14,13,16},
                {6,16,16,1}
            };
    /**
     * Mirrored counterparts used with frameSeqB; rows 12 to 16 equal those of offsetXA.
     */
    public final byte[][] offsetXB = new byte[][] {
        {0,-1,-6,-8,-7,-8},
        {-7,-5,-5,-3,-17,-11},
        {-7,-5,0,-2},
        {-7,-5,-6,-4,-6},
        {-7,-5,-8,-6,-4,-2,-1},
        {-7,-5,-5,-4,-3,-3,-1},
        {-7,-5,-2,-1,9,10,6},
        {-7,-5,-12,-14,-17},
        {-7,-5,-2,-3,-5,-1},
        {-7,-5,-5,-4,-3,-3,-3,-1},
        {-7,-5,-4,1,-26,3},
        {0,-1,0,2,-2},
        {-15,-6,-13,-17},
        {-4,-17,-12,-14},
        {-4,-8,-5,-4},
        {-9,-12,-16,-7},
        {-2,-3,-3,2}
    };
    public final byte[][] offsetYB = new byte[][] {
        {0,0,7,11,7,11},
        {7,6,-1,16,20,6},
        {7,6,-9,-35},
        {7,6,-1,12,8},
        {7,6,6,11,12,10,0},
        {7,6,4,1,-2,1,1},
        {7,6,-4,-12,-3,-7,-8},
        {7,6,-1,6,0},
        {7,6,-16,13,12,-16},
        {7,6,4,1,-2,1,-7,1},
        {7,6,-4,0,0,-2},
        {0,1,1,1,-1},
        {17,17,17,15},
        {32,39,47,39},
        {-5,-6,-3,-6},
        {6,-2,-10,-18},
        {8,-3,-3,0}
    };
    /**
     * Read only in state 2, whose animId comes from strokeType, so these tables have just the 11
     * shot rows; each row's length matches its frame sequence.
     */
    public final byte[][] hitOffsetXA = new byte[][]{
        {0,-1,0,-2,1,-2},
        {1,-2,-2,-34,-34},
        {1,-2,-8,-9},
        {1,-2,-9,21,21,21},
        {1,-2,-6,-7,-34,-34,-18},
        {1,-2,0,-5,-23,-23,-8},
        {1,-2,-7,0,3,3,-1},
        {1,-2,0,-5,-7,-18,-18,-8},
        {1,-2,-6,-23,-23,-10},
        {1,-2,-1,-10,-10},
        {1,-2,-12,-36,-36,-25}
    };

    /**
     * Added to posY before 65 is subtracted for the effect's y; baseOffsetY is not used for the
     * effect.
     */
    public final byte[][] hitOffsetYA = new byte[][]{
        {0,0,7,11,7,11},
        {7,6,-1,27,27},
        {7,6,-9,-35},
        {7,6,-1,40,40,40},
        {7,6,-4,-12,23,23,-8},
        {7,6,4,1,47,47,1},
        {7,6,6,11,59,59,0},
        {7,6,4,1,-2,27,27,1},
        {7,6,-16,47,47,-16},
        {7,6,-1,44,44},
        {7,6,-4,6,6,-2}
    };

    /**
     * Read when CricketCanvas.flipped is set; the effect image itself is still drawn unmirrored.
     */
    public final byte[][] hitOffsetXB = new byte[][] {
        {0,-1,-6,-8,-7,-8},
        {-7,-5,-5,-34,-34,-11},
        {-7,-5,0,-2},
        {-7,-5,-6,18,-6},
        {-7,-5,-8,-6,-16,-2,-1},
        {-7,-5,-5,-4,-10,-3,-1},
        {-7,-5,-2,-1,14,10,6},
        {-7,-5,-12,-3,-17},
        {-7,-5,-2,9,-5,-1},
        {-7,-5,-5,-4,-3,-10,-3,-1},
        {-7,-5,-4,23,-26,3}
    };

    public final byte[][] hitOffsetYB = new byte[][] {
        {0,0,7,11,7,11},
        {7,6,-1,40,40,6},
        {7,6,-9,-35},
        {7,6,-1,27,8},
        {7,6,6,11,44,10,0},
        {7,6,4,1,26,1,1},
        {7,6,-4,-12,20,-7,-8},
        {7,6,-1,44,0},
        {7,6,-16,47,12,-16},
        {7,6,4,1,-2,26,-7,1},
        {7,6,-4,6,0,-2}
    };

    /**
     * Constructor
     *
     * @param game instance of canvas that owns this batsman
     * @param batsmanType batsman type - 0 for on strike batsman, 1 for the other batsman
     * @param x start x value
     * @param y start y value
     */
    public Batsman(CricketCanvas game, byte batsmanType, byte x, byte y) {
        this.game = game;
        this.batsmanType = batsmanType;
        // Any batsmanType other than 0 or 1 keeps the field's initial value of 1.
        if (batsmanType == 0) {
            actionState = 1;
        } else if (batsmanType == 1) {
            actionState = 3;
        }
        startX = x;
        startY = y;
    }

    /**
     * A method to update the animation state of this batsman
     */
    // actionState 1 - idle | 2 - hit | 4, 5 - run one way | 6, 7 - run the other way
    public final void update() {
        // An exception from any case is printed and dropped, leaving fields as far as that case
        // got; the next call resumes from the same state.
        try {
            switch (actionState) {
                // Nothing changes, so paint keeps drawing the last frame.
                case 0:
                    break;
                case 1:
                    animId = 0; //idle
                    imageNo = 0;
                    // Idle timing by call count: ticks 1 to 9 show column 0, 10 and 11 column 1,
                    // 12 and 13 column 2, 14 and 15 column 3, 16 and 17 column 2, 18 and 19 column
                    // 3, and from 20 on the last column is kept.
                    tickCount++;
                    if (tickCount < 10) {
                        frameIndex = 0;
                    } else if (tickCount < 12) {
                        frameIndex = 1;
                    } else if (tickCount < 14) {
                        frameIndex = 2;
                    } else if (tickCount < 16) {
                        frameIndex = 3;
                    } else if (tickCount < 18) {
                        frameIndex = 2;
                    } else if (tickCount < 20) {
                        frameIndex = 3;
                    }
                    // The restart at 54 is skipped for shot types 4 and 5 and while the ball is
                    // both in play and delivered; tickCount then keeps rising, wraps past 127 to
                    // -128 and lands in the first branch, showing column 0.
                    if (tickCount >= 54 && game.shotType != 4
                            && game.shotType != 5
                            && (!game.ballInPlay || !game.deliveryDone)) {
                        tickCount = 0;
                        frameIndex = 0;
                    }
                    // For shot types 4 and 5, every fifth call swaps columns 3 and 2. This runs
                    // after the tick schedule, so before tick 20 the schedule overwrites the swap
                    // on the next call. stepCount is the canvas's counter, also advanced by
                    // Umpire.update.
                    if (game.shotType == 4
                            || game.shotType == 5) {
                        game.stepCount++;
                        if (game.stepCount > 4) {
                            frameIndex = (byte) (frameIndex == 3 ? 2 : 3);
                            game.stepCount = 0;
                        }
                    }
                    // Checked last so it overrides both the schedule and the swap: while the ball
                    // is in play or delivered the batsman stands at column 0.
                    if (game.ballInPlay || game.deliveryDone) {
                        frameIndex = 0;
                    }
                    break;
                case 2:
                    // strokeType is used directly as a row index, so it must be a valid row. For
                    // animId 0 and 2, hitFrame keeps whatever value it had before.
                    animId = (byte) game.strokeType;
                    // The flipped branch swaps rows 1 and 3 and rows 7 and 9 relative to the
                    // unflipped one, matching frameSeqB, so each played sequence keeps its own hit
                    // column; e.g. unflipped animId 3 and flipped animId 1 both play
                    // {5,6,17,18,19,20} and both hit at column 4.
                    if (CricketCanvas.flipped == false) {
                        if (animId == 3 || animId == 4
                                || animId == 5 || animId == 6) {
                            hitFrame = 4;
                        }
                        if (animId == 1 || animId == 8 || animId == 9
                                || animId == 10) {
                            hitFrame = 3;
                        }
                        if (animId == 7) {
                            hitFrame = 5;
                        }
                    } else {
                        if (animId == 1 || animId == 4
                                || animId == 5 || animId == 6) {
                            hitFrame = 4;
                        }
                        if (animId == 3 || animId == 8 || animId == 7
                                || animId == 10) {
                            hitFrame = 3;
                        }
                        if (animId == 9) {
                            hitFrame = 5;
                        }
                    }
                    // Sheet 0 is chosen for the rows that play sheet 0 sequences: unflipped 3, 4
                    // and 6, flipped 1, 4 and 6, where flipped row 1 plays frameSeqA row 3. The
                    // other rows use sheet 1, the only sheet with a frame 22.
                    if (CricketCanvas.flipped) {
                        if (animId == 1 || animId == 4
                                || animId == 6) {
                            imageNo = 0;
                        } else {
                            imageNo = 1;
                        }
                    } else {
                        if (animId == 3 || animId == 4 || animId == 6) {
                            imageNo = 0;
                        } else {
                            imageNo = 1;
                        }
                    }
                    // Frames advance one per call; after the last column the pose is held until
                    // tickCount exceeds 5, then idle resumes at column 0. Neither counter is reset
                    // on entry, so both continue from what the previous state left. The break
                    // keeps the unflipped branch from also running.
                    if (CricketCanvas.flipped) {
                        if (frameIndex < frameSeqB[animId].length - 1) {
                            frameIndex++;
                        } else {
                            tickCount++;
                            if (tickCount > 5) {
                                actionState = 1;
                                tickCount = 0;
                                frameIndex = 0;
                            }
                        }
                        break;
                    }
                    // E.g. unflipped animId 1 (5 columns) from column 0 reaches column 4 after 4
                    // calls, then with tickCount at 0 holds for 6 more calls before returning to
                    // state 1.
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount++;
                        if (tickCount > 5) {
                            actionState = 1;
                            tickCount = 0;
                            frameIndex = 0;
                        }
                    }
                    break;
                case 3:
                    animId = 11;
                    imageNo = 2;
                    // With waiting set, row 11's five columns play once and the last is held until
                    // tickCount exceeds 15; clearing the static flag stops this for every Batsman.
                    // Otherwise column 0 is shown.
                    if (waiting) {
                        if (frameIndex < frameSeqA[animId].length - 1) {
                            frameIndex++;
                        } else {
                            tickCount++;
                            if (tickCount > 15) {
                                tickCount = 0;
                                frameIndex = 0;
                                waiting = false;
                            }
                        }
                    } else {
                        frameIndex = 0;
                    }
                    break;
                case 4:
                    // Run states 4 and 6 loop their 4-column row, wrapping to column 0, until
                    // runDistance reaches 98.
                    animId = 14;
                    imageNo = 2;
                    extraOffset = 30;
                    // When posY exceeds 128 the move is skipped, but runDistance still grows by
                    // the last moveStep, or by 0 if none was set since the last reset.
                    if (posY <= 128) {
                        moveStep = 4;
                        posY -= moveStep;
                    }
                    runDistance += moveStep;
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount = 0;
                        frameIndex = 0;
                    }
                    // From 0 at 4 per call, runDistance reads 100 on the 25th call, so posY ends
                    // 100 away from its start.
                    if (runDistance >= 98) {
                        frameIndex = 0;
                        // Column reset so state 5 starts its own row at column 0.
                        actionState = 5;
                    }
                    break;
                // Ending the run puts posY, runDistance, moveStep and extraOffset back to 0 and
                // clears game.batsmenRunning, then returns to waiting in state 3.
                case 5:
                    animId = 15;
                    imageNo = 2;
                    // Plays row 15 once, then holds for 6 calls before the reset below.
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount++;
                        if (tickCount > 5) {
                            tickCount = 0;
                            frameIndex = 0;
                            posY = 0;
                            runDistance = 0;
                            moveStep = 0;
                            extraOffset = 0;
                            game.batsmenRunning = false;
                            actionState = 3;
                        }
                    }
                    break;
                case 6:
                    animId = 12;
                    imageNo = 2;
                    extraOffset = 30;
                    // Moves posY the opposite way to state 4; from 0 it reaches 100 on the 25th
                    // call, so the 128 limit is not hit before the switch to state 7.
                    if (posY <= 128) {
                        moveStep = 4;
                        posY += moveStep;
                    }
                    runDistance += moveStep;
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount = 0;
                        frameIndex = 0;
                    }
                    if (runDistance >= 98) {
                        frameIndex = 0;
                        actionState = 7;
                    }
                    break;
                case 7:
                    animId = 13;
                    imageNo = 2;
                    // Plays row 13 once, then holds for 6 calls before the run is counted.
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount++;
                        if (tickCount > 5) {
                            tickCount = 0;
                            frameIndex = 0;
                            posY = 0;
                            runDistance = 0;
                            extraOffset = 0;
                            moveStep = 0;
                            // Each completed striker run adds one to runsTaken, which
                            // Umpire.update later turns into runs.
                            game.runsTaken++;
                            game.batsmenRunning = false;
                            actionState = 1;
                        }
                    }
                    break;
                case 8:
                    // Row 16 has only 4 columns and frameIndex may arrive larger from the previous
                    // state, so it is reset before being used as an index.
                    if (frameIndex > 3) {
                        frameIndex = 0;
                    }
                    animId = 16;
                    imageNo = 0;
                    // Clearing hitFrame also fixes the hit column at 0 for later animId 0 and 2
                    // shots, which do not set it.
                    hitFrame = 0;
                    if (CricketCanvas.flipped) {
                        if (frameIndex < frameSeqB[animId].length - 1) {
                            frameIndex++;
                        } else {
                            tickCount++;
                            if (tickCount > 5) {
                                actionState = 1;
                                // Ending this clip resets the canvas's shotType to 0, which also
                                // ends the idle swap for shot types 4 and 5.
                                game.shotType = 0;
                                tickCount = 0;
                                frameIndex = 0;
                            }
                        }
                        break;
                    }
                    if (frameIndex < frameSeqA[animId].length - 1) {
                        frameIndex++;
                    } else {
                        tickCount++;
                        if (tickCount > 5) {
                            actionState = 1;
                            game.shotType = 0;
                            tickCount = 0;
                            frameIndex = 0;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            System.out.println("err in batsman update>>" + e);
        }
    }

    /**
     * A method to paints batsman image depending on the state of the game
     *
     * @param g Graphics object
     */
    public final void paint(Graphics g) {
        // Exceptions, such as an index outside a table, are printed with the current indexes
        // instead of ending the paint call.
        try {
            // Only batsmanType 0 uses imageNo, mirroring and the hit tables.
            if (batsmanType == 0) {
                // Frame n = frameSeqA[animId][frameIndex] selects the source rectangle; anchor 0
                // means top-left in MIDP. E.g. idle animId 0 at column 0: n is 0, sheet 0 rect
                // (30,1) 21×71, drawn at x posX-5, y posY-75.
                if (CricketCanvas.flipped == false) {
                    if (imageNo == 0) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet0SrcXs[frameSeqA[animId][frameIndex]],
                                sheet0SrcYs[frameSeqA[animId][frameIndex]],
                                sheet0Widths[frameSeqA[animId][frameIndex]],
                                sheet0Heights[frameSeqA[animId][frameIndex]],
                                Sprite.TRANS_NONE, posX + offsetXA[animId][frameIndex] + extraOffset - stanceOffsetX, posY + offsetYA[animId][frameIndex]
                                - baseOffsetY, 0);
                    } else if (imageNo == 1) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet1SrcXs[frameSeqA[animId][frameIndex]],
                                sheet1SrcYs[frameSeqA[animId][frameIndex]],
                                sheet1Widths[frameSeqA[animId][frameIndex]],
                                sheet1Heights[frameSeqA[animId][frameIndex]],
                                Sprite.TRANS_NONE, posX + offsetXA[animId][frameIndex] + extraOffset - stanceOffsetX, posY + offsetYA[animId][frameIndex]
                                - baseOffsetY, 0);
                    } else if (imageNo == 2) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet2SrcXs[frameSeqA[animId][frameIndex]],
                                sheet2SrcYs[frameSeqA[animId][frameIndex]],
                                sheet2Widths[frameSeqA[animId][frameIndex]],
                                sheet2Heights[frameSeqA[animId][frameIndex]],
                                Sprite.TRANS_NONE, posX + offsetXA[animId][frameIndex] + extraOffset, posY + offsetYA[animId][frameIndex]
                                - baseOffsetY, 0);
                    }
                } else {
                    // Mirrored branch: frameSeqB, the B offsets and Sprite.TRANS_MIRROR; sheets 0
                    // and 1 subtract baseOffsetX (20) instead of stanceOffsetX (5).
                    if (imageNo == 0) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet0SrcXs[frameSeqB[animId][frameIndex]],
                                sheet0SrcYs[frameSeqB[animId][frameIndex]],
                                sheet0Widths[frameSeqB[animId][frameIndex]],
                                sheet0Heights[frameSeqB[animId][frameIndex]],
                                Sprite.TRANS_MIRROR, posX + offsetXB[animId][frameIndex] + extraOffset - baseOffsetX, posY + offsetYB[animId][frameIndex]
                                - baseOffsetY, 0);
                    } else if (imageNo == 1) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet1SrcXs[frameSeqB[animId][frameIndex]],
                                sheet1SrcYs[frameSeqB[animId][frameIndex]],
                                sheet1Widths[frameSeqB[animId][frameIndex]],
                                sheet1Heights[frameSeqB[animId][frameIndex]],
                                Sprite.TRANS_MIRROR, posX + offsetXB[animId][frameIndex] + extraOffset - baseOffsetX, posY + offsetYB[animId][frameIndex]
                                - baseOffsetY, 0);
                    } else if (imageNo == 2) {
                        g.drawRegion(CricketCanvas.sheets[imageNo], sheet2SrcXs[frameSeqB[animId][frameIndex]],
                                sheet2SrcYs[frameSeqB[animId][frameIndex]],
                                sheet2Widths[frameSeqB[animId][frameIndex]],
                                sheet2Heights[frameSeqB[animId][frameIndex]],
                                Sprite.TRANS_MIRROR, posX + offsetXB[animId][frameIndex] + extraOffset,
                                posY + offsetYB[animId][frameIndex] - baseOffsetY, 0);
                    }
                }
                // Draws the 34×32 region at the effects image's origin, only on the hitFrame
                // column of state 2 and when game.showHit is set. E.g. unflipped animId 1 at
                // column 3: x is posX-34+extraOffset, y is posY+27-65 = posY-38.
                if (actionState == 2 && frameIndex == hitFrame) {
                    if (game.showHit) {
                        if (CricketCanvas.flipped == false) {
                            g.drawRegion(CricketCanvas.effects, 0, 0, 34, 32, Sprite.TRANS_NONE, posX + hitOffsetXA[animId][frameIndex] + extraOffset,
                                    posY + hitOffsetYA[animId][frameIndex] - 65, 0);
                        } else {
                            g.drawRegion(CricketCanvas.effects, 0, 0, 34, 32, Sprite.TRANS_NONE, posX + hitOffsetXB[animId][frameIndex] + extraOffset,
                                    posY + hitOffsetYB[animId][frameIndex] - 65, 0);
                        }
                    }
                }
                // Overlays the 34×32 region at x 70 of the effects image at the sprite's offsets,
                // without extraOffset or stanceOffsetX and always with the unflipped tables.
                if (actionState == 8) {
                    g.drawRegion(CricketCanvas.effects, 70, 0, 34, 32, Sprite.TRANS_NONE, posX + offsetXA[animId][frameIndex], posY + offsetYA[animId][frameIndex]
                            - baseOffsetY, 0);
                }
            } else if (batsmanType == 1) {
                // Ignores imageNo and flipped: always sheet 2 and frameSeqA, no mirroring, shifted
                // +50 on x and +55 on y instead of the striker's -75.
                g.drawRegion(CricketCanvas.sheets[2], sheet2SrcXs[frameSeqA[animId][frameIndex]],
                        sheet2SrcYs[frameSeqA[animId][frameIndex]],
                        sheet2Widths[frameSeqA[animId][frameIndex]],
                        sheet2Heights[frameSeqA[animId][frameIndex]], Sprite.TRANS_NONE,
                        posX + offsetXA[animId][frameIndex] + 50 + extraOffset,
                        posY + offsetYA[animId][frameIndex] + 55, 0);
            }
        } catch (Exception e) {
            System.out.println("err in draw " + batsmanType + " animNo " + animId + " frame>>"
                    + frameIndex + " batsmen >" + e);
            System.out.println("action" + actionState + "imageNo" + imageNo);
        }
    }
}

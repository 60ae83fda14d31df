/*
 * Steps a game one delivery at a time from outside its loop, steering each ball through
 * GameTestBase's helpers, and checks the public fields the canvas updates. bowl overwrites the
 * line and height just after release, so whether a ball is bowled, missed, wide or a no ball can
 * be chosen; hitBall presses a key as the ball reaches the bat. Each test waits on a field until
 * it changes rather than counting ticks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/**
 * One delivery: the bowling, the stroke, the keeper, extras, bowled, overs and the innings.
 */
public class DeliveryTest extends GameTestBase {

    @Test
    public void aBallIsBowledToTheBatAndCounted() throws Exception {
        CricketCanvas game = game();
        stepUntil(game, () -> game.fielders[1].state == Fielder.STATE_THROW);
        // The striker is set to wait as soon as the bowler starts the throw.
        assertTrue(Batsman.waiting);
        stepUntil(game, () -> game.ballReleased);
        int line = game.shotY;
        stepUntil(game, () -> game.ballY < 12);
        // The line is read unchanged from the release; near y 0 the ball is at most about one
        // sideways step from it.
        assertEquals(line, game.ballX, 5);
        stepUntil(game, () -> game.ballCount == 1);
        assertTrue(game.runUp);
        stepUntil(game, () -> game.ballReleased);
    }

    @Test
    public void aStrokeInTimeMeetsTheBallAndOneTooEarlyMisses() throws Exception {
        CricketCanvas game = game();
        bowl(game, -20, 20);
        // The ball has only just left the bowler and is beyond HIT_ZONE, so this press uses up the
        // stroke and misses.
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals(2, game.striker.actionState);
        game.keyPressed(Canvas.KEY_NUM4);
        // The second press is ignored, so the stroke stays the first row.
        assertEquals(6, game.strokeType);
        stepUntil(game, () -> game.deliveryDone);
        assertFalse(game.ballInPlay);

        hitBall(game, Canvas.KEY_NUM6);
        assertTrue(game.showHit);
        // Row 6 has direction 0, so the ball runs along the x axis.
        assertEquals(0, game.ballAngle);
        step(game, 5);
        assertTrue(game.ballX > 50);
        assertEquals(0, game.ballY, 1);
    }

    @Test
    public void aMissedBallGoesToTheKeeperAsADotBall() throws Exception {
        CricketCanvas game = game();
        bowl(game, -20, 20);
        stepUntil(game, () -> game.ballY < 30);
        game.keyPressed(Canvas.KEY_NUM0); // a leave never meets the ball
        stepUntil(game, () -> game.deliveryDone);
        assertEquals(5, game.playState);
        assertEquals(Fielder.STATE_CATCH, game.fielders[0].state);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(0, game.runs + game.wickets);
        assertEquals(1, game.outcome);
    }

    @Test
    public void aWideAndANoBallAddARunEach() throws Exception {
        CricketCanvas game = game();
        // A line of 12 is expected to be called wide; the second ball's height of 50 a no ball.
        bowl(game, 12, 20);
        stepUntil(game, () -> game.umpire.actionType == 1);
        assertEquals(4, game.shotType);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(1, game.runs);
        bowl(game, -20, 50);
        stepUntil(game, () -> game.umpire.actionType == 2);
        assertEquals(5, game.shotType);
        stepUntil(game, () -> game.ballCount == 2);
        assertEquals(2, game.runs);
        assertEquals(0, game.wickets);
    }

    @Test
    public void aBallOnTheStumpsBowlsTheStriker() throws Exception {
        CricketCanvas game = game();
        bowl(game, 0, 5);
        stepUntil(game, () -> game.wickets == 1);
        assertEquals(8, game.striker.actionState);
        assertEquals(4, game.umpire.actionType);
        assertEquals(1, game.wickets);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(1, game.wickets);
        assertEquals(0, game.runs);
    }

    @Test
    public void theFirstBallOfAnOverIsMirrored() throws Exception {
        CricketCanvas game = game();
        // The next ball is the sixth; the one after it starts the second over, which the umpire
        // mirrors.
        game.ballCount = 5;
        bowl(game, -20, 20);
        stepUntil(game, () -> game.ballCount == 6);
        assertTrue(CricketCanvas.flipped);
        bowl(game, -20, 20);
        stepUntil(game, () -> game.ballCount == 7);
        assertFalse(CricketCanvas.flipped);
    }

    @Test
    public void theInningsEndsAfterFiveOversOrTenWickets() throws Exception {
        CricketCanvas game = game();
        // The ball bowled next is the 30th and last; 300 further ticks must release nothing.
        game.ballCount = 29;
        bowl(game, -20, 20);
        stepUntil(game, () -> game.oversDone);
        step(game, 300);
        assertFalse(game.ballReleased);
        assertEquals(30, game.ballCount);

        CricketCanvas next = game();
        next.wickets = 9;
        // The tenth wicket, a bowled ball, ends the innings after one ball.
        bowl(next, 0, 5);
        stepUntil(next, () -> next.allOut);
        step(next, 300);
        assertFalse(next.ballReleased);
        assertEquals(1, next.ballCount);
    }
}

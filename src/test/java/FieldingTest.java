/*
 * Plays out hit balls and checks what the fielding does with them. Each test hits a ball with
 * hitBall, then at once overwrites the ball's range, and sometimes its direction, chasers or a
 * fielder's position, so the chase has a known end while the two chasers are still those hit()
 * chose from the random range. The ball's path, runs, wickets, the outcome code and the score are
 * then read as the ticks go by.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/**
 * A hit ball: the chase and the throw back, runs, run outs, catches, fumbles and boundaries.
 */
public class FieldingTest extends GameTestBase {

    @Test
    public void aHitBallIsChasedCollectedAndThrownBack() throws Exception {
        CricketCanvas game = game();
        hitBall(game, Canvas.KEY_NUM6);
        // Only the stopping point moves; the chasers picked for the old range stay.
        game.ballRange = game.interceptDistance = 500;
        Fielder chaser = game.fielders[game.firstChaser];
        // hit() never picks the keeper or the bowler as chasers.
        assertTrue(game.firstChaser > 1 && game.secondChaser > 1 && game.secondChaser != game.firstChaser);
        step(game, 1);
        assertEquals(Fielder.STATE_RUNNING, chaser.state);
        stepUntil(game, () -> game.playState == 7);
        // The ball has reached the keeper, who takes it in his catch state.
        stepUntil(game, () -> game.playState == 0);
        assertEquals(Fielder.STATE_CATCH, game.fielders[0].state);
        assertTrue(game.distance(game.fielders[0].posX, game.fielders[0].posY, game.ballX, game.ballY) < 35);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(0, game.runs + game.score + game.wickets);
    }

    @Test
    public void runsTakenAreCreditedAtTheEndOfPlay() throws Exception {
        CricketCanvas game = game();
        hitBall(game, Canvas.KEY_NUM6);
        // far behind the wicket, where no fielder is near: time for two runs
        game.ballAngle = 270;
        game.ballRange = game.interceptDistance = 800;
        fire(game);
        assertEquals(6, game.striker.actionState);
        assertEquals(4, game.nonStriker.actionState);
        stepUntil(game, () -> game.runsTaken == 1);
        // A second fire press starts the second run.
        fire(game);
        stepUntil(game, () -> game.runsTaken == 2);
        assertTrue(game.ballInPlay);
        stepUntil(game, () -> game.umpire.actionType == 6);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(2, game.runs);
        assertEquals(0, game.wickets);
    }

    @Test
    public void theKeeperTakingTheBallDuringARunIsARunOut() throws Exception {
        CricketCanvas game = game();
        hitBall(game, Canvas.KEY_NUM6);
        game.ballRange = game.interceptDistance = 400;
        // Firing while the throw is still on its way means the batsmen are running when the ball
        // goes dead.
        stepUntil(game, () -> game.playState == 7
                && game.distance(game.ballX, game.ballY, game.fielders[0].posX, game.fielders[0].posY) < 100);
        fire(game);
        // play() gives a run out when a hit ball goes dead while the batsmen run.
        stepUntil(game, () -> game.umpire.actionType == 3);
        assertEquals(1, game.wickets);
        assertEquals(6, game.outcome);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(0, game.runs);
    }

    /**
     * A fielder waits where the lofted ball comes down: caught, or at random left to his own
     * take, which fumbles.
     */
    @Test
    public void aLoftedBallReachingAFielderIsCaught() throws Exception {
        CricketCanvas game = game();
        // A stop in the air is a catch only on a random half of tries, so balls are repeated until
        // a wicket falls, with at most 29 tries.
        for (int ball = 1; game.wickets == 0; ball++) {
            assertTrue(ball < 30);
            hitBall(game, Canvas.KEY_NUM8);
            game.ballRange = game.interceptDistance = 600;
            // Row 8 goes at angle 90 with range 600, so the carry is 400; at y 340 the height is
            // -(400*340/400*60/400) = -51, still in the air.
            waitFor(game, 0, 340);
            stepUntil(game, () -> game.ballCaught || game.fumbled);
            if (game.ballCaught) {
                stepUntil(game, () -> game.showCatch);
                assertEquals(1, game.wickets);
            }
            final int balls = ball;
            stepUntil(game, () -> game.ballCount == balls);
        }
        // Fumbled balls on the way score nothing.
        assertEquals(0, game.runs + game.score);
    }

    @Test
    public void aFumbleIsShownAndTheBallReturned() throws Exception {
        CricketCanvas game = game();
        hitBall(game, Canvas.KEY_NUM6);
        // Row 6 runs along the ground, so a fielder stopping it at (300, 0) cannot take a catch.
        game.ballRange = game.interceptDistance = 300;
        waitFor(game, 300, 0);
        stepUntil(game, () -> game.fumbled);
        assertEquals(5, game.outcome);
        // The fumbled ball is thrown in at once.
        assertEquals(7, game.playState);
        step(game, 1);
        // A fumble returns the game to play without the catch state lasting.
        assertEquals(3, game.gameState);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(0, game.wickets);
    }

    // the first chaser waits at (x, y), alone
    private static void waitFor(CricketCanvas game, int x, int y) {
        Fielder fielder = game.fielders[game.firstChaser];
        fielder.posX = x;
        fielder.posY = y;
        // The fielder is put directly into keeping-to-catch, and clearing the second chaser leaves
        // the ball to him.
        fielder.state = Fielder.STATE_KEEP_CATCHING;
        game.secondChaser = 0;
    }

    @Test
    public void aBoundaryIsFourAlongTheGroundAndSixInTheAir() throws Exception {
        CricketCanvas game = game();
        hitBall(game, Canvas.KEY_NUM6);
        // A range of 1000 passes the 900 rope, and clearing both chasers lets nobody stop it.
        game.ballRange = 1000;
        game.firstChaser = game.secondChaser = 0;
        stepUntil(game, () -> game.playState == 7);
        // Row 6 never leaves the ground, so the boundary is a four.
        assertEquals(4, game.ballRuns);
        stepUntil(game, () -> game.ballCount == 1);
        assertEquals(4, game.score);

        // Row # is in the air for its whole range, so at the rope it is a six; the score reaches 4
        // + 6 = 10.
        hitBall(game, Canvas.KEY_POUND);
        game.ballRange = 1000;
        game.firstChaser = game.secondChaser = 0;
        stepUntil(game, () -> game.playState == 7);
        assertEquals(6, game.ballRuns);
        stepUntil(game, () -> game.ballCount == 2);
        assertEquals(10, game.score);
        assertFalse(game.ballInPlay);
    }
}

package com.jalromex.cr7.whatsappstickers.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.jalromex.cr7.whatsappstickers.AppTestCase;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import info.hoang8f.widget.FButton;

public class QuizTest extends AppTestCase {

    /**
     * Checks buttons A to D in order and returns the first whose label matches the current answer
     * (right) or does not match it (wrong). It fails with AssertionError if no button qualifies.
     */
    private static FButton option(MainGameActivity game, boolean right) {
        for (int id : new int[]{R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD}) {
            FButton button = game.findViewById(id);
            if (button.getText().toString().equals(game.currentQuestion.getAnswer()) == right) return button;
        }
        throw new AssertionError();
    }

    /**
     * Idling after setup lets work posted during creation run before the caller asserts.
     */
    private static Time_Up timeUp(Intent intent) {
        Time_Up activity = Robolectric.buildActivity(Time_Up.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void quizScoresTheRightOptionAndMovesOnAfterAnyPick() {
        MainActivity main = startMainActivity();
        main.findViewById(R.id.btn_quiz).performClick();
        MainGameActivity game = startNext(main, MainGameActivity.class);

        // The store holds 21 questions, and the same count after a second game starts shows that
        // starting a game does not add them again.
        assertEquals(21, new TriviaQuizHelper(game).getAllOfTheQuestions().size());
        String question = text(game, R.id.triviaQuestion);
        assertEquals(question, game.currentQuestion.getQuestion());
        option(game, true).performClick();
        assertEquals("1", text(game, R.id.scoreText));
        assertNotEquals(question, text(game, R.id.triviaQuestion));
        // A wrong pick keeps the score at 1 but still moves on, so two picks leave qid at 2.
        option(game, false).performClick();
        assertEquals("1", text(game, R.id.scoreText));
        assertEquals(2, game.qid);

        Robolectric.buildActivity(MainGameActivity.class).setup();
        assertEquals(21, new TriviaQuizHelper(game).getAllOfTheQuestions().size());
    }

    @Test
    public void roundEndsOnTheLastQuestionAndWhenTimeIsUp() {
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // Answers all 21 questions with only the first five right, so the round ends on the last
        // one with score 5.
        for (int i = 0; i < 21; i++) {
            option(game, i < 5).performClick();
        }
        assertTrue(game.isFinishing());
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Time_Up.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("score", -1));

        game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        option(game, true).performClick();
        // After one right answer, 30 s of looper time leaves the round running with the timer text
        // at 29. 31 s more end it, and score 1 is carried into Time_Up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("29", text(game, R.id.timeText));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(game.isFinishing());
        assertEquals("1", text(timeUp(shadowOf(game).getNextStartedActivity()), R.id.score));
    }

    @Test
    public void gameOverShowsTheScoreWithTheGameFontAndPlayAgainOrQuit() {
        Time_Up activity = timeUp(new Intent(context(), Time_Up.class).putExtra("score", 7));
        assertEquals("7", text(activity, R.id.score));
        Typeface face = ((FButton) activity.findViewById(R.id.playAgainButton)).getTypeface();
        assertNotSame(Typeface.DEFAULT, face);
        assertTrue(face == ((FButton) activity.findViewById(R.id.quit)).getTypeface());

        activity.findViewById(R.id.playAgainButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without a "score" extra the screen shows 0, and quit must start MainActivity with
        // exactly NEW_TASK and CLEAR_TASK and no other flag.
        activity = timeUp(new Intent(context(), Time_Up.class));
        assertEquals("0", text(activity, R.id.score));
        activity.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
    }

    @Test
    public void topFansSignsInFirstThenOpensTheLeaderboard() {
        Time_Up activity = timeUp(new Intent(context(), Time_Up.class));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));

        // The first tap only signs in and starts nothing. The second tap, now signed in, asks for
        // the leaderboard with request code 9004 and the configured leaderboard id.
        activity.findViewById(R.id.ld).performClick();
        idle();
        assertTrue(GoogleSignIn.getLastSignedInAccount(activity) != null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.ld).performClick();
        idle();
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, leaderboard.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_id), leaderboard.intent.getStringExtra("leaderboard_id"));
    }
}

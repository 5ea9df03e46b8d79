/*
 * Runs the quiz round. onCreate loads the questions from TriviaQuizHelper, shuffles them, shows
 * the first one and starts the countdown. Every button tap goes through onClick, which scores the
 * answer and either shows the next question or calls gameOver. gameOver is reached either from the
 * timer or from the last answer, and it hands the score to Time_Up.
 */
package com.jalromex.cr7.whatsappstickers.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalromex.cr7.whatsappstickers.R;

import java.util.Collections;
import java.util.List;

import info.hoang8f.widget.FButton;

/**
 * The quiz: the questions in a shuffled order against one 60-second round. The right option adds
 * 1 to the score, any pick moves on, and the game ends when the time is up or no question is left.
 */
public class MainGameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The length of the round in milliseconds, so 60000 gives a 60-second round.
     */
    private static final long ROUND_MILLIS = 60000;

    FButton buttonA, buttonB, buttonC, buttonD;
    TextView questionText, scoreText, timeText;
    TriviaQuizHelper triviaQuizHelper;
    List<TriviaQuestion> list;
    TriviaQuestion currentQuestion;
    /**
     * The index of the current question in the shuffled list, and also the number of questions
     * already answered.
     */
    int qid = 0;
    int score = 0;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_game);
        questionText = findViewById(R.id.triviaQuestion);
        scoreText = findViewById(R.id.scoreText);
        timeText = findViewById(R.id.timeText);
        buttonA = findViewById(R.id.buttonA);
        buttonB = findViewById(R.id.buttonB);
        buttonC = findViewById(R.id.buttonC);
        buttonD = findViewById(R.id.buttonD);
        for (FButton button : new FButton[]{buttonA, buttonB, buttonC, buttonD}) {
            button.setOnClickListener(this);
        }

        triviaQuizHelper = new TriviaQuizHelper(this);
        // allQuestion inserts every call, so the table is filled only while it is empty.
        if (triviaQuizHelper.getAllOfTheQuestions().isEmpty()) {
            triviaQuizHelper.allQuestion();
        }
        list = triviaQuizHelper.getAllOfTheQuestions();
        // The list is shuffled in place, so each new game asks the questions in a different order.
        Collections.shuffle(list);
        scoreText.setText(String.valueOf(score));
        showQuestion();

        // Ticks once a second. The tick interval, 1000, is also the divisor used for the seconds
        // shown on screen.
        countDownTimer = new CountDownTimer(ROUND_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows as 59.
                timeText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                gameOver();
            }
        }.start();
    }

    private void showQuestion() {
        // Needs qid to be less than list.size(); onClick checks this before calling again, and the
        // first call needs at least one question in the list.
        currentQuestion = list.get(qid);
        questionText.setText(currentQuestion.getQuestion());
        buttonA.setText(currentQuestion.getOptA());
        buttonB.setText(currentQuestion.getOptB());
        buttonC.setText(currentQuestion.getOptC());
        buttonD.setText(currentQuestion.getOptD());
    }

    @Override
    public void onClick(View view) {
        // Compares the button's label with the stored answer text, so the answer has to match one
        // option exactly, including case and spaces.
        if (((FButton) view).getText().toString().equals(currentQuestion.getAnswer())) {
            score++;
            scoreText.setText(String.valueOf(score));
        }
        qid++;
        if (qid < list.size()) {
            showQuestion();
        } else {
            gameOver();
        }
    }

    /**
     * Stopping the timer first keeps onFinish from running gameOver a second time after the game
     * has ended on the last answer.
     */
    private void gameOver() {
        countDownTimer.cancel();
        Intent intent = new Intent(this, Time_Up.class);
        // The score is sent under the key "score".
        intent.putExtra("score", score);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also cancels the countdown when the activity is closed by other means, such as Back, so
        // ticks do not keep updating the views of a finished screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

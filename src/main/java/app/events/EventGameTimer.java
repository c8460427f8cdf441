/*
 * Drives one question's countdown: each tick moves the progress bar, and at the end it either ends
 * the game when no option was chosen or judges the chosen option. A right answer is counted,
 * coloured and followed by the next question; a wrong one is coloured and the game then marks the
 * correct option.
 */
package app.events;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.torvenix.bilko.GameEvent.EventGame;
import com.umitcelik.bilbakalimgenelkultur.R;

public class EventGameTimer extends CountDownTimer {

    public final EventGame game;

    public EventGameTimer(EventGame game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Fixed to a 20 000 ms countdown: elapsed time divided by 200 gives 0 to 100, e.g. 15 000
        // ms left gives 5 000 / 200 = 25. The long becomes an int through its string form.
        int progress = Integer.parseInt( String.valueOf(20000-millisUntilFinished) )/ 200;
        game.timerBar.setProgress(progress);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onFinish() {
        // The bar is forced to full because the last tick can arrive before the countdown reaches
        // zero.
        game.timerBar.setProgress(100);
        if (!game.answered){
            // Code 3 ends the game when time ran out with nothing selected.
            game.endGame(3);
        }else {
            // The four cases differ only in which option view is coloured; a selectedOption
            // outside 1 to 4 colours nothing and goes straight to cancelling.
            switch (game.selectedOption) {
                case 1:
                    if (game.correctOption == 1){
                        game.rightAnswered++;
                        game.optionAText.setBackground(game.getDrawable(R.drawable.ask_answerbar_right));
                        game.nextQuestion();
                    }else {
                        game.optionAText.setBackground(game.getDrawable(R.drawable.ask_answerbar_false));
                        game.markCorrectOption();
                    }
                    break;
                case 2:
                    if (game.correctOption == 2){
                        game.rightAnswered++;
                        game.optionBText.setBackground(game.getDrawable(R.drawable.ask_answerbar_right));
                        game.nextQuestion();
                    }else {
                        game.optionBText.setBackground(game.getDrawable(R.drawable.ask_answerbar_false));
                        game.markCorrectOption();
                    }
                    break;
                case 3:
                    if (game.correctOption == 3){
                        game.rightAnswered++;
                        game.optionCText.setBackground(game.getDrawable(R.drawable.ask_answerbar_right));
                        game.nextQuestion();
                    }else {
                        game.optionCText.setBackground(game.getDrawable(R.drawable.ask_answerbar_false));
                        game.markCorrectOption();
                    }
                    break;
                case 4:
                    if (game.correctOption == 4){
                        game.rightAnswered++;
                        game.optionDText.setBackground(game.getDrawable(R.drawable.ask_answerbar_right));
                        game.nextQuestion();
                    }else {
                        game.optionDText.setBackground(game.getDrawable(R.drawable.ask_answerbar_false));
                        game.markCorrectOption();
                    }
                    break;
            }
            // The question timer is cancelled after judging, for right and wrong answers alike.
            game.questionTimer.cancel();
        }
    }
}

/*
 * Plays whole games through the game-over screen, typing a name and pressing Submit, then opens
 * the scores list the same way a user would from the cover's Scores button. It checks each row's
 * rank, name and score text, the order from best to worst, and the limit of 15 kept rows.
 * openScores builds the list from the intent the cover actually starts, so any extras the cover
 * attaches reach the list unchanged.
 */
package com.melverio.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melverio.api.scoreclient.ui.HighScoresActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local high scores as the cover's Scores shows them after games.
 */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

    @Before
    public void setUp() throws Exception {
        Statics.reset();
    }

    @Test
    public void scoresListsTheGamesBestFirst() {
        // Scores go in out of order, 120, 480, then 300, so the list has to sort them to come out
        // 480, 300, 120.
        gameOver(120, "Ann");
        gameOver(480, "Bob");
        gameOver(300, "Cid");

        ListView list = (ListView) openScores().findViewById(R.id.highscores_list);
        assertEquals(3, list.getAdapter().getCount());
        assertRow(list, 0, "1", "Bob", "480");
        assertRow(list, 1, "2", "Cid", "300");
        assertRow(list, 2, "3", "Ann", "120");
    }

    @Test
    public void theSixteenthBestIsDroppedAndNotRenamed() {
        // Fills the list with 15 games, P1 to P15, scoring 100 to 1500.
        for (int i = 1; i <= 15; i++) {
            gameOver(100 * i, "P" + i);
        }
        // 50 is below every kept score, so it is dropped; the later loop shows that Submit did not
        // put the name "Low" on some other row either.
        gameOver(50, "Low");
        // 1000 ties with P10; the earlier P10 stays at index 5 with Tie after it at index 6. P1's
        // 100 is pushed out, which leaves P2's 200 as the fifteenth row.
        gameOver(1000, "Tie");

        HighScoresActivity scores = openScores();
        ListView list = (ListView) scores.findViewById(R.id.highscores_list);
        assertEquals(15, list.getAdapter().getCount());
        // The no-score tip is hidden whenever the list has rows.
        assertEquals(View.GONE, scores.findViewById(R.id.no_score_tip).getVisibility());
        for (int i = 0; i < 15; i++) {
            // A null convertView makes the adapter build a new row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertNotEquals("Low", ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        }
        assertRow(list, 0, "1", "P15", "1500");
        assertRow(list, 5, "6", "P10", "1000");
        assertRow(list, 6, "7", "Tie", "1000");
        assertRow(list, 14, "15", "P2", "200");
    }

    /**
     * The name is typed before Submit, so the row saved on opening is renamed rather than left
     * unnamed.
     */
    private void gameOver(int score, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameoverActivity.class);
        intent.putExtra(GameConstant.gameOverScoreKey, score);
        GameoverActivity over = Robolectric.buildActivity(GameoverActivity.class, intent).setup().get();
        ((EditText) over.findViewById(R.id.username_edit)).setText(name);
        over.findViewById(R.id.game_submit).performClick();
    }

    private HighScoresActivity openScores() {
        CoverActivity cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
        cover.findViewById(R.id.cover_score).performClick();
        Intent intent = shadowOf(cover).getNextStartedActivity();
        HighScoresActivity scores = Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();
        // Idling lets any posted work on the scores screen finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return scores;
    }

    private static void assertRow(ListView list, int position, String rank, String name, String score) {
        // Rank is one-based text, so position 0 is checked against "1".
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(rank, ((TextView) row.findViewById(R.id.score_rank)).getText().toString());
        assertEquals(name, ((TextView) row.findViewById(R.id.player_name)).getText().toString());
        assertEquals(score, ((TextView) row.findViewById(R.id.score_info)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the game-over screen by clicks and check its views, the local score
 * list and the intents it starts. Each test starts from Statics.reset, then calls open, which
 * builds a fresh activity for a given score and idles the main looper so work posted during
 * start-up, such as the rate prompt, has run before anything is asserted. Tests that call open
 * twice rely on state that lasts across activities within one test: saved score rows, the last
 * name used, and whether the user has rated. The helpers text and local read back from whichever
 * activity open built last.
 */
package com.melverio.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.api.promptclient.more.MoreGamesActivity;
import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The game-over screen: the score, Submit and the name dialog, Share, More, Back and the rate
 * prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class GameoverActivityTest {

    /**
     * Holds the activity built by the most recent open call; text and local read from it, so a
     * second open in the same test replaces it.
     */
    private GameoverActivity over;

    @Before
    public void setUp() throws Exception {
        // Static fields outlive a test under Robolectric, so the score manager, the sound adapter
        // and the rated flag are cleared and the new application's onCreate is run again.
        Statics.reset();
    }

    @Test
    public void gameOverShowsTheScoreSavesItAndPromptsForARating() {
        open(350);
        assertEquals("Game over! Score: 350", text(R.id.gameover_score));
        assertEquals("Tap to input", ((EditText) over.findViewById(R.id.username_edit)).getHint().toString());
        assertEquals(View.VISIBLE, over.findViewById(R.id.ad_area).getVisibility());
        // The score is saved as soon as the screen opens, before any Submit, so exactly one row
        // with 350 already exists.
        List<ScoreClientManager.LocalScore> scores = local();
        assertEquals(1, scores.size());
        assertEquals(350, scores.get(0).score);
        // The newest dialog right after open is the rate prompt, which only appears because open
        // idles the looper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rate_btn) != null);
    }

    @Test
    public void submitWithATypedNameRenamesTheScoreAndCloses() {
        open(120);
        ((EditText) over.findViewById(R.id.username_edit)).setText("Ann");
        // With a name already typed, Submit renames the row saved on opening rather than adding a
        // second one, then finishes the activity.
        over.findViewById(R.id.game_submit).performClick();
        assertTrue(over.isFinishing());
        assertEquals("Ann", local().get(0).name);
    }

    @Test
    public void submitWithNoNameAsksForOneRefusesAnEmptyOneAndTakesTheNext() {
        open(200);
        // The rate prompt is kept so the next check can show that Submit opened a different
        // dialog, the name dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        over.findViewById(R.id.game_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(rate, dialog);
        assertTrue(dialog.isShowing());

        // An empty name is refused: the dialog stays up and the activity does not finish.
        dialog.findViewById(R.id.dialog_submit_btn).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(over.isFinishing());

        ((EditText) dialog.findViewById(R.id.username_edit)).setText("Bob");
        dialog.findViewById(R.id.dialog_submit_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(over.isFinishing());
        assertEquals("Bob", local().get(0).name);

        // A second game in the same test gets "Bob" prefilled, and its new row already carries
        // that name; 90 is below 200, so in the best-first list it sits at index 1.
        open(90);
        assertEquals("Bob", ((EditText) over.findViewById(R.id.username_edit)).getText().toString());
        assertEquals("Bob", local().get(1).name);
    }

    @Test
    public void shareOffersTheScoreThroughAChooser() {
        open(480);
        over.findViewById(R.id.game_share).performClick();
        Intent chooser = shadowOf(over).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT extra, and the score is
        // written into that intent's text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I scored 480 points in Soccer Penalty (Soccer Mode).", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void afterRateThePromptDoesNotComeBack() {
        open(60);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rate closes the prompt and opens the store page for this package through a market URI.
        rate.findViewById(R.id.dialog_rate_btn).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(over).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melverio.soccer", store.getDataString());

        // After a rating, opening another game shows no new dialog, so the newest dialog is still
        // the old prompt.
        open(70);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRatePromptsShareAndCancel() {
        open(30);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Share on the prompt closes it and starts the same chooser as the screen's Share button.
        rate.findViewById(R.id.dialog_share_btn).performClick();
        assertFalse(rate.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(over).getNextStartedActivity().getAction());

        open(40);
        rate = ShadowDialog.getLatestDialog();
        // Cancel starts nothing and does not count as rating, so the next game shows a new prompt.
        rate.findViewById(R.id.dialog_cancel_btn).performClick();
        assertFalse(rate.isShowing());
        assertEquals(null, shadowOf(over).getNextStartedActivity());
        open(50);
        assertNotSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreOpensMoreGamesAndBackCloses() {
        open(10);
        over.findViewById(R.id.game_more).performClick();
        assertEquals(MoreGamesActivity.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
        over.findViewById(R.id.game_back).performClick();
        assertTrue(over.isFinishing());
    }

    /**
     * Passes the score under GameConstant.gameOverScoreKey; setup takes the activity through
     * create, start and resume before the looper is idled.
     */
    private void open(int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameoverActivity.class);
        intent.putExtra(GameConstant.gameOverScoreKey, score);
        over = Robolectric.buildActivity(GameoverActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) over.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the manager through the singleton using the current activity and returns its stored
     * rows, which the tests expect in best-first order.
     */
    private List<ScoreClientManager.LocalScore> local() {
        return ScoreClientManagerSingleton.init(over).getLocalScores(0);
    }
}

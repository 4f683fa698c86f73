/*
 * Tests app start and each cover button under Robolectric: the launcher reaching the cover, the
 * score list, the help overlay, and the music toggle with its effect on the click sound. It also
 * covers sharing, more games and starting the game. Started activities are read back from the
 * cover's shadow, and some are then built from that intent so their own screens can be checked.
 */
package com.melverio.soccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.melverio.api.promptclient.more.MoreGamesActivity;
import com.melverio.api.scoreclient.ui.HighScoresActivity;
import com.melverio.game.CCPrefs;
import com.melverio.game.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * App start and the cover's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {

    private CoverActivity cover;

    @Before
    public void setUp() throws Exception {
        Statics.reset();
    }

    @Test
    public void theLauncherOpensTheCoverWithTheScoreClientSetUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application the manifest names, so this checks that
        // GameApplication is the one in use.
        assertTrue(app instanceof GameApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CoverActivity.class.getName(), launcher.getComponent().getClassName());
        // Built from the launcher's own intent, so the cover starts as the home screen would start
        // it.
        cover = Robolectric.buildActivity(CoverActivity.class, launcher).setup().get();
        assertEquals(View.VISIBLE, cover.findViewById(R.id.ad_area).getVisibility());

        click(R.id.cover_score);
        Intent scores = shadowOf(cover).getNextStartedActivity();
        assertEquals(HighScoresActivity.class.getName(), scores.getComponent().getClassName());
        // Built from the intent the cover started, so the list gets whatever the cover passed to
        // it.
        HighScoresActivity list = Robolectric.buildActivity(HighScoresActivity.class, scores).setup().get();
        assertEquals("Soccer", ((TextView) list.findViewById(R.id.game_title)).getText().toString());
        assertEquals(android.graphics.Color.rgb(91, 192, 251),
                ((ColorDrawable) list.findViewById(R.id.highscores_layout).getBackground()).getColor());
        // No score has been recorded in this test, so the empty-list tip shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_score_tip).getVisibility());
    }

    @Test
    public void helpShowsTheOverlayAndATapHidesIt() {
        open();
        View help = cover.findViewById(R.id.help);
        assertEquals(View.GONE, help.getVisibility());
        click(R.id.cover_help);
        assertEquals(View.VISIBLE, help.getVisibility());
        click(R.id.help);
        assertEquals(View.GONE, help.getVisibility());
    }

    @Test
    public void musicFlipsThePreferenceTheIconAndTheClickSound() throws Exception {
        open();
        // Reaches the SoundPool of the SoundAdapter that Statics.get returns, whose Robolectric
        // shadow records which sound resources were played.
        ShadowSoundPool sounds = shadowOf(GameHost.soundPool((SoundAdapter) Statics.get(SoundAdapter.class, "instance")));
        assertEquals(R.drawable.music_on, icon());

        click(R.id.music);
        assertFalse(CCPrefs.isMusicEnabled(cover));
        assertEquals(R.drawable.music_off, icon());
        // Clears earlier plays so the next check sees only the help click.
        sounds.clearPlayed();
        click(R.id.cover_help);
        // With music off, a button click plays no click sound.
        assertFalse(sounds.wasResourcePlayed(R.raw.click));

        click(R.id.music);
        assertTrue(CCPrefs.isMusicEnabled(cover));
        assertEquals(R.drawable.music_on, icon());
        click(R.id.cover_help);
        // Turning music back on brings the click sound back.
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
    }

    @Test
    public void shareOffersTheAppsTextThroughAChooser() {
        open();
        click(R.id.share);
        Intent chooser = shadowOf(cover).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(cover.getString(R.string.share_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOpensMoreGamesWithAnAd() {
        open();
        click(R.id.cover_more);
        Intent more = shadowOf(cover).getNextStartedActivity();
        assertEquals(MoreGamesActivity.class.getName(), more.getComponent().getClassName());
        MoreGamesActivity games = Robolectric.buildActivity(MoreGamesActivity.class, more).setup().get();
        ViewGroup content = (ViewGroup) games.findViewById(android.R.id.content);
        LinearLayout layout = (LinearLayout) content.getChildAt(0);
        // The ad is expected as the last child of the layout inside the content frame.
        View last = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(last instanceof AdView);
        assertEquals(View.VISIBLE, last.getVisibility());
    }

    @Test
    public void startOpensTheGame() {
        open();
        click(R.id.cover_start);
        assertEquals(GameActivity.class.getName(),
                shadowOf(cover).getNextStartedActivity().getComponent().getClassName());
    }

    private void open() {
        // Builds the cover without the launcher intent the first test uses.
        cover = Robolectric.buildActivity(CoverActivity.class).setup().get();
    }

    private void click(int id) {
        cover.findViewById(id).performClick();
    }

    private int icon() {
        // Reads the resource id the button's drawable was created from, through Robolectric's
        // shadow, so music_on and music_off can be told apart.
        return shadowOf(((ImageView) cover.findViewById(R.id.music)).getDrawable()).getCreatedFromResId();
    }
}

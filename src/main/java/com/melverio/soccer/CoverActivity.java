/*
 * Runs the full-screen title screen. It sets up the font, click handling and music icon, starts a
 * banner ad load and a prompt fetch, and routes taps to starting the game, sharing, high scores,
 * more games, or showing and hiding the help panel. The sound adapter is fetched on create and
 * after each music toggle, played on every click and released on destroy. The music preference
 * stored in CCPrefs drives both the adapter and the icon.
 */
package com.melverio.soccer;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.game.CCPrefs;
import com.melverio.game.CustomizeFontMgr;
import com.melverio.game.GameSettings;

public class CoverActivity extends Activity implements View.OnClickListener {

    private ImageView _music;
    private SoundAdapter soundMgr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // requestWindowFeature has to run before setContentView, so the window setup comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.cover);

        ErrorHandler.register(this);

        CustomizeFontMgr.init(this, GameSettings.fontFile);
        CustomizeFontMgr.setFont(this);


        initButtons();


        _music = (ImageView) findViewById(R.id.music);
        // The adapter is built from the saved preference, so sound starts in the state last
        // chosen.
        soundMgr = SoundAdapter.getInstance(this, CCPrefs.isMusicEnabled(this));

        setMusicImage();

        AdController.loadAd(this);

        PromptUtil.fetch(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the field after release makes a repeated call do nothing.
        synchronized(this){
            if (soundMgr != null) {
                soundMgr.release();
                soundMgr = null;
            }
        }
    }


    protected void initButtons() {
        addViewClick(R.id.cover_start);
        addViewClick(R.id.cover_more);
        addViewClick(R.id.cover_score);
        addViewClick(R.id.cover_help);

        addViewClick(R.id.help);

        addViewClick(R.id.music);
        addViewClick(R.id.share);
    }

    protected void addViewClick(int viewid) {
        findViewById(viewid).setOnClickListener(this);
    }


    private void quickStart() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }

    protected void addTextClick(int viewid) {
    }


    public void onClick(View v) {
        // The click plays before dispatch, so every registered view sounds it, including the music
        // toggle. soundMgr must be non-null here.
        soundMgr.playClick();
        switch (v.getId()) {
        case R.id.music:
            toggleMusic();
            break;
        case R.id.share:
            ShareUtil.share(this, null);
            break;
        case R.id.cover_start:
            quickStart();
            break;
        case R.id.cover_score:
            HighScoresHelper.showHighScores(this, null, 0, true);
            break;
        case R.id.cover_help:
            showView(R.id.help, true);
            break;
        case R.id.cover_more:
            more();
            break;
        // The help panel is itself registered for clicks, so tapping it hides it again; cover_help
        // shows it.
        case R.id.help:
            showView(R.id.help, false);
            break;
        default:
            break;
        }
    }

    private void toggleMusic() {
        // Flips the stored preference first, then fetches the adapter with the new value; the icon
        // is then read back from the stored preference.
        boolean enabled = !CCPrefs.isMusicEnabled(this);
        CCPrefs.enableMusic(this, enabled);
        soundMgr = SoundAdapter.getInstance(this, enabled);

        setMusicImage();
    }


    private void showView(int viewId, boolean flag) {
        View view = findViewById(viewId);
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void more() {
        MoreHelper.showMoreGames(this, AdController.INSTANCE);
    }

    private void setMusicImage() {
        if (CCPrefs.isMusicEnabled(this)) {
            _music.setImageResource(R.drawable.music_on);
        }else{
            _music.setImageResource(R.drawable.music_off);
        }
    }

}

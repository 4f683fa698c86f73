/*
 * Shows the end-of-game screen: it reads the final score from the launching intent's extras, shows
 * it in a formatted label and stores it in the username widget. Four buttons share one click
 * handler, which plays a click sound before sharing the score, closing the screen, submitting a
 * high score or opening a more-games list. Submitting passes this activity to HighScoresHelper as
 * the listener, and OnSubmit closes the screen once a name is accepted or none is given.
 */
package com.melverio.soccer;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareMsgType;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.api.scoreclient.ui.OnSubmitListener;
import com.melverio.api.scoreclient.widget.UsernameEdit;
import com.melverio.game.CCPrefs;
import com.melverio.game.CustomizeFontMgr;
import com.melverio.game.GameSettings;

public class GameoverActivity extends Activity implements OnClickListener,
		OnSubmitListener {

	private SoundAdapter soundMgr = null;
	private int score = 0;
	private TextView gameOverScores = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();			
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.gameover);
		CustomizeFontMgr.init(this, GameSettings.fontFile);
		CustomizeFontMgr.setFont(this);
		boolean sound = CCPrefs.isMusicEnabled(this);
		soundMgr = SoundAdapter.getInstance(this, sound);
		initButtons();
		gameOverScores = (TextView) findViewById(R.id.gameover_score);
		// The intent must carry extras; if the score key is missing, the score is 0.
		Bundle bundle = getIntent().getExtras();
		score = bundle.getInt(GameConstant.gameOverScoreKey, 0);
		// Puts the score, as text, into the lb_gameover format string; a score of 250 fills the
		// placeholder with "250".
		String scoreGains = String.format(getResources().getString(
				R.string.lb_gameover), String.valueOf(score));
		_usernameEdit = (UsernameEdit) findViewById(R.id.username_edit);
		_usernameEdit.showHint(true);
		_usernameEdit.saveScore(score, 0);
		gameOverScores.setText(scoreGains);
		AdController.loadAd(this);
		PromptUtil.show(this, true, ShareMsgType.Score, String.valueOf(score),
				GameApplication.getModeDesc(), null);
		// While this screen is shown, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	@Override
	protected void onDestroy() {	
		super.onDestroy();
	}

	protected void initButtons() {
		addViewClick(R.id.game_back);
		addViewClick(R.id.game_submit);
		addViewClick(R.id.game_more);
		addViewClick(R.id.game_share);
	}

	/**
	 * The id must exist in the gameover layout, or setOnClickListener is called on null.
	 */
	protected void addViewClick(int viewid) {
		View nb = findViewById(viewid);
		nb.setOnClickListener(this);
	}

	public void onClick(View v) {
		soundMgr.playClick();
		switch (v.getId()) {
		case R.id.game_share:
			ShareUtil.share(this, String.valueOf(score),
					GameApplication.getModeDesc(), ShareMsgType.Score, null);
			break;
		case R.id.game_back:
			finish();
			break;
		case R.id.game_submit:
			submit();
			break;
		case R.id.game_more:
			MoreHelper.showMoreGames(this, AdController.INSTANCE);
			break;
		}
	}

	UsernameEdit _usernameEdit;

	/**
	 * Passes this activity as the submit listener, so the result comes back through OnSubmit.
	 */
	void submit() {
		HighScoresHelper.submitHighScore(this, null, 0, score, this);
	}

	@Override
	public void OnSubmit(String username) {
		// A null username closes the screen at once; otherwise it closes only when changeUserName
		// returns true.
		if (username == null || _usernameEdit.changeUserName(username)) {
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// The score client's name input dialog; any other id goes to the default handling.
		case HighScoresHelper.DIALOG_INPUT_NAME:
			return HighScoresHelper.createInputNameDialog(this);
		default:
			break;
		}
		return super.onCreateDialog(id);
	}
}

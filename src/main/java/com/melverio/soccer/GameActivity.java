/*
 * Hosts the playing screen. On create it loads the layout, font and view references and starts an
 * InitAdapter on a new thread. loading builds the sound adapter, resources and Game, and routes
 * touches to the game. Once the game view has a size, initialize fixes the logical screen and
 * field constants in GameConstant, initializes the game and binds it to the view handler. Messages
 * from Game update the score and ball counters, or end the game by opening GameoverActivity with
 * the score.
 */
package com.melverio.soccer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.melverio.game.AbstractGameActivity;
import com.melverio.game.CustomizeFontMgr;
import com.melverio.game.GameView;
import com.melverio.game.InitAdapter;
import com.melverio.game.SoundManager;
import com.melverio.game.utils.DigitUtil;

public class GameActivity extends AbstractGameActivity {


    /**
     * Message codes sent by Game; what 3, the game-over message, is handled separately below.
     */
    public static final int GAME_SWITCHLEVEL = 16;

    public static final int GAME_SCORE_CHANGE = 17;

    public static final int GAME_BALLS_CHANGE = 18;

    private Game gameImpl;

    protected ResourceManager resourceMgr;


    private SoundAdapter soundAdapter = null;
    private Vibrator vibrator = null;

    private TextView gamingScore = null;
    private TextView gamingBalls = null;

    /**
     * Digit buffers hold at most 2 ball digits and 10 score digits. DigitUtil returns the first
     * used index, and the digits run from there to the end.
     */
    private char[] scoreChars = null;
    private char[] ballChars = null;


    @Override
    protected void initFont() {

        CustomizeFontMgr.init(this, "fonts/invisibl.ttf");
        CustomizeFontMgr.setFont(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game);
        initFont();

        initViewRef();


        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        initer = new InitAdapter(this);
        new Thread(initer).start();

        AdController.loadAd(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        vibrator = null;
    }

    @Override
    public ResourceManager createResMgr() {
        ResourceManager res = new ResourceManager(getResources());
        res.loadResources();
        return res;
    }


    @Override
    public SoundManager createSoundManager() {
        soundAdapter = SoundAdapter.getInstance(this, playSound);
        return soundAdapter;
    }

    @Override
    protected void initViewRef() {
        gameView = (GameView) findViewById(R.id.game_view);
        loading = findViewById(R.id.game_loading);

        gamingScore = (TextView) findViewById(R.id.gaming_score);
        gamingBalls = (TextView) findViewById(R.id.gaming_balls);

        ballChars = new char[2];
        scoreChars = new char[10];

        // Shows 0 before play starts.
        renderScore(0);
    }

    @Override
    protected void loading() {
        // The sound adapter must exist before Game, which receives it; touches are routed only
        // after the game is built.
        soundmgr = createSoundManager();
        resourceMgr = createResMgr();
        gameImpl = new Game(resourceMgr, handler, step, soundAdapter, vibrator);
        game = gameImpl;

        gameView.setOnTouchListener(gameImpl);
    }


    @Override
    protected boolean handleMessage(Message msg) {
        // The base class gets the first chance, and messages it handles return early. This method
        // returns false even when one of the cases below handled the message.
        if (super.handleMessage(msg)) {
            return true;
        }
        switch (msg.what) {
        case 3:
            gameOver(msg.arg1);
            break;

        case GAME_SCORE_CHANGE:
            renderScore(msg.arg1);
            break;

        case GAME_BALLS_CHANGE:
            renderBalls(msg.arg1);
            break;
        }

        return false;
    }


    private void renderBalls(int balls) {
        int begin = DigitUtil.intToChar(balls, ballChars);
        gamingBalls.setText(ballChars, begin, ballChars.length - begin);
    }

    private void renderScore(int score) {
        int begin = DigitUtil.intToChar(score, scoreChars);
        gamingScore.setText(scoreChars, begin, scoreChars.length - begin);
    }

    private void gameOver(int score) {

        soundAdapter.endBackground();
        viewhandler.gameOver();

        // stop all
        Intent intent = new Intent(this, GameoverActivity.class);
        Bundle b = new Bundle();
        b.putInt(GameConstant.gameOverScoreKey, score);
        intent.putExtras(b);
        startActivity(intent);
        // finish removes this screen, so going back from the game-over screen does not return to
        // the ended game.
        finish();
    }

    @Override
    protected void initialize() {

        // you must wait until the view completely created!!!
        if (!initWithSView) {

            // The flag makes the setup run once even if initialize is called again.
            initWithSView = true;


            // Logical height is fixed at 270 units, and width follows the aspect ratio plus one
            // unit. For example, a 1280 x 720 view gives scale 720 / 270 ≈ 2.667 and width 1280 /
            // 2.667 + 1 = 481.
            GameConstant.scale = gameView.getHeight() / 270.f;
            logicalHeight = 270;
            logicalWidth = gameView.getWidth() / GameConstant.scale + 1;

            // logical screen height is always 270
            GameConstant.screenWidth = (int) logicalWidth;
            GameConstant.screenHeight = (int) logicalHeight;

            // goal
            GameConstant.goalWidth = 722;
            GameConstant.goalHeight = 247;
            GameConstant.goalWidthHeightScale = GameConstant.goalWidth / GameConstant.goalHeight;

            GameConstant.goalShowScale = 0.42f;
            GameConstant.goalVisualWidth = GameConstant.goalWidth * GameConstant.goalShowScale;
            GameConstant.goalVisualHeight = GameConstant.goalHeight * GameConstant.goalShowScale;

            GameConstant.penaltyDistance = 1110;
            GameConstant.goalDepth = 150.0f;

            GameConstant.viewPointHeight = 0;

            // ball size
            GameConstant.ballRadius = 20;
            GameConstant.ballRadiusSqur = GameConstant.ballRadius * GameConstant.ballRadius;

            // target size
            GameConstant.targetRadius = 60;

            // Game.initialize reads these constants, so they must be set first. Binding and
            // resourceReady follow once the game's layers exist.
            gameImpl.initialize();

            viewhandler.bind(game, GameConstant.scale);
            loading.setVisibility(View.INVISIBLE);

            soundmgr.playBackground();

            viewhandler.resourceReady();
        }

    }

}

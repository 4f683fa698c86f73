/*
 * Shows one mode's local high scores. The mode index from the intent picks both the title, from
 * the shared manager's mode names, and the stored list. A theme set on the manager colours the
 * background and the title. An empty list shows the no-score tip, and any ad from the intent fills
 * ad_layout last.
 */
package com.melverio.api.scoreclient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melverio.api.scoreclient.AdInScore;
import com.melverio.api.scoreclient.R;

import java.util.List;

/**
 * The local high scores of one mode, best first.
 */
public class HighScoresActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.highscores);

        ScoreClientManager manager = ScoreClientManagerSingleton.init(this);
        // Without the extra this is mode 0; the index must lie inside getModes(), or the title
        // lookup below throws ArrayIndexOutOfBoundsException.
        int mode = getIntent().getIntExtra(HighScoresHelper.EXTRA_MODE, 0);
        Theme theme = manager.getTheme();
        TextView title = (TextView) findViewById(R.id.game_title);
        title.setText(manager.getModes()[mode]);
        if (theme != null) {
            findViewById(R.id.highscores_layout).setBackgroundColor(theme.getBgColor());
            title.setTextColor(theme.getEdgeColor());
        }

        // Read once here and captured by the adapter, so scores saved while this screen is open do
        // not appear until it is created again.
        final List<ScoreClientManager.LocalScore> scores = manager.getLocalScores(mode);
        findViewById(R.id.no_score_tip).setVisibility(scores.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListView) findViewById(R.id.highscores_list)).setAdapter(new BaseAdapter() {
            public int getCount() {
                return scores.size();
            }

            public Object getItem(int position) {
                return scores.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row from the ListView is reused; a row is inflated only when none is
                // passed. attachToRoot false lets the list add the row itself.
                if (row == null) {
                    row = getLayoutInflater().inflate(R.layout.list_item_score, parent, false);
                }
                // The list is best first, so the rank is position + 1: position 0 shows rank 1.
                ScoreClientManager.LocalScore score = scores.get(position);
                ((TextView) row.findViewById(R.id.score_rank)).setText(String.valueOf(position + 1));
                ((TextView) row.findViewById(R.id.player_name)).setText(score.name);
                ((TextView) row.findViewById(R.id.score_info)).setText(String.valueOf(score.score));
                return row;
            }
        });

        AdInScore ad = (AdInScore) getIntent().getSerializableExtra(HighScoresHelper.EXTRA_AD);
        if (ad != null) {
            ad.showAdInScore(this, (LinearLayout) findViewById(R.id.ad_layout));
        }
    }
}

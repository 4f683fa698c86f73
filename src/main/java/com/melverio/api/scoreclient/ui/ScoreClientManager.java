/*
 * Holds the score client's in-memory settings (mode names, list size, theme) and persists the
 * player name, an id counter and one JSON array of scores per mode in the scoreclient
 * SharedPreferences. saveLocalScore reads a mode's list, inserts the new score in order, trims the
 * list and writes it back. It also remembers the new score's mode and id, so renameLastScore can
 * find that entry later. The list methods are synchronized, so one read-modify-write does not
 * interleave with another.
 */
package com.melverio.api.scoreclient.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The score client's settings and the local high scores, kept per mode in SharedPreferences,
 * best first and at most the list size long.
 */
public class ScoreClientManager {

    /**
     * One entry of a local list.
     */
    public static class LocalScore {
        /**
         * Taken from the shared NEXT_ID counter on save, so ids differ across all modes.
         */
        public final long id;
        public final String name;
        public final int score;

        LocalScore(long id, String name, int score) {
            this.id = id;
            this.name = name;
            this.score = score;
        }
    }

    private static final String PLAYER_NAME = "player_name";
    private static final String NEXT_ID = "next_id";

    private final SharedPreferences prefs;
    private String[] modes = new String[0];
    /**
     * Applied only when saving: lowering it trims a mode's list on that mode's next save, not at
     * once.
     */
    private int localScoreListSize = 10;
    private Theme theme = null;
    /**
     * -1 until a score is saved in this process, and renameLastScore then does nothing; this field
     * and lastId are not persisted.
     */
    private int lastMode = -1;
    private long lastId = -1;

    ScoreClientManager(Context context) {
        prefs = context.getSharedPreferences("scoreclient", Context.MODE_PRIVATE);
    }

    public void setModes(String[] modes) {
        this.modes = modes;
    }

    public String[] getModes() {
        return modes;
    }

    public void setLocalScoreListSize(int size) {
        localScoreListSize = size;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getPlayerName() {
        return prefs.getString(PLAYER_NAME, "");
    }

    public void setPlayerName(String name) {
        prefs.edit().putString(PLAYER_NAME, name).commit();
    }

    public synchronized List<LocalScore> getLocalScores(int mode) {
        List<LocalScore> list = new ArrayList<LocalScore>();
        try {
            // A mode with no stored key reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs.getString(key(mode), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new LocalScore(o.getLong("id"), o.getString("name"), o.getInt("score")));
            }
        } catch (JSONException e) {
            // Stored text that does not parse as the arrays store writes becomes an unchecked
            // exception instead of an empty list.
            throw new IllegalStateException("broken local scores of mode " + mode, e);
        }
        return list;
    }

    /**
     * Puts the score after those at least as good; whatever falls past the list size is dropped.
     */
    public synchronized void saveLocalScore(int mode, String name, int score) {
        List<LocalScore> list = getLocalScores(mode);
        // The counter is advanced and committed before the list is written, so the next save gets
        // a fresh id.
        long id = prefs.getLong(NEXT_ID, 0);
        prefs.edit().putLong(NEXT_ID, id + 1).commit();
        int at = 0;
        // Every entry scoring at least as much stays ahead, so ties keep older scores first: in
        // [90, 80, 80, 70], a new 80 lands at index 3.
        while (at < list.size() && list.get(at).score >= score) {
            at++;
        }
        list.add(at, new LocalScore(id, name, score));
        // Trimmed from the tail; a score below a full list is placed last and dropped at once, and
        // renameLastScore then finds nothing.
        while (list.size() > localScoreListSize) {
            list.remove(list.size() - 1);
        }
        lastMode = mode;
        lastId = id;
        store(mode, list);
    }

    /**
     * Gives the score saved last the new name, if it is still in its list.
     */
    public synchronized void renameLastScore(String name) {
        if (lastMode < 0) {
            return;
        }
        List<LocalScore> list = getLocalScores(lastMode);
        for (int i = 0; i < list.size(); i++) {
            LocalScore s = list.get(i);
            // Ids differ per entry, so at most one entry matches and is written back.
            if (s.id == lastId) {
                list.set(i, new LocalScore(s.id, name, s.score));
                store(lastMode, list);
            }
        }
    }

    private void store(int mode, List<LocalScore> list) {
        JSONArray array = new JSONArray();
        try {
            for (LocalScore s : list) {
                array.put(new JSONObject().put("id", s.id).put("name", s.name).put("score", s.score));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so the list is stored before the method returns.
        prefs.edit().putString(key(mode), array.toString()).commit();
    }

    /**
     * Each mode has its own key; for example, mode 2 is stored under local_2.
     */
    private static String key(int mode) {
        return "local_" + mode;
    }
}

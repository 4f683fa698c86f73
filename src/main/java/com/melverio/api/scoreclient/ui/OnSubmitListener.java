package com.melverio.api.scoreclient.ui;

/**
 * Receives the player's name when a score is submitted.
 */
public interface OnSubmitListener {
    /**
     * Never empty when HighScoresHelper calls it.
     */
    public void OnSubmit(String username);
}

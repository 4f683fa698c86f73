package com.melverio.game.view;

/**
 * The point the scene is looked at from, as handed to Perspective3d.onViewChange.
 */
public class ViewPoint {
}

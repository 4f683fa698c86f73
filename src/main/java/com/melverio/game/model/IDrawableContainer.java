/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.melverio.game.model;

public interface IDrawableContainer {
}

/*
 * Contract for anything drawable on a ViewRender at a settable offset.
 */
package com.melverio.game.skin;

import com.melverio.game.view.ViewRender;

public interface ISkin {

    public void draw(ViewRender canvas);
    
    public void drawF(ViewRender canvas);

    public void setOffset(float x, float y);
    
}

/*
 * Skin that draws one Frame at its offset. Its size is copied from the frame when init runs, and
 * draw shifts the renderer's draw position only for the length of one call.
 */
package com.melverio.game.skin;

import com.melverio.game.view.Frame;
import com.melverio.game.view.ViewRender;

public class FrameSkin extends AbstractSkin {

    protected Frame frame = null;

    public FrameSkin(Frame frame) {
        super();
        // init must run before alineCenter, because alineCenter reads the width and height that
        // init sets.
        this.init(frame);
        this.alineCenter();
    }
    
    public FrameSkin(Frame frame, float offsetx, float offsety) {
        super();
        this.init(frame, offsetx, offsety);
    }

    public void init(Frame frame) {
        this.frame = frame;
        width = frame.getWidth();
        height = frame.getHeight();
    }
    
    public void init(Frame frame, float offsetx, float offsety) {
        this.frame = frame;
        width = frame.getWidth();
        height = frame.getHeight();
        this.offsetx = offsetx;
        this.offsety = offsety;
    }

    @Override
    public void draw(ViewRender canvas) {
        canvas.saveDrawStart();
        canvas.offset(offsetx, offsety);
        canvas.drawBitmap(frame);
        // Restoring uses the renderer's single saved slot, so the caller's draw position is back
        // afterwards.
        canvas.restoreDrawStart();
    }
    
    @Override
    public void drawF(ViewRender canvas) {
        canvas.saveDrawStart();
        canvas.offset(offsetx, offsety);
        canvas.drawBitmapF(frame);
        canvas.restoreDrawStart();
    }
}

/*
 * Tests engine pieces one at a time under Robolectric. These are the z-ordered drawable tree and
 * its iterator, rebound physics, sphere projection and the running average. They also cover the
 * shuffled int source, frame cutting and mapping, the stub cache and list buffer, positioned
 * bitmap drawing, restarting the render loop, and AndroidUtil's fallbacks. Each test builds the
 * objects it checks.
 */
package com.melverio.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.melverio.game.animation.AnimationStub;
import com.melverio.game.animation.LinerAnimation;
import com.melverio.game.animation.Step;
import com.melverio.game.animation.StubCache;
import com.melverio.game.cache.ListBuffer;
import com.melverio.game.cache.RandomInt;
import com.melverio.game.model.DrawAble;
import com.melverio.game.perspective.IndexTree;
import com.melverio.game.perspective.Perspective3d;
import com.melverio.game.perspective.PhyEngine;
import com.melverio.game.perspective.Point3d;
import com.melverio.game.perspective.Vector3d;
import com.melverio.game.utils.DataAverage;
import com.melverio.game.utils.ResourceUtils;
import com.melverio.game.view.Frame;
import com.melverio.game.view.Frames;
import com.melverio.game.view.GridFrames;
import com.melverio.game.view.MappingFrames;
import com.melverio.game.view.ViewRender;
import com.melverio.soccer.paypal.AndroidUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The engine's parts that the game offers beside its own use.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /**
     * A drawable known by its z and a name.
     */
    private static class Cell extends DrawAble {
        /**
         * The sort key the tree's comparator reads; the name tells apart cells of equal z in the
         * assertions.
         */
        final int z;
        final String name;

        Cell(int z, String name) {
            this.z = z;
            this.name = name;
        }

        /**
         * Drawing and the property hooks do nothing, since these tests only order and walk cells.
         */
        public void drawing(ViewRender canvas) {
        }

        public float getProperty(AnimationStub stub) {
            return 0;
        }

        public void setProperty(AnimationStub stub, float value) {
        }
    }

    /**
     * Collects names in iteration order; any drawable in the tree that is not a Cell would fail
     * the cast.
     */
    private static List<String> names(IndexTree tree) {
        List<String> names = new ArrayList<String>();
        for (Iterator<DrawAble> it = tree.iterator(); it.hasNext();) {
            names.add(((Cell) it.next()).name);
        }
        return names;
    }

    /**
     * Walks the tree, removing the named drawables as they come; gives the names walked.
     */
    private static List<String> walkRemoving(IndexTree tree, String... removed) {
        List<String> seen = new ArrayList<String>();
        for (Iterator<DrawAble> it = tree.iterator(); it.hasNext();) {
            String name = ((Cell) it.next()).name;
            seen.add(name);
            // Removal goes through the iterator itself, so the walk goes on and the returned list
            // still holds the removed names.
            if (Arrays.asList(removed).contains(name)) {
                it.remove();
            }
        }
        return seen;
    }

    @Test
    public void indexTreeIteratesByZWithEqualOnesAndStaysInOrderAfterRemovals() {
        // Orders by z alone, so cells of equal z compare as equal and the tree must keep all of
        // them.
        IndexTree tree = new IndexTree((a, b) -> Integer.compare(((Cell) a).z, ((Cell) b).z));
        // Inserted out of order, with three cells at z 3 and two at z 8, so the walk must sort and
        // also keep equal ones in the order they were added.
        for (Cell c : new Cell[] { new Cell(5, "e"), new Cell(3, "c1"), new Cell(8, "h1"), new Cell(3, "c2"),
                new Cell(1, "a"), new Cell(8, "h2"), new Cell(6, "f"), new Cell(3, "c3") }) {
            tree.add(c);
        }
        assertEquals(Arrays.asList("a", "c1", "c2", "c3", "e", "f", "h1", "h2"), names(tree));
        // A walk left part way must leave the tree as it was, which the next full walk checks.
        Iterator<DrawAble> abandoned = tree.iterator();
        for (int i = 0; i < 3; i++) {
            abandoned.next(); // a, c1, c2, and c3 is not handed out
        }
        assertEquals("after an abandoned walk", Arrays.asList("a", "c1", "c2", "c3", "e", "f", "h1", "h2"), names(tree));

        // Removing c2, inside a run of equal z, and e, a cell on its own, must not make the walk
        // skip or repeat the cells after them.
        assertEquals(Arrays.asList("a", "c1", "c2", "c3", "e", "f", "h1", "h2"), walkRemoving(tree, "c2", "e"));
        assertEquals(Arrays.asList("a", "c1", "c3", "f", "h1", "h2"), names(tree));

        // Adding after removals checks the links left behind: o must come first and g between f
        // and h1.
        tree.add(new Cell(7, "g"));
        tree.add(new Cell(0, "o"));
        assertEquals(Arrays.asList("o", "a", "c1", "c3", "f", "g", "h1", "h2"), names(tree));

        // c1 and h1 head their runs of equal z, so removing them must hand each run on to c3 and
        // h2.
        assertEquals("heads of equal ones removed", Arrays.asList("o", "a", "c1", "c3", "f", "g", "h1", "h2"),
                walkRemoving(tree, "c1", "h1"));
        assertEquals(Arrays.asList("o", "a", "c3", "f", "g", "h2"), names(tree));
    }

    @Test
    public void reboundReflectsTheSpeedOnTheAxisAndScalesIt() {
        Vector3d speed = new Point3d(1, -2, 3);
        Vector3d axis = new Point3d(0, 0, 2);
        Vector3d acc = new Vector3d();
        Vector3d bound = new Vector3d();
        // Worked numbers: the speed's part along the z axis, 3, is reversed to -3, and (1, -2, -3)
        // scaled by 0.5 gives the bound (0.5, -1, -1.5); acc is bound minus speed, (-0.5, 1,
        // -4.5).
        assertTrue(PhyEngine.rebound(speed, axis, acc, bound, 0.5f));
        assertVector(0.5, -1, -1.5, bound);
        assertVector(-0.5, 1, -4.5, acc);

        // A speed already pointing against the axis, and a zero axis, both give false.
        assertFalse("moving away already", PhyEngine.rebound(new Point3d(0, 0, -3), axis, acc, bound, 0.5f));
        assertFalse("no axis", PhyEngine.rebound(speed, new Vector3d(), acc, bound, 0.5f));
    }

    @Test
    public void mapSphereProjectsTheSphereOntoTheScreen() {
        // The eye is 10 behind the origin, so a sphere at depth 10 is 20 away; at the expected
        // scale of 0.5 its radius of 10 maps to 5 around the origin.
        Perspective3d perspective = new Perspective3d(new Point3d(0, 0, -10));
        Rect rect = new Rect();
        perspective.mapSphere(new Point3d(0, 0, 10), 10, rect);
        assertEquals(new Rect(-5, -5, 5, 5), rect);
        perspective.mapSphere(new Point3d(20, 0, 10), 10, rect);
        assertEquals(new Rect(5, -5, 21, 5), rect);
        assertEquals(0.5f, perspective.mapScale(10), 1e-6);
    }

    @Test
    public void dataAverageIsTheMeanOfTheLastFourSamples() {
        // Two values per sample, a window of four samples.
        DataAverage average = new DataAverage(2, 4);
        // With no samples yet the average is zeros.
        assertArrayEquals(new float[] { 0, 0 }, average.getAverage(), 0);
        average.putData(100, -8);
        average.putData(2, 4);
        // The mean is over the samples put so far, not the full window: (100 + 2) / 2 = 51 and (-8
        // + 4) / 2 = -2.
        assertArrayEquals(new float[] { 51, -2 }, average.getAverage(), 1e-6f);
        average.putData(4, 8);
        average.putData(6, 12);
        average.putData(8, 16);
        // The fifth sample pushes out the first: (2 + 4 + 6 + 8) / 4 = 5 and (4 + 8 + 12 + 16) / 4
        // = 10.
        assertArrayEquals(new float[] { 5, 10 }, average.getAverage(), 1e-6f);
        average.clear();
        assertArrayEquals(new float[] { 0, 0 }, average.getAverage(), 0);
    }

    @Test
    public void randomIntHandsOutEveryValueOnceARound() {
        // Listed in ascending order, since each round's draws are sorted and compared to this
        // array as it stands.
        int[] values = { 4, 8, 15, 16, 23, 42 };
        RandomInt random = new RandomInt(values);
        // Three rounds show that a new round starts once all six values are out, with none
        // repeated or lost within a round.
        for (int round = 0; round < 3; round++) {
            int[] got = new int[values.length];
            for (int i = 0; i < got.length; i++) {
                got[i] = random.nextElement();
            }
            Arrays.sort(got);
            assertArrayEquals(values, got);
        }
    }

    @Test
    public void framesCutAndMapBitmaps() {
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // 100 by 40 cut into 2 rows of 3: cells are 100 / 3 = 33 wide, truncated, and 20 high, so
        // the cell at (1, 1) spans 33 to 66 across and 20 to 40 down.
        GridFrames grid = (GridFrames) ResourceUtils.split(bitmap, 2, 3);
        assertEquals(6, grid.getLength());
        assertEquals(new Rect(33, 20, 66, 40), grid.getFrame(1, 1).getRect());
        assertEquals(33, grid.getFrame(5).getWidth());
        // Index 6 is one past the six frames and gives null.
        assertNull(grid.getFrame(6));

        // Mapping entry i picks the grid frame it names, and entries may repeat, as 2 does here.
        MappingFrames mapped = new MappingFrames(grid.getAll(), new int[] { 2, 0, 2 });
        assertSame(grid.getFrame(2), mapped.getFrame(0));
        assertSame(grid.getFrame(0), mapped.getFrame(1));
        assertSame(grid.getFrame(2), mapped.getFrame(2));
        assertSame("a frame past the mapping's length", grid.getFrame(5), new MappingFrames(grid.getAll(), new int[] { 5 }).getFrame(0));

        // Frame 2 of this window is grid frame 4, so window indices are offset by 2.
        Frames window = new Frames(grid.getAll(), 2, 3);
        assertSame(grid.getFrame(4), window.getFrame(2));

        Frame whole = new Frame(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // Changed by hand so that init has to reset the rect, not keep it.
        whole.getRect().left = 4;
        whole.init(Bitmap.createBitmap(10, 12, Bitmap.Config.ARGB_8888));
        // init also adopts the new bitmap's size, 10 by 12.
        assertEquals(new Rect(0, 0, 10, 12), whole.getRect());
    }

    @Test
    public void stubCacheReusesReleasedStubsUpToItsCapacity() {
        // Capacity one: of two stubs recycled, only one is kept for reuse.
        StubCache<AnimationStub> cache = new StubCache<AnimationStub>(1);
        LinerAnimation animation = new LinerAnimation(cache);
        AnimationStub first = animation.getStub(true);
        AnimationStub second = animation.getStub(true);
        assertNotSame(first, second);

        first.recycle();
        second.recycle();
        assertEquals(1, cache.size());
        AnimationStub again = animation.getStub(false);
        // The stub recycled first is the one kept; the second found the cache full.
        assertSame(first, again);
        assertFalse(again.isRunning());
        assertEquals(0, cache.size());

        // Recycled after init(0), then taken again and set up with init(1, 2). Two stepPass calls
        // must finish it, so nothing of the earlier init outlasts the reuse.
        again.init(0).recycle();
        AnimationStub reused = animation.getStub(true).init(1, 2);
        assertSame(again, reused);
        reused.stepPass();
        reused.stepPass();
        assertTrue("an endless stub reused with a step maximum ends", reused.isFinished());

        // Capacity 2: the third add is not kept, so iteration gives the first two in order.
        ListBuffer<String> buffer = new ListBuffer<String>(2);
        buffer.add("a");
        buffer.add("b");
        buffer.add("c");
        List<String> all = new ArrayList<String>();
        for (String s : buffer) {
            all.add(s);
        }
        assertEquals(Arrays.asList("a", "b"), all);
        // iterator(1) starts at the second element.
        assertEquals("b", buffer.iterator(1).next());
    }

    @Test
    public void drawBitmapMDrawsAtTheDrawPositionEveryTime() {
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ViewRender render = new ViewRender();
        render.beginDrawing(new Canvas(screen));
        // Draw position (30, 20) with no rotation, so the 4 by 4 bitmap covers 30 to 33 across and
        // 20 to 23 down, which holds (31, 21).
        render.moveto(30, 20);
        render.rotateM(0);
        render.drawBitmapM(red, null);
        render.drawBitmapM(red, null);
        render.endDrawing();
        assertEquals(Color.RED, screen.getPixel(31, 21));
        // (61, 41) is where the second draw would land had it added another (30, 20); it stays 0,
        // the value of a new bitmap's untouched pixels.
        assertEquals("the second draw did not move", 0, screen.getPixel(61, 41));
    }

    @Test
    public void theRenderLoopLeftByItsGameStartsAgain() throws Exception {
        // One-element arrays let the anonymous class and the lambdas change these values, which
        // captured locals could not.
        boolean[] mark = { false };
        int[] frames = { 0 };
        IGameContext game = new AbstractGameImpl(null, null) {
            public AbstractResourceManager getResmgr() {
                return null;
            }

            public void renderAll(ViewHandler handler, Step step, ViewRender canvas) {
                frames[0]++;
            }

            public boolean runGameMark() {
                return mark[0];
            }

            public void initialize() {
            }
        };
        ViewHandler handler = new ViewHandler(null, null, new Step(50)) {
            {
                status[STATUS_SURFACEVIEW] = VIEW_AVAIABLE;
            }
        };
        // Gives the handler a 10 by 10 bitmap surface before the game is bound.
        handler.rebind(null, new GameHost.BitmapSurface(10, 10));
        handler.bind(game, 1);
        handler.lifecycleOnResume();
        handler.resourceReady();
        // runGameMark is false, so the started loop ends without rendering a frame.
        GameHost.waitFor(() -> !handler.isRunning);
        assertEquals(0, frames[0]);

        mark[0] = true;
        // With the mark now true, userResume has to start the loop that had ended, which the first
        // rendered frame shows.
        handler.userResume();
        GameHost.waitFor(() -> frames[0] > 0);
        handler.stop();
    }

    @Test
    public void androidUtilFallsBackInsteadOfThrowing() {
        // Under Robolectric both lookups must return the fallback constants rather than throw.
        assertEquals(AndroidUtil.IMEI_UNKNOWN, AndroidUtil.getIMEI(RuntimeEnvironment.getApplication()));
        assertEquals(AndroidUtil.SDCARD_ABSENT_N0, AndroidUtil.getSdcardSerialNumber());
    }

    /**
     * Compares the three components, each to within 1e-9.
     */
    private static void assertVector(double x, double y, double z, Vector3d v) {
        assertEquals(x, v.get(0), 1e-9);
        assertEquals(y, v.get(1), 1e-9);
        assertEquals(z, v.get(2), 1e-9);
    }
}

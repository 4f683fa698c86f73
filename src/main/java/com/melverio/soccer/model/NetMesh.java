/*
 * Builds a grid of vertices over a width by height area and bends it around a point to draw a
 * ripple. The constructor stores (row+1) by (col+1) vertices as interleaved x,y pairs. createMesh
 * precomputes a patch of per-vertex offsets shaped by a ring, and mapMesh copies the rest grid
 * into a shared buffer, adds that patch around the cell under the point, then restores the border
 * vertices. The same buffer is returned by every mapMesh call, so each call overwrites the
 * previous result.
 */
package com.melverio.soccer.model;

public class NetMesh {
	private float width = 0f;
	private float height = 0f;
	/**
	 * Rest positions, one x,y pair per vertex, stored row by row.
	 */
	private float[] grids = null;
	/**
	 * Output buffer for mapMesh, the same length as grids.
	 */
	private float[] meshGrids = null;
	private int gridRow = 0;
	private int gridCol = 0;
	private float gridOffsetX = 0f;
	private float gridOffsetY = 0f;
	private float gridWidth = 0f;
	private float gridHeight = 0f;
	private float unitW = 0f;
	private float unitH = 0f;

	/**
	 * @param width
	 * @param height
	 * @param row grid row
	 * @param col grid column
	 */
	public NetMesh(float width, float height, int row, int col) {
		this.width = width;
		this.height = height;
		this.gridRow = row;
		this.gridCol = col;
		initGrids();
	}
	
	/**
	 * After this runs, gridRow and gridCol hold vertex counts, one more than the cell counts,
	 * which is why the getters subtract 1; e.g. width 100 and col 4 give unitW 25 and vertices at
	 * x 0, 25, 50, 75, 100.
	 */
	private void initGrids(){
		unitW = width / gridCol;
		unitH = height / gridRow;
		gridWidth = unitW * gridCol;
		gridHeight = unitH * gridRow;
		gridOffsetX = (width - gridWidth) / 2f;
		gridOffsetY = (height - gridHeight) / 2f;
		gridCol += 1;
		gridRow += 1;
		grids = new float[gridRow * gridCol * 2];
		meshGrids  = new float[grids.length];
		int index = 0;
		float rowStart = gridOffsetY;
		for(int i = 0; i < gridRow; i++){
			float colStart = gridOffsetX;
			for(int j = 0; j < gridCol; j++){
				grids[index] = colStart;
				grids[index + 1] = rowStart;
				index += 2;
				colStart += unitW;
			}
			rowStart += unitH;
		}
	}
	
	/**
	 * The patch spans 2*(radius+waveHalfWidth), cut down to whole cells, and each vertex stores
	 * its offset from the patch center times getMeshOffset; e.g. radius 10, half-width 5 and cell
	 * size 10 give 3 cells, 4 by 4 vertices and a center at (15, 15).
	 */
	public CachedMesh createMesh(float radius, float waveHalfWidth){
		CachedMesh cmesh = new CachedMesh(waveHalfWidth);
		float areaWidth = (radius + waveHalfWidth) * 2f;
		int cellCol = (int)(areaWidth / unitW);
		int cellRow = (int)(areaWidth / unitH);
		float width = cellCol * unitW;
		float height = cellRow * unitH;
		cellCol += 1;
		cellRow += 1;
		float meshCenterx = width / 2f;
		float meshCentery = height / 2f;
		float[] mesh = new float[cellRow * cellCol * 2];
		int index = 0;
		float startX = 0f;
		float startY = 0f;
		for(int i = 0; i < cellRow; i++){
			float y = startY;
			for(int j = 0; j < cellCol; j++){
				float disx = startX - meshCenterx;
				float disy = y - meshCentery;
				float dis = (float) Math.sqrt(disx * disx + disy * disy);
				float scale = cmesh.getMeshOffset(dis, radius);
				mesh[index] = disx * scale;
				mesh[index + 1] = disy * scale;
				index += 2;
				startX += unitW;
			}
			startY += unitH;
			startX = 0f;
		}
		
		cmesh.meshRow = cellRow;
		cmesh.meshCol = cellCol;
		cmesh.mesh = mesh;
		return cmesh;
	}
	
	/**
	 * Returns null when the patch falls wholly outside the grid; the patch is centered by
	 * subtracting half its vertex count from the cell index under the point, e.g. y 55, cell
	 * height 10 and 4 patch rows start at row 5 - 1 = 4.
	 */
	public float[] mapMesh(float clickx, float clicky, CachedMesh cmesh){
		int meshRow = cmesh.meshRow;
		int meshCol = cmesh.meshCol;
		float[] meshArr = cmesh.mesh;
		
		int gridRowStart = (int)((clicky - gridOffsetY) / unitH) - ((meshRow - 1) / 2);
		int gridRowEnd = gridRowStart + meshRow;
		int gridColStart = (int)((clickx - gridOffsetX) / unitW) - ((meshCol - 1) / 2);
		int gridColEnd = gridColStart + meshCol;
		if(gridRowStart >= gridRow || gridRowEnd < 0){
			return null;
		}
		if(gridColStart >= gridCol || gridColEnd < 0){
			return null;
		}
		
		// Resets the buffer to the rest grid before this call's offsets are added.
		System.arraycopy(grids, 0, meshGrids, 0, grids.length);	
		
		int meshIndex = 0;
		int gridIndex = (gridCol * gridRowStart + gridColStart) * 2;	
		int i = 0;
		// Rows or columns before index 0 still advance both indices, so patch entries stay aligned
		// with grid entries, and indices past the end stop the loop.
		for(i = gridRowStart; i < gridRowEnd && i < gridRow; i++){
			if(i < 0){
				gridIndex += gridCol * 2;
				meshIndex += meshCol * 2;
				continue;
			}
			int gIndex_ = gridIndex;
			int mIndex_ = meshIndex;
			int j = 0;
			for(j = gridColStart; j < gridColEnd; j++){
				if(j < 0){
					gridIndex += 2;
					meshIndex += 2;
					continue;
				}
				if(j >= gridCol)
					break;
				meshGrids[gridIndex] +=  meshArr[meshIndex];
				meshGrids[gridIndex + 1] +=  meshArr[meshIndex + 1];
				gridIndex += 2;
				meshIndex += 2;
			}
			// Recomputed from the row start because the inner loop can break early at the right
			// edge.
			gridIndex = gIndex_ + gridCol * 2;
			meshIndex = mIndex_ + meshCol * 2;
		}	
			
		//first row
		int colLen = gridCol * 2;
		// Border rows are copied back so the net's edges stay fixed.
		System.arraycopy(grids, 0, meshGrids, 0, colLen);
		//last row
		System.arraycopy(grids, grids.length - colLen, 
				meshGrids, grids.length - colLen, colLen);

		//left and right
		int len = gridRow - 1;
		int start = colLen;
		// Restores the first and last vertex of each inner row.
		for(i = 1; i < len; i++){
			meshGrids[start] = grids[start];
			meshGrids[start + 1] = grids[start + 1];
			start += colLen;
			meshGrids[start - 2] = grids[start - 2];
			meshGrids[start - 1] = grids[start - 1];
		}
				
		return meshGrids;
	}

	/**
	 * Returns the cell count, since the field holds the vertex count.
	 */
	public int getGridRow() {
		return gridRow - 1;
	}

	public int getGridCol() {
		return gridCol - 1;
	}
	
	/**
	 * Holds a precomputed patch and its vertex dimensions; meshParam maps a distance of
	 * meshHalfWidth to an angle of pi/2.
	 */
	public class CachedMesh{
		private float[] mesh = null;
		private int meshRow = 0;
		private int meshCol = 0;
		private float meshHalfWidth = 0f;
		private float meshParam = 0f;

		public CachedMesh(float meshHalfWidth) {
			this.meshHalfWidth = meshHalfWidth;
			this.meshParam =  (float)(Math.PI / 2.0 / meshHalfWidth);
		}
		
		/**
		 * Returns the factor that moves a vertex from distance to radius plus or minus (1 -
		 * cos)*halfWidth, which is 0 on the ring and at both band edges; e.g. radius 10,
		 * half-width 4 and distance 12 give cos 0.707, a new distance of 11.17 and a factor of
		 * about -0.069.
		 */
		public float getMeshOffset(float distance, float radius){	
			float gap = distance - radius;
			float sign = gap < 0f ? -1f : 1f;
			if(sign * gap > meshHalfWidth){
				return 0f;
			}
			float angle = gap * meshParam;
			float cos = (float) Math.cos(angle);
			float meshGap = (1f - cos) * meshHalfWidth;
			return  (meshGap * sign + radius) / distance - 1f;
		}	
		
	}

}

package es.lordeza.kheiron.minigames.games.puzzle;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.mnsframework.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the player drag each piece from a horizontal strip onto a grid of hole images; the game is
 * won once every piece has been dropped on its own cell.
 */
public class PuzzleActivity extends MiniGameActivity implements View.OnTouchListener {
	
	protected PuzzleDto puzzleLogic;
	
	protected RelativeLayout mainLayout;
	
	protected LinearLayout imagesParentLayout;

	protected GridView gridView;

	protected ImageView selectedImage = null;

	protected int offset_x = 0;

	protected int offset_y = 0;

	protected int totalToWin = 0;

	protected int winCount = 0;
	
	/**
	 * Index the dragged piece had in the strip, so a wrong drop puts it back in the same slot.
	 */
	protected int positionInScroll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The grid is built before the pieces are loaded, which also looks up imagesParentLayout
		// and mainLayout, both used in the loop below.
		createGrid();
		
		// Cargamos las imagenes de las piezas
		for (int i = 0; i < puzzleLogic.getPieces().size(); i++) {

			PuzzlePieceDto pieceTemp = puzzleLogic.getPieces().get(i);

			ImageView imageView = new ImageView(getApplicationContext());
			Bitmap bitMap = ResourceHelper.loadImage(pieceTemp.getImage(), true);

			imageView.setImageBitmap(bitMap);

			LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(bitMap.getWidth(), LayoutParams.WRAP_CONTENT);
			imageView.setOnTouchListener(this);
			imageView.setTag(pieceTemp);

			imagesParentLayout.addView(imageView, newParams);

			// One piece counts as one correct drop needed to win.
			totalToWin = totalToWin + 1;
		}
	}

	private void createGrid() {

		// The first piece's width and height set the cell size for the whole grid, so every piece
		// is taken to be the same size; an empty piece list fails here.
		PuzzlePieceDto pieceTemp = puzzleLogic.getPieces().get(0);

		// Obtenemos las referencias a los componentes de la vista
		int mainLayoutId = getResources().getIdentifier("mainLayout", "id", getApplicationContext().getPackageName());
		mainLayout = (RelativeLayout) findViewById(mainLayoutId);
		int imagesParentLayoutId = getResources().getIdentifier("imagesParentLayout", "id", getApplicationContext().getPackageName());
		imagesParentLayout = (LinearLayout) findViewById(imagesParentLayoutId);
		int gridId = getResources().getIdentifier("grid", "id", getApplicationContext().getPackageName());
		gridView = (GridView) findViewById(gridId);
		
		// Calculamos el tamaño de la grid en pixeles
		int totalWidth = pieceTemp.getWidth() * puzzleLogic.getColumns();
		int totalHeight = pieceTemp.getHeight() * puzzleLogic.getRows();
		// Converts dp to pixels: 3 columns of 100 dp on a density of 2.0 give 600 px.
		int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, totalWidth, getResources().getDisplayMetrics());
		int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, totalHeight, getResources().getDisplayMetrics());

		// Agregamos las imagenes huecos a la grid
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		// Hole bitmaps are added in piece order, so grid cell i shows the hole of piece i.
		for (PuzzlePieceDto piece : puzzleLogic.getPieces()) {
			Bitmap bitMap = ResourceHelper.loadImage(piece.getImageHole(), true);
			bitmaps.add(bitMap);
		}

		gridView.setAdapter(new PuzzleAdapter(PuzzleActivity.this, bitmaps));

	}
	
	protected void loadData() {
		super.loadData();
		// Runs before onCreate uses puzzleLogic, and the cast expects the loaded data to be a
		// PuzzleDto.
		puzzleLogic = (PuzzleDto)logic;
		resources.add(puzzleLogic.getBackground());
		resources.add(puzzleLogic.getTitle());
	}

	/**
	 * A drop outside every cell gives -1, which never equals a piece's target cell unless a piece
	 * declares -1.
	 */
	protected boolean isPositionCorrect(int position) {
		PuzzlePieceDto pieceTemp = (PuzzlePieceDto) selectedImage.getTag();
		return pieceTemp.getDropppedPosition() == position;
	}

	public boolean onTouch(View v, MotionEvent event) {

		// ACTION_DOWN sets selectedImage; UP and MOVE use it, so they rely on a DOWN coming first
		// for the same view.
		switch (event.getActionMasked()) {
			// Pulsacion inicial
			case MotionEvent.ACTION_DOWN:
				// Obtengo la imagen seleccionada
				selectedImage = (ImageView) v;

				// Obtengo las coordenadas de la imagen, relativas al layout principal
				int[] loc = new int[2];
				v.getLocationOnScreen(loc);
				int[] origin = new int[2];
				mainLayout.getLocationOnScreen(origin);
				int x = loc[0] - origin[0];
				int y = loc[1] - origin[1];

				RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Margins on the main layout hold the piece's place within it, so the piece stays
				// where it was on screen while it moves from the strip to the main layout.
				newParams.leftMargin = x;
				newParams.topMargin = y;
				
				for (int i=0 ; i < imagesParentLayout.getChildCount(); i++) {
					View view = imagesParentLayout.getChildAt(i);
					
					if (selectedImage == view) {
						positionInScroll = i;
					}
				}

				// Referencio la imagen al layout principal
				imagesParentLayout.removeView(v);
				mainLayout.addView(selectedImage, newParams);

				// Where the finger sits inside the piece, plus the layout's origin, kept so the
				// piece does not jump to the touch point while it is dragged.
				offset_x = (int) event.getRawX() - x;
				offset_y = (int) event.getRawY() - y;

				break;

			// Levantamiento del cursor
			case MotionEvent.ACTION_UP:
				// Obtengo el centro de la imagen
				int[] loc1 = new int[2];
				selectedImage.getLocationOnScreen(loc1);

				x = loc1[0];
				y = loc1[1];

				// The drop point is the piece's centre, not its corner: a piece at 200,300 that is
				// 80 by 60 drops at 240,330.
				x = x + selectedImage.getPaddingLeft() + selectedImage.getWidth() / 2;
				y = y + selectedImage.getPaddingTop() + selectedImage.getHeight() / 2;

				int droppedPosition = getViewInsideGrid(x, y);

				if (isPositionCorrect(droppedPosition)) {
					PuzzleAdapter puzzleAdapter = (PuzzleAdapter) gridView.getAdapter();
					Bitmap bm = ((BitmapDrawable) selectedImage.getDrawable()).getBitmap();
					puzzleAdapter.setImage(bm, droppedPosition);
					mainLayout.removeView(selectedImage);
					gridView.invalidateViews();

					winCount = winCount + 1;
					if (winCount == totalToWin) {
						showWinView();
					}
				} else {
					mainLayout.removeView(selectedImage);
					Bitmap bm = ((BitmapDrawable) selectedImage.getDrawable()).getBitmap();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bm.getWidth(), LayoutParams.WRAP_CONTENT);
					// Puts the piece back at its old strip index with the same width rule used in
					// onCreate.
					imagesParentLayout.addView(selectedImage, positionInScroll, params);
				}

				selectedImage = null;

				break;

			// Movimiento del cursor
			case MotionEvent.ACTION_MOVE:
				x = (int) event.getRawX() - this.offset_x;
				y = (int) event.getRawY() - this.offset_y;

				newParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				newParams.leftMargin = x;
				newParams.topMargin = y;

				selectedImage.setLayoutParams(newParams);

				break;

			// Cancelar interaccion
			case MotionEvent.ACTION_CANCEL:
				// The piece goes back to its place in the strip, as after a wrong drop.
				mainLayout.removeView(selectedImage);
				imagesParentLayout.addView(selectedImage, positionInScroll, new LinearLayout.LayoutParams(((BitmapDrawable) selectedImage.getDrawable()).getBitmap().getWidth(), LayoutParams.WRAP_CONTENT));
				return false;
		}

		return true;
	}

	/**
	 * Returns the id of the visible cell that contains the screen point, or -1; getChildAt covers
	 * only the cells on screen, so cells off screen are skipped.
	 */
	private int getViewInsideGrid(int x, int y) {
		// Busco la celda de la grid que contiene el punto
		for (int i = 0; i < gridView.getCount(); i++) {
			View v = gridView.getChildAt(i);

			if (v != null) {

				int loc[] = new int[2];
				v.getLocationOnScreen(loc);

				int gridSubviewX = loc[0];
				int gridSubviewY = loc[1];

				Rect r = new Rect(gridSubviewX, gridSubviewY, gridSubviewX + v.getWidth(), gridSubviewY + v.getHeight());

				if (r.contains(x, y)) {
					// The cell's view id is used as its position, so the adapter must give each
					// cell view the id of its index.
					return v.getId();
				}
			}
		}

		return -1;
	}

}

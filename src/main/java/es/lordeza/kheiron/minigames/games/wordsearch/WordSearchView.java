package es.lordeza.kheiron.minigames.games.wordsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vista en la que se dibuja la sopa de letras
 */
public class WordSearchView extends ImageView {

	/** Dimension de la sopa de letras */
	private int cellNumber;
	/** Matriz con las letras */
	private String[][] listaLetras;
	/** Margen que se resta al tamaño del texto */
	private int offset = 4;
	/** Arraylist con las palabras disponibles */
	private ArrayList<String> listaPalabras = new ArrayList<String>();
	/** Pint de color rojo */
	private Paint paint;
	/** Paint de color verde */
	private Paint greenPaint;
	/** Ancho del padre */
	private int parentWidth;
	/** Altura del padre */
	private int parentHeight;
	/** Puntero inicial de la matriz */
	private Point initialPointMatrix = new Point();
	/** Puntero intermedio de la matriz */
	private Point middlePointMatrix = new Point();
	/** Puntero final de la matriz */
	private Point finalPointMatrix = new Point();
	/** Palabras acertadas */
	private List<Pair<Point, Point>> foundWords = new ArrayList<Pair<Point, Point>>();
	/** Validad palabra a pintar */
	private boolean validWordToPaint = false;
	/** Direccion a tomar */
	private directionEnum direction = directionEnum.ERROR;
	/** Offset de las letras */
	private int offsetSize;

	/**
	 * Not read anywhere in this class.
	 */
	int iii = 0;

	/** Interfaz de victoria */
	private MinigameVictoryInterface mGV;
	
	private Context cntext;

	public WordSearchView(Context context) {
		super(context);
		cntext = context;
	}

	public WordSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cntext = context;
	}

	public WordSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cntext = context;
	}

	/**
	 * Rellena la zona en la que estan las palabras disponibles
	 */
	private void fillWordBox() {
		View parent = (View) this.getParent();

		// Word i is shown in the TextView with id "cell" + i, counting from 1, so the layout needs
		// one cell id per word.
		for (int i = 1; i <= listaPalabras.size(); i++) {
			if (parent != null) {
				// Obtenemos el id del txtview
				int id = getResources().getIdentifier(
						"cell" + i, "id", cntext.getPackageName());
				// Obtenemos el textview
				TextView textV = (TextView) parent.findViewById(id);
				// Throws if the layout has fewer cell TextViews than words.
				textV.setText(listaPalabras.get(i - 1));
			}
		}
	}

	/**
	 * Inicializa el canvas
	 * 
	 * @param canvas
	 *            Canvas a inicializar.
	 */
	private void initCanvas(Canvas canvas) {
		// Paint para las palabras encontradas
		greenPaint = new Paint();
		greenPaint.setStrokeWidth(10f);
		greenPaint.setColor(Color.GREEN);

		// Color y tamaño del texto
		paint = new Paint();
		paint.setColor(Color.RED);
		// Cell size and text size are the same value, so letters are spaced one text size apart.
		paint.setTextSize(calculateTextSize());
		paint.setTypeface(Typeface.MONOSPACE);

		for (int i = 1; i <=  cellNumber; i++) {
			for (int j = 0; j < cellNumber; j++) {
				// The baseline is the bottom of row i, which is why i starts at 1.
				canvas.drawText(listaLetras[i - 1][j], j * calculateTextSize()
						+ offsetSize, // Pos X
						calculateTextSize() * i, // Pos Y
						paint);
			}

		}
	}

	/**
	 * Convierte una posicion de la matriz en coordenadas del canvas
	 * 
	 * @param x
	 *            Columna en la matriz.
	 * @param y
	 *            Fila en la matriz.
	 * @return Point Coordenadas en el canvas.
	 */
	public Point calculateCoordsToPaint(int x, int y) {
		int convertedX;
		int convertedY;

		convertedX = x * calculateTextSize();
		convertedY = y * calculateTextSize() + calculateTextSize() / 2;

		Point point = new Point(convertedX, convertedY);

		return point;

	}

	/**
	 * Obtiene el tamaño mas bajo
	 * 
	 * @return int altura/anchura.
	 */
	private int getMinSize() {
		int size;
		if (parentHeight < parentWidth) {
			// Side effect: offsetSize becomes the difference between the longer and shorter side,
			// shifting columns right; a view taller than wide needs no shift.
			offsetSize = parentWidth - parentHeight;
			size = parentHeight;
		} else {
			offsetSize = 0;
			size = parentWidth;
		}

		return size;
	}

	/**
	 * Calcula el tamaño del texto
	 * 
	 * @return int tamaño del texto.
	 */
	private int calculateTextSize() {
		// Integer division happens before Math.round, so the result is truncated; for example 400
		// / 8 - 4 = 46. Zero cellNumber throws.
		return (Math.round(getMinSize() / cellNumber)) - offset;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paints are rebuilt on each draw, so onTouchEvent must not run before the first draw or
		// paint is null.
		initCanvas(canvas);
		fillWordBox();

		// Obtenemos los puntos de origen y destino de la matriz y los
		// multiplicamos por el tamaño del cuadrado
		PointF initP = getCenterPoint(initialPointMatrix);
		PointF finalP = getCenterPoint(finalPointMatrix);
		// Pintamos
		paint.setStrokeWidth(10f);
		// The pending red line is skipped only on the first draw after a failed selection; the
		// flag is then reset.
		if (validWordToPaint) {
			canvas.drawLine(initP.x, initP.y, finalP.x, finalP.y, paint);
		}
		validWordToPaint = true;
		for (Pair<Point, Point> pairPoints : foundWords) {
			// Obtenemos los puntos de origen y destino de la matriz y los
			// multiplicamos por el tamaño del cuadrado
			PointF initP2 = getCenterPoint(pairPoints.first);
			PointF finalP2 = getCenterPoint(pairPoints.second);
			// Pintamos
			canvas.drawLine(initP2.x, initP2.y, finalP2.x, finalP2.y, greenPaint);
		}
		// Each found word is stored once, so the count tells when all are found.
		if (foundWords.size() >= listaPalabras.size()) {
			Log.v(this.getClass().getName(), "has ganado");

			// Lanzamos pantalla de victoria
			mGV.showWin();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes are stored before super so later size math uses the latest measure.
		parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * Calcula el punto teniendo en cuenta el origen
	 * 
	 * @param p
	 *            Punto en la matriz.
	 * @return PointF Coordenadas del punto en tamaño de canvas
	 */
	private PointF getCenterPoint(Point p) {
		PointF resultPoint = new PointF();
		// Inverse of the touch mapping, placing a line end near the letter drawn in that cell.
		resultPoint
				.set(Math.round((p.x * calculateTextSize() + (offsetSize + calculateTextSize()/4))),
						Math.round(((p.y+1)* calculateTextSize() - calculateTextSize()/6)));
		return resultPoint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x;
		int y;
		int xLetra;
		int yLetra;
		String word;
		Pair<Point, Point> pair;
		switch (event.getAction()) {
		// Palpamos
		case MotionEvent.ACTION_DOWN:
			// Reverses getCenterPoint to find the touched column and row.
			x = Math.round((event.getX() - (offsetSize + calculateTextSize() / 4))
					/ calculateTextSize());
			y = Math.round((event.getY() + calculateTextSize() / 6)
					/ calculateTextSize()) - 1;
			// Controlamos los valores
			x = clamp(x);
			y = clamp(y);

			Log.v(this.getClass().getName(), x + ", " + y + "-> "
					+ listaLetras[y][x]);
			// Almacenamos el punto inicial de la matriz
			initialPointMatrix.x = x;
			initialPointMatrix.y = y;
			finalPointMatrix.x = x;
			finalPointMatrix.y = y;
			// Start and end are set to the same cell, so the pending line is a single point.
			invalidate();
			middlePointMatrix.x = x;
			middlePointMatrix.y = y;
			break;
		case MotionEvent.ACTION_UP:
			xLetra = Math.round((event.getX() - (offsetSize + calculateTextSize() / 4)) / calculateTextSize());
			yLetra = Math.round((event.getY() + calculateTextSize() / 6) / calculateTextSize()) - 1;

			// Controlamos los valores
			xLetra = clamp(xLetra);
			yLetra = clamp(yLetra);

			// Almacenamos el punto final de la matriz
			finalPointMatrix.x = xLetra;
			finalPointMatrix.y = yLetra;
			// Comprobamos si es una palabra buena o no
			word = chechWord(initialPointMatrix, finalPointMatrix);
			if (word.length() > 0) {
				Log.v("RESULT", "VALIDA: " + word);
				pair = new Pair<Point, Point>(createPoint(
						initialPointMatrix.x, initialPointMatrix.y),
						createPoint(finalPointMatrix.x, finalPointMatrix.y));
				// Stores copies, because initialPointMatrix and finalPointMatrix are reused by
				// later touches. A word found again is not stored twice.
				if (!foundWords.contains(pair))
					foundWords.add(pair);
				validWordToPaint = true;
				invalidate();
				// Marcamos la palabra encontrada
				strikeWord(word);
			} else {
				validWordToPaint = false;
				invalidate();
				Log.v("RESULT", "INVALIDA: " + word);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			xLetra = Math.round((event.getX() - (offsetSize + calculateTextSize() / 4))
					/ calculateTextSize());
			yLetra = Math.round((event.getY() + calculateTextSize() / 6)
					/ calculateTextSize()) - 1;

			// Controlamos los puntos y dibujamos la line
			paint.setStrokeWidth(10f);
			// Move coordinates are not clamped; only straight or exact diagonal paths update the
			// end point.
			middlePointMatrix = new Point(xLetra, yLetra);
			if (validatePath(initialPointMatrix, middlePointMatrix) != directionEnum.ERROR) {
				finalPointMatrix.x = middlePointMatrix.x;
				finalPointMatrix.y = middlePointMatrix.y;
				invalidate();
			}

			break;

		}

		return true;
	}

	private void strikeWord(String word) {
		View parent = (View) this.getParent();

		for (int i = 1; i <= listaPalabras.size(); i++) {
			// Matching ignores case, so every list entry equal to the word is struck through.
			if (parent != null
					&& listaPalabras.get(i - 1).equalsIgnoreCase(word)) {
				// Obtenemos el id del txtview
				int id = getResources().getIdentifier(
						"cell" + i, "id", cntext.getPackageName());
				// Obtenemos el textview
				TextView textV = (TextView) parent.findViewById(id);
				textV.setPaintFlags(textV.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				textV.setTextColor(Color.GREEN);
			}
		}

	}

	private int clamp(int i) {
		if (i < 0) {
			i = 0;
			direction = directionEnum.ERROR;
		} else if (i > 0 && i >= cellNumber) {
			i = cellNumber - 1;
			direction = directionEnum.ERROR;
		}

		return i;
	}

	private Point createPoint(int x, int y) {
		return new Point(x, y);
	}

	private String chechWord(Point initP, Point finalP) {

		String word = getWordFromPath(initP, finalP);

		for (String wordLst : listaPalabras) {
			// The returned word keeps the grid's case, not the list's.
			if (wordLst.equalsIgnoreCase(word)) {
				return word;
			}

		}
		word = "";
		return word;
	}

	private String getWordFromPath(Point initP, Point finalP) {
		String result = "";
		switch (this.direction) {
		case E:
			// E, W and the diagonals use the column distance, and N and S use the row distance, so
			// the end must lie on the chosen line.
			for (int i = 0; i <= Math.abs(finalP.x - initP.x); i++) {
				result = result + listaLetras[initP.y][initP.x + i];
			}
			break;
		case W:
			for (int i = 0; i <= Math.abs(finalP.x - initP.x); i++) {
				result = result + listaLetras[initP.y][initP.x - i];
			}
			break;
		case N:
			for (int i = initP.y; i >= finalP.y; i--) {
				result = result + listaLetras[i][initP.x];
			}
			break;
		case S:
			for (int i = initP.y; i <= finalP.y; i++) {
				result = result + listaLetras[i][initP.x];
			}
			break;
		case NE:
			for (int i = 0; i <= Math.abs(initP.y - finalP.y); i++) {
				result = result + listaLetras[initP.y - i][initP.x + i];
			}
			break;
		case NW:
			for (int i = 0; i <= Math.abs(initP.y - finalP.y); i++) {
				result = result + listaLetras[initP.y - i][initP.x - i];
			}
			break;
		case SE:
			for (int i = 0; i <= Math.abs(finalP.x - initP.x); i++) {
				result = result + listaLetras[initP.y + i][initP.x + i];
			}
			break;
		case SW:
			for (int i = 0; i <= Math.abs(finalP.x - initP.x); i++) {
				result = result + listaLetras[initP.y + i][initP.x - i];
			}
			break;
		}
		Log.v("RESULT", result);
		return result;
	}

	private directionEnum validatePath(Point initP, Point endP) {
		// Resets on each call, so a path that is neither straight nor diagonal leaves ERROR.
		direction = directionEnum.ERROR;
		if (ifMovement(initP, endP)) {
			int deltaX = endP.x - initP.x;
			int deltaY = endP.y - initP.y;
			int deltaXAbs = Math.abs(endP.x - initP.x);
			int deltaYAbs = Math.abs(endP.y - initP.y);
			if (deltaX == 0) {
				if (deltaY > 0) {
					direction = directionEnum.S;
				} else {
					direction = directionEnum.N;
				}
			} else {
				if (deltaY == 0) {
					if (deltaX > 0) {
						direction = directionEnum.E;
					} else {
						direction = directionEnum.W;
					}
				} else {
					// Only exact 45 degree paths count; the remaining mixed-sign case is NE if
					// deltaX is positive, otherwise SW.
					if (deltaXAbs == deltaYAbs) {
						if (deltaY < 0 && deltaX < 0) {
							direction = directionEnum.NW;
						} else {
							if (deltaY > 0 && deltaX > 0) {
								direction = directionEnum.SE;
							} else {
								if (deltaX > 0) {
									direction = directionEnum.NE;
								} else {
									direction = directionEnum.SW;
								}
							}
						}
					}
				}
			}
		}
		return direction;
	}

	private boolean ifMovement(Point initP, Point endP) {

		// Starting and ending on the same cell is not a movement.
		return !initP.equals(endP.x, endP.y);

	}

	/**
	 * Obtiene el valor de cellNumber.
	 * 
	 * @return cellNumber Valor de cellNumber
	 */
	public int getCellNumber() {
		return cellNumber;
	}

	/**
	 * Establece el valor de cellNumber.
	 * 
	 * @param cellNumber
	 *            Valor de cellNumber
	 */
	public void setCellNumber(int cellNumber) {
		this.cellNumber = cellNumber;
	}

	/**
	 * Obtiene el valor de listaLetras.
	 * 
	 * @return listaLetras Valor de listaLetras
	 */
	public String[][] getListaLetras() {
		return listaLetras;
	}

	/**
	 * Establece el valor de listaLetras.
	 * 
	 * @param listaLetras
	 *            Valor de listaLetras
	 */
	public void setListaLetras(String[][] listaLetras) {
		this.listaLetras = listaLetras;
	}

	/**
	 * Obtiene el valor de listaPalabras.
	 * 
	 * @return listaPalabras Valor de listaPalabras
	 */
	public ArrayList<String> getListaPalabras() {
		return listaPalabras;
	}

	/**
	 * Establece el valor de listaPalabras.
	 * 
	 * @param listaPalabras
	 *            Valor de listaPalabras
	 */
	public void setListaPalabras(ArrayList<String> listaPalabras) {
		this.listaPalabras = listaPalabras;
	}

	/**
	 * Obtiene el valor de mGV.
	 * 
	 * @return mGV Valor de mGV
	 */
	public MinigameVictoryInterface getmGV() {
		return mGV;
	}

	/**
	 * Establece el valor de mGV.
	 * 
	 * @param mGV Valor de mGV
	 */
	public void setmGV(MinigameVictoryInterface mGV) {
		this.mGV = mGV;
	}

}

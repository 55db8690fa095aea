package es.lordeza.kheiron.minigames.games.wordsearch;

import android.os.Bundle;

import es.lordeza.kheiron.minigames.activities.MiniGameActivity;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Juego de sopa de letras.
 * Los tipos de sopas de letras astan definidos atendiendo al tamañao de la
 * misma y la cantidad de palabras contenidas
 */
public class WordSearchActivity extends MiniGameActivity implements MinigameVictoryInterface {

	/** DTO de la clase */
	WordSearchDto wordSearchDto;
    
	/**
	 * Relies on loadData having set wordSearchDto before this runs; otherwise the first
	 * getDimension call throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view id is looked up by name at run time, so the layout must declare an id called
		// word_search_view.
		int viewId = getResources().getIdentifier("word_search_view", "id", getApplicationContext().getPackageName());
		// Cogemos la vista en la que dibujaremos
		WordSearchView wordSearchView = (WordSearchView)findViewById(viewId);
		// Le pasamos el tamaño de matriz y los elementos que se introducirán
		wordSearchView.setCellNumber(wordSearchDto.getDimension());
		// Rows are parsed before the view draws, because initCanvas indexes every cell of the
		// grid.
		wordSearchView.setListaLetras(getLetters(wordSearchDto.getRows()));
		wordSearchView.setListaPalabras(getCorrectWords(wordSearchDto.getCorrectWords()));
		wordSearchView.setmGV(this);
	}

	@Override
	protected void loadData() {
		super.loadData();
		// The cast fails if the loaded logic is not a WordSearchDto.
		wordSearchDto = (WordSearchDto) logic;

	}

	
	/**
	 * Obtiene una matriz de letras
	 * @param letterList String con las letras
	 * @return String[filas][columnas] Matriz con las letras
	 */
	private String[][] getLetters(String letterList) {
		// Letters are read row by row as one "|"-separated list, for example "A|B|C|D" with
		// dimension 2 gives [[A,B],[C,D]].
		StringTokenizer tokens = new StringTokenizer(letterList, "|");
		String[][] listaLetras = new String[wordSearchDto.getDimension()][wordSearchDto.getDimension()];
		
		int column = 0;
		int row = 0;
		int numElems = tokens.countTokens();
		// Tokens beyond dimension squared are ignored; with too few tokens the last cells stay
		// null.
		for (int i = 0; i < numElems && row<wordSearchDto.getDimension(); i ++){
			if (column<wordSearchDto.getDimension()){
				listaLetras[row][column] =tokens.nextToken();
				column ++;
			}else{
				// Fila completa: pasamos a la siguiente sin consumir token
				row ++;
				column = 0;
				// Undoes the loop step so the token count only advances when a letter is stored.
				i --;
			}
			
		}
		return listaLetras;
	}


	/**
	 * Obtiene las palabras que contendra la matriz
	 * @param wordList String con las palabras
	 * @return ArrayList<String> Arraylist con las palabras
	 */
	private ArrayList<String> getCorrectWords(String wordList) {
		ArrayList<String> correctWordList = new ArrayList<String>();

		// Empty tokens are skipped, so "SOL||MAR" gives two words.
		StringTokenizer	tokens = new StringTokenizer(wordList, "|");
		while (tokens.hasMoreTokens()) {
			String word = tokens.nextToken();
			correctWordList.add(word);
		}
		return correctWordList;
	}


    /**
     * Forwards the view's win signal to the activity's shared victory screen.
     */
    @Override
    public void showWin() {
        showWinView();
    }

}

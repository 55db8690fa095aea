/*
 * Runs a word pyramid game in which four fixed words of six, five, four and three letters each
 * become a row of blank cells, stacked in reverse so the longest row is at the bottom. Each key
 * press from the keyboard view writes into the cell at currentFile and currentLetter and appends
 * the letter to inputUser. When the last cell of a row is filled, the typed text is compared with
 * the word. A match turns the row green and moves on, with the win view shown after the last row,
 * while a mismatch blanks the row for another try. Clearing steps back one cell within the same
 * row.
 */
package es.lordeza.kheiron.minigames.games.pyramidword;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.kheiron.minigames.keyboards.Keyboard;
import es.lordeza.kheiron.minigames.keyboards.KeyboardOnClickInterface;

import java.util.ArrayList;

public class PyramidWordMiniGameActivity extends MiniGameActivity implements KeyboardOnClickInterface {

	Keyboard keyboardView;
	LinearLayout principalLinear, squaresLinear;
	protected PyramidWordDto pyramidDto;
	private TextView[][] textViewsArray;
	private ArrayList<LinearLayout> filesArraytoInvert = new ArrayList<LinearLayout>();
	String lettersZeroLine = new String("MAHALO");
	String lettersFirstLine = new String("ALOHA");
	String lettersSecondLine = new String("HOLA");
	String lettersThirdLine = new String("ALO");
	String zeroQuestion = new String("En Hawai Gracias");
	String firstQuestion = new String("En Hawai Hola");
	String secondQuestion = new String("En España");
	String thirdQuestion = new String("En Argentina");
	private ArrayList<String> lettersArrayList = new ArrayList<String>();
	/**
	 * currentFile is the row index into lettersArrayList and textViewsArray, and currentLetter is
	 * the cell in that row; once the last row is solved, currentFile equals the row count, 4.
	 */
	int currentFile, currentLetter;
	/**
	 * Letters typed so far in the current row, compared with the row's word once the row is full.
	 */
	String inputUser = new String();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pyramidDto = (PyramidWordDto) currentMiniGame;

		int viewId = getResources().getIdentifier("pyramidWordPrincipalLayout", "id", getApplicationContext().getPackageName());

		principalLinear = (LinearLayout) findViewById(viewId);
		int keyboID = getResources().getIdentifier("keyboard_view", "id", getApplicationContext().getPackageName());

		keyboardView = (Keyboard) findViewById(keyboID);
		keyboardView.setKeyboardInterface(this);
		int squaresLinearId = getResources().getIdentifier("squaresLinear", "id", getApplicationContext().getPackageName());
		squaresLinear = (LinearLayout) findViewById(squaresLinearId);
		squaresLinear.setOrientation(LinearLayout.VERTICAL);
		// This must run before the array below is sized, because the row count comes from this
		// list.
		initLettersArray();

		// Jagged array: row i gets one cell per letter of word i, for example six cells for
		// MAHALO.
		textViewsArray = new TextView[lettersArrayList.size()][];

		setIndexForLineAndLetter();
		for (int i = 0; i < lettersArrayList.size(); i++) {
			String lineLetters = lettersArrayList.get(i);
			LinearLayout linearAux = new LinearLayout(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			linearAux.setOrientation(LinearLayout.HORIZONTAL);
			linearAux.setGravity(Gravity.CENTER);
			linearAux.setLayoutParams(llp);

			TextView[] textViewsArrayAux = new TextView[lineLetters.length()];
			for (int j = 0; j < lineLetters.length(); j++) {
				String letter = new String(lineLetters.substring(j, j + 1));

				TextView textView = new TextView(this);
				textView.setTag(letter);
				textView.setText("_");

				textView.setTypeface(Typeface.MONOSPACE);
				Log.v("COORDS", ("i: " + i + " j: " + j + "  letra: " + letter));
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textParams.setMargins(5, 5, 5, 5);
				textView.setLayoutParams(textParams);
				textView.setTextSize(30);
				textView.setGravity(Gravity.CENTER);

				// Rows 0 to 2 get yellow, light grey and grey; row 3 keeps the default background.
				if (i == 0) {
					textView.setBackgroundColor(Color.YELLOW);
				}
				if (i == 1) {
					textView.setBackgroundColor(Color.LTGRAY);
				}
				if (i == 2) {
					textView.setBackgroundColor(Color.GRAY);
				}
				linearAux.addView(textView);
				textViewsArrayAux[j] = textView;

			}
			filesArraytoInvert.add(linearAux);
			textViewsArray[i] = textViewsArrayAux;
		}

		// Las filas se añaden en orden inverso para formar la piramide
		for (int i = filesArraytoInvert.size()-1; i >= 0; i--) {
			// MAHALO, row 0, is added last and so ends up at the bottom, with ALO on top.
			squaresLinear.addView(filesArraytoInvert.get(i));
		}
		


		Log.v("INTER", "Terminado Oncreate");
	}

	/**
	 * Builds a reversed copy of each string only in a local variable and logs it; the list passed
	 * in is left as it was.
	 */
	public void invertStrings(ArrayList<String> arrLStr) {

		String invertString;
		for (String str : arrLStr) {
			Log.v("AAA", "str" + str);
			invertString = new String();
			for (int x = str.length() - 1; x >= 0; x--) {
				invertString += str.charAt(x);
			}
			Log.v("AAA", "invertString" + invertString);

		}
	}

	private void initLettersArray() {
		lettersArrayList.add(lettersZeroLine);
		lettersArrayList.add(lettersFirstLine);
		lettersArrayList.add(lettersSecondLine);
		lettersArrayList.add(lettersThirdLine);
	}

	private void setIndexForLineAndLetter() {
		currentFile = 0;
		currentLetter = 0;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void keyboardClicked(String str) {
		Log.v("INTER", "keyboardClicked:   " + str);
		Log.v("INTER", "File: " + currentFile + "Letter: " + currentLetter);
		// Set when a row ends, so that the increment at the bottom does not move past cell 0 of
		// the retried row or the next row.
		boolean currentLetterReseted = false;
		// Once the last row is done the pyramid is complete and keys change nothing.
		if (currentFile >= lettersArrayList.size())
			return;
		textViewsArray[currentFile][currentLetter].setText(str);
		inputUser = inputUser + str;
		// True for the last cell of the row: for ALOHA, with length 5, this holds when
		// currentLetter is 4.
		if (currentLetter == lettersArrayList.get(currentFile).length() - 1) {

			currentLetter = 0;
			currentLetterReseted = true;
			// Compares the whole row with the expected word exactly, case included.
			if (inputUser.equals(lettersArrayList.get(currentFile))) {
				if (currentFile < lettersArrayList.size() - 1) {
					Log.v("INTER", "NextFile");
					// This must come before currentFile++, because it colours the row at
					// currentFile.
					markLineInGreen();
					inputUser = "";
					currentFile++;
				} else {
					Log.v("INTER", "WIN");
					markLineInGreen();
					// Moves currentFile to 4, equal to the list size, so the guard at the top
					// ignores any later keys.
					currentFile++;
					showWinView();
				}
			} else {
				// On a mismatch currentFile stays the same, so the row is retried from cell 0.
				inputUser = "";
				resetLine();
			}


		}

		if (!currentLetterReseted) {
			currentLetter++;
		}

	}

	public void resetLine() {

		for (int i = 0; i < lettersArrayList.get(currentFile).length(); i++) {
			textViewsArray[currentFile][i].setText("_");
		}
	}

	private void markLineInGreen() {
		for (int i = 0; i < lettersArrayList.get(currentFile).length(); i++) {
			textViewsArray[currentFile][i].setBackgroundColor(Color.GREEN);
		}
	}

	@Override
	public void clearClicked() {
		// Clearing works only within the current row; at cell 0 nothing happens. The deleted
		// letter leaves inputUser too.
		if (currentLetter != 0) {
			currentLetter--;
			textViewsArray[currentFile][currentLetter].setText("_");
			inputUser = inputUser.substring(0, inputUser.length() - 1);
		}
	}
}

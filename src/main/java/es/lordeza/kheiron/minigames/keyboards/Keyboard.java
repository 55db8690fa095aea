/*
 * Builds an on-screen keyboard of three letter rows. The letters and options come from XML layout
 * attributes, with built-in defaults. The constructor reads the attributes, stores the rows in
 * order, then creates one monospace button per character, plus an optional clear key at the end of
 * the third row. Every button sends its clicks to onClick, which passes the button's text to the
 * registered KeyboardOnClickInterface and can disable the pressed letter key.
 */
package es.lordeza.kheiron.minigames.keyboards;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import es.lordeza.kheiron.R;

import java.util.ArrayList;

public class Keyboard extends LinearLayout implements View.OnClickListener {

	/**
	 * Row strings in display order, filled only after init so that any XML overrides are already
	 * applied.
	 */
	private ArrayList<String> lineLetters = new ArrayList<String>();
	private String fileOne = new String("QWERTYUIOP");
	private String fileTwo = new String("ASDFGHJKLÑ");
	private String fileThree = new String("ZXCVBNM");
	private KeyboardOnClickInterface keyboardInterface;
	private boolean invalidateButtontOnPress=true;
	private boolean buttonClear=true;
	private Context cntxt;

	public Keyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		cntxt=context;
		init(attrs);
		initLettersArray();
		createLetterButtons();
	}

	private void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KeyboardView);
		String fileOnefromXML = a.getString(R.styleable.KeyboardView_lettersRow1);
		String fileTwofromXML = a.getString(R.styleable.KeyboardView_lettersRow2);
		String fileThreefromXML = a.getString(R.styleable.KeyboardView_lettersRow3);
		// Both flags are always overwritten here, so a missing attribute gives false even though
		// the fields start as true.
		invalidateButtontOnPress=a.getBoolean(R.styleable.KeyboardView_pressedKeyInvalidated, false);
		buttonClear=a.getBoolean(R.styleable.KeyboardView_showClearKey, false);
		
		// A row from XML replaces its default only when the attribute is present; otherwise the
		// built-in letters stay.
		if(fileOnefromXML!=null){
			fileOne=fileOnefromXML;
		}
		if(fileTwofromXML!=null){
			fileTwo=fileTwofromXML;
		}
		if(fileThreefromXML!=null){
			fileThree=fileThreefromXML;
		}
		a.recycle();
	}
	
	private void initLettersArray(){
		lineLetters.add(fileOne);
		lineLetters.add(fileTwo);
		lineLetters.add(fileThree);
	}

	private void createLetterButtons(){
		LinearLayout.LayoutParams params = null;
		LinearLayout principalLayout= new LinearLayout(cntxt);
		principalLayout.setOrientation(LinearLayout.VERTICAL);
		principalLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		for (String letters : lineLetters) {

			LinearLayout layout= new LinearLayout(cntxt);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// Weight 1.0 on each row makes the three rows share the keyboard's height equally.
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, 1.0f));
			
			// Computed once per row.
			float font = calculateTextSize();
			
			for (int i = 0; i < letters.length(); i++) {
				Button bt= new Button(cntxt);
				params= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				bt.setLayoutParams(params);
				// Each character of the row string becomes its own key, so "QWERTYUIOP" yields ten
				// buttons.
				final String letterText = String.valueOf(letters.charAt(i));
				bt.setTextSize(font);
				bt.setTypeface(Typeface.MONOSPACE);
				bt.setText(letterText);
				bt.setOnClickListener(Keyboard.this);
				layout.addView(bt);
			}
			// This identity comparison matches the third row because lineLetters holds the same
			// fileThree reference.
			if(letters==fileThree&&buttonClear){
				Button bt= new Button(cntxt);
				params= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				bt.setLayoutParams(params);
				// Five points smaller than the letters, except on a small screen, where it keeps
				// the letters' size.
				bt.setTextSize(font > 5 ? font-5 : font);
				bt.setTypeface(Typeface.MONOSPACE);
				bt.setText("Borrar");
				
				bt.setOnClickListener(Keyboard.this);

				layout.addView(bt);
			}
			
			principalLayout.addView(layout);
		}
		this.addView(principalLayout);

	}
	
	/**
	 * Método privado para calcular el tamaño del texto en función del tamaño de la pantalla
	 * 
	 * @return float con el tamaño del texto
	 */
	private float calculateTextSize() {
		// Extra large screens take the large size, and an undefined size class the normal one; the
		// returned value is used directly as the button text size.
		float finalSize = 10;
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			Log.v("PULS", "SCREENLAYOUT_SIZE_LARGE");
			finalSize = 30;
		}else	if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			Log.v("PULS", "SCREENLAYOUT_SIZE_NORMAL");
			finalSize = 10;
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			Log.v("PULS", "SCREENLAYOUT_SIZE_SMALL");
			finalSize = 5;
		}else{
			Log.v("PULS", "OTRA PANTALLA");
		}
		return finalSize;
	}

	@Override
	public void onClick(View v) {
		// Letter keys carry a single character, so only the clear key's text can equal "Borrar".
		String strr= (String) ((Button)v).getText();
		Log.v("PULS", strr);

		if(strr.equals("Borrar")){
			// keyboardInterface must be set through setKeyboardInterface before any click, because
			// it is called here without a null check.
			keyboardInterface.clearClicked();
		}else{
			keyboardInterface.keyboardClicked(strr);

			// The clear key never reaches this branch, so it stays enabled.
			if (invalidateButtontOnPress) {
				invalidateButton((Button)v);
			}
			
		}
	}
	
	/**
	 * Cambia el color y actibilidad de un botón
	 * 
	 * @param bt
	 */
	private void invalidateButton(Button bt){
		bt.setBackgroundColor(Color.RED);
		// A disabled button receives no more clicks, so each letter can be pressed only once.
		bt.setEnabled(false);
		bt.invalidate();
	}
	
	public KeyboardOnClickInterface getKeyboardInterface() {
		return keyboardInterface;
	}

	/**
	 * The view holds a single listener for all key presses, and a later call replaces it.
	 */
	public void setKeyboardInterface(KeyboardOnClickInterface keyboardInterface) {
		this.keyboardInterface = keyboardInterface;
	}

}

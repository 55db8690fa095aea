package es.lordeza.kheiron.minigames.games.hangman;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.lordeza.kheiron.common.resources.TextDto;
import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.kheiron.minigames.keyboards.Keyboard;
import es.lordeza.kheiron.minigames.keyboards.KeyboardOnClickInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Hangman game: letter buttons reveal matching letters of the hidden word, and misses advance the
 * hangman image.
 */
public class HangmanActivity  extends MiniGameActivity implements View.OnClickListener, KeyboardOnClickInterface {

	/**
	 * Objecto del tipo {@link HangmanDto} con toda la informacion del juego
	 */
	protected HangmanDto hangmanDto;
	
	/**
	 * Objecto del tipo {@link TextView}  desde donde tomaremos el numero de intentos que tenemos 
	 */
	private TextView attemptTV;	
	
	/**
	 * Contiene el numero de intentos
	 */
	public int attempt;
	
	/**
	 * Test Until detect failure in the word game
	 */
	public int failure = 1;
	
	/**
	 * Variable en el que tomaremos el objeto {@link ImageView}
	 */
	private ImageView hangmanImagen;
	
	/**
	 * Palabra oculta que hay que adivinar
	 */
	private String hiddenWord;
	
	/**
	 * Seccion que toma el objeto {@link StringBuilder} e introduce lo datos que debe de mostrar por pantalla
	 */
	private TextView wordTV;
	
	/**
	 * Objeto {@link Set} donde guardaremos la informacion necesaria para entrar en la palabra oculta
	 */
	private Set<String> validLetters;
	
	/**
	 * Objeto que en el que metemos los Button de la letra A
	 */
	private Button buttonA;
	
	/**
	 * Objeto que en el que metemos los Button de la letra B
	 */
	private Button buttonB;
	
	/**
	 * Objeto que en el que metemos los Button de la letra C
	 */
	private Button buttonC;
	
	/**
	 * Objeto que en el que metemos los Button de la letra D
	 */
	private Button buttonD;
	
	/**
	 * Objeto que en el que metemos los Button de la letra S
	 */
	private Button buttonS;
	
	/**
	 * Es el objeto contenedor del responsive desing
	 */
	private LinearLayout myLinearLayout;
	
	/**
	 * Objeto que funciona como contenedor secundario pasando tener un responsive desing en edades se menor
	 */
	private LinearLayout myLinearLayout1;
	
	/**
	 * Es el objeto StringBulder en el que esta la informacion que podemos tener para la palabra a buscar
	 */
	private StringBuilder putWord;
	
	/**
	 * Actua de Array
	 */
	ArrayList<String> showWordAL = new ArrayList<String>();
	
	/**
	 * Sobrescribe el OnCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// hangmanDto must already be set by loadData at this point, or the next line throws.
		super.onCreate(savedInstanceState);
		// Toma desde el inicio los intentos que se tiene para la palabra
		attempt = hangmanDto.getAttempts();
		hiddenWord = hangmanDto.getWord();
		
		int mainLayoutId = getResources().getIdentifier("hangmanLayout", "id", getApplicationContext().getPackageName());
		myLinearLayout = (LinearLayout)findViewById(mainLayoutId);
		String uribackground = "drawable/"+hangmanDto.getNameBackground();
		int imageBackground = getResources().getIdentifier(uribackground, "drawable", getApplicationContext().getPackageName());
		myLinearLayout.setBackgroundResource(imageBackground);
		
		//Obtenemos los intentos que tenemos para ponerlos por pantalla
		int attemptsID = getResources().getIdentifier("textViewAttempts", "id", getApplicationContext().getPackageName());
		attemptTV = (TextView) findViewById(attemptsID);
		attemptTV.setText(String.valueOf(attempt));
		
		int keyboardID = getResources().getIdentifier("keyboard_view", "id",getApplicationContext().getPackageName());
		Keyboard keybo = (Keyboard) findViewById(keyboardID);
		keybo.setKeyboardInterface(this);
		
		
		myLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		myLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		myLinearLayout1 = new LinearLayout(this);
		myLinearLayout1.setGravity(Gravity.CENTER);
		
		 //inicializado el HashSet para poder obtener los datos necesarios
		initLetterSet();
		//Creamos un metodo que tome toda la palabra en forma de ArrayList para poder comprobar poder despues realiza la comprobacion
		createHiddenWordinArrayList(hiddenWord);
		
		
		
		//Obtenemos la palabraTV para modificarla desde el juego
		int wordID = getResources().getIdentifier("textViewWord", "id", getApplicationContext().getPackageName());
		wordTV = (TextView) findViewById(wordID);
		
		
		//Tomamos como numero limite el tamaño de la palabra oculta
		int numberMax = hiddenWord.length();
		//a traves de numberMax se crea el numero de carectes para poder insertar las palabras sobre las que se pueda recibir la informacion
		putWord = createEntyString(numberMax);
		//Imprimimos el contenido en forma de String
		System.out.println(createEntyString(numberMax));
		/*converter ArrayListShowWordAL para poder cambiarlo*/
		showWordAL =  createHiddenWordinArrayList(putWord.toString());
		//Insertamos putWord en el objeto TextView para poder dar informacion
		wordTV.setText(putWord);
		
		
		
		buttonA = new Button(this);
		buttonA.setText("A");
		buttonB = new Button(this);
		buttonB.setText("B");
		buttonC = new Button(this);
		buttonC.setText("C");
		buttonD = new Button(this);
		buttonD.setText("D");
		buttonS = new Button(this);
		buttonS.setText("S");
		
		int hangmanImageID = getResources().getIdentifier("imageViewHangman", "id", getApplicationContext().getPackageName());
		hangmanImagen = (ImageView) findViewById(hangmanImageID);
				
		// Image suffix 1 is the starting picture; the failure counter starts at 1 to match it.
		String uri = "drawable/"+hangmanDto.getNameImage()+"1" ;
		hangmanImagen.setImageResource(getResources().getIdentifier(uri, "drawable", getPackageName()));
		
		
		buttonA.setOnClickListener(this);
		buttonB.setOnClickListener(this);
		buttonC.setOnClickListener(this);
		buttonD.setOnClickListener(this);
		buttonS.setOnClickListener(this);
		
		
		//LLamamos al nuevo Linear Layout propio para crear el responsive desing
		myLinearLayout.addView(myLinearLayout1);
		myLinearLayout1.addView(buttonA);
		myLinearLayout1.addView(buttonB);
		myLinearLayout1.addView(buttonC);
		myLinearLayout1.addView(buttonD);
		myLinearLayout1.addView(buttonS);
		
	}
	
	/**
	 * Metodo que sobrescribe el anterior y nos trae desde el Json los datos que 
	 * es necesario para poder acomodar bien todo el juego
	 */
	@Override
	protected void loadData() {
		super.loadData();
				
		// The generic logic object is cast here; it must be a HangmanDto, and this runs before
		// onCreate reads it.
		hangmanDto = (HangmanDto)logic;
		
		// A null textoHangman, which the XML allows, makes this loop throw.
		for(int i = 0 ; i < hangmanDto.getTextoHangman().size() ; i++){
			
			TextDto myTextDto = hangmanDto.getTextoHangman().get(i);
			resources.add(myTextDto);
		}
			
	}
	
	
	/**
	 * Metodo que guarda en un Set las letras de la palabra oculta
	 */
	private void initLetterSet() {
		validLetters = new HashSet<String>();
		for (int i = 0; i < hiddenWord.length(); i++) {
			validLetters.add(String.valueOf(hiddenWord.charAt(i)));
		}
	}
	
	@Override
	public void keyboardClicked(String key) {
		System.out.println("keyboardClicked:   "+key);
	}


	@Override
	public void clearClicked() {
	}
	
	/**
	 * Metodo al que accedemos desde el boton onClick(); de {@link HangmanActivity}
	 */
	@Override
	public void onClick(View v) {
		// Only the five letter buttons register this listener, so the cast to Button holds.
		Button b = (Button)v;
		String buttonText = b.getText().toString();
		
		//Devuelve un booleano para saber que letra se ha seleccionado
		Boolean checkBoolean =  checkButtonLetter(buttonText);
		//Cambiamos el estado del boton	
		changeButton(checkBoolean,b);
		
		//Creamos el metodo para crear onClick para poder insertar las letras en el lugar que toca
		createPutWord(createHiddenWordinArrayList(hiddenWord), buttonText);
		
		//Metemos en el TextView con wordTV
		System.out.println(showWordAL);
		wordTV.setText(converterArrayListToStringBuilder(showWordAL));
	
	}
	
	/**
	 * Metodo en el que cambiaremos los colores de los botones y si usuario no encuentra la letra adecuada
	 * @param checkBoolean
	 * @param b
	 */
	public void changeButton(boolean checkBoolean,Button b){
		
		
		// Both branches disable the button, so each letter can be pressed at most once.
		if(checkBoolean){
			//modificamos su fondo a verde con valores Hex
			  b.setBackgroundColor(0xff00ff00);
			//Deshabilitamos el boton
			  b.setEnabled(false);
			//Informamos en consola de que las letras son correctas
			  System.out.println("true");
		}else{
			//En caso de fallar el boton cambiara a color blanco por defecto
			  b.setBackgroundColor(0xffffffff);
			//se desabilita el boton para que no nos vuelva a salir el boton
			  b.setEnabled(false);
			//Ya que no ah acertado la letra entonces
			  failure++;
			//Descontamos uno de los intentos que tenemos disponibles
				attempt-=1;
			//Obtenemos los intentos que tenemos para ponerlos por pantalla
				int mensajeIntentos = getResources().getIdentifier("mensaje_intentos", "string", getApplicationContext().getPackageName());
				getResources().getString(mensajeIntentos);
				attemptTV.setText("Intentos " +attempt);
			//Funcion que Cambia la imagen introducida desde JSON	
				changeImageHangman(failure);
		}
		//Metodo que indica que se ah perdido si los intentos llegan a 0
		if(attempt<=0){
			//funcion perdida
			
			System.out.println("HAS PERDIDO");
			
		}
		
	}
	/**
	 * Metodo en donde comprobamos que la letra pulsada por el usuario es una Valida o no
	 * @param buttonLetter -> le añadimos el String de buttonText de {@link HangmanActivity}
	 * @return booleano indicando si es cierto o falso
	 */
	private boolean checkButtonLetter(String buttonLetter){
		return validLetters.contains(buttonLetter);
	}
	
	
	/**
	 * Crearemos el ArrayList para la hiddenWord
	 * @param hidden -> le pasamos la variable hiddenWord
	 * @return ArrayList con cada letra de la palabra
	 */
	private ArrayList<String> createHiddenWordinArrayList(String hidden) {
		ArrayList<String> hiddenWordAL = new ArrayList<String>();
		for (int i = 0; i < hidden.length(); i++) {
			hiddenWordAL.add(String.valueOf(hidden.charAt(i)));
		}
		return hiddenWordAL;
	}
	
	/**
	 * Metodo que crea un putWord para poder introducirlo en el StringConstructor
	 * @param hiddenWordAL -> Pasaremos ArrayList
	 * @param letter -> Pasaremos la letra que hemos seleccionado
	 */
	private void createPutWord(ArrayList<String> hiddenWordAL,String letter){
		
		for(int i = 0 ; i<hiddenWordAL.size();i++){
			//Mostramos la letra comparada con el hiddenWordAL
			String compare = hiddenWordAL.get(i);
			//Comparamos si contiene la letra seleccionada por el usuario
			if(compare.equals(letter)){
				//variable que permite definir en que posicion se ubica
				int position = i*2;
				//Modificamos el condicionAL numero potition por compare con posiciones de ArrayList al multiplicarlas por 2
				showWordAL.set(position, hiddenWordAL.get(i));
				//Podemos decir en que posicion se encuentra
				System.out.println(hiddenWordAL.get(i)+" en el posicion:"+position);
			}
		}
	}
	
	/**
	 * Metodo que devuelve en forma de String la cantidad de "_"debera de estar segun la cantidad de letras ocultas
	 * @param numberMax
	 * @return El StringBuilder el espcio necesario que se debera de mostrar por pantalla
	 */
	private StringBuilder createEntyString(int numberMax){
		
		//Creamos un StringBulder
		StringBuilder stringEnty = new StringBuilder();
		
		//Creamos un for en el que crearemos
		
		for(int i = 0 ; i < numberMax ; i++){
			
			stringEnty.append("_");
			// No space is added after the last slot, so the length is 2n-1 and n=0 gives an empty
			// builder.
			if(i<numberMax-1){
				stringEnty.append(" ");
			}
			
		}
		
		//Devolvemos el valor total en formato String
		return stringEnty;
		
	}
	
	/**
	 * Convierte el un ArrayList de Strings en un StringBuilder
	 * @param showWordAL
	 * @return Devolvemos el StringBuilder con todo el objeto convertido a un objeto de tipo StringBulder
	 */
	private StringBuilder converterArrayListToStringBuilder(ArrayList<String> showWordAL){
		
		//Creo un Array
		String[] stockArr = new String[showWordAL.size()];
		//Rellenamos el Array con el ArrayList
		stockArr = showWordAL.toArray(stockArr);
		//Creamos el Array
		StringBuilder sb = new StringBuilder();
		
		for(String s : stockArr){
			sb.append(s);
		}
		
		return sb;
		
	}
	/**
	 * Metodo que pondra la siguiente imagen segun los fallos
	 * @param attemptsInt
	 */
	private void changeImageHangman(int attemptsInt){
		
		// The number is appended straight to the base name, so drawables must be named base1,
		// base2, and so on.
		String uri = "drawable/"+hangmanDto.getNameImage()+attemptsInt;
		hangmanImagen.setImageResource(getResources().getIdentifier(uri, "drawable", getPackageName()));
		
	}
	
	
	
	
	
}

package es.lordeza.kheiron.constants;

/**
 * Constantes generales para la adquisicion y la caracterizacion de mini juegos.
 * 
 */
public class MiniGamesConstants {

	/**
	 * The same "raw" folder as in SectionsConstants and TestConstants.
	 */
	public static final String XML_FOLDER_NAME = "raw";
	/**
	 * Attribute naming further mini game files to load besides XML_MINI_GAMES_NAME. The spelling
	 * must match the XML.
	 */
	public static final String XML_MINI_GAMES_EXTRA_NAME = "aditionalMiniGamesFiles";

	public static final String XML_MINI_GAMES_NAME = "minigames";
	public static final String TAG_MINI_GAMES = "MINI_GAMES";

	public static final String TAG_PYRAMID_WORD = "PYRAMID_WORD";
	public static final String TAG_WORDSEARCH = "WORD_SEARCH";
	public static final String TAG_HANGMAN = "HANGMAN";
	public static final String TAG_DIFFERENCES = "DIFFERENCES";
	public static final String TAG_DIFFERENCE_RELATION = "DIFFERENCE_RELATION";
	public static final String TAG_PUZZLE = "PUZZLE";
	public static final String TAG_PUZZLE_PIECE = "PUZZLE_PIECE";

	//Atributos genericos para todos los minijuegos
	public static final String ATTR_MINI_GAME_ON_FINISHED = "miniGameOnFinished";
	/**
	 * Same strings as the matching TestConstants attributes, so tests and mini games share these
	 * four attribute names.
	 */
	public static final String ATTR_MINI_GAME_ON_CANCELED = "miniGameOnCanceled";
	public static final String ATTR_SECTION_ON_FINISHED = "sectionOnFinished";
	public static final String ATTR_SECTION_ON_CANCELED = "sectionOnCanceled";
	
	// Atributos de la sopa de letras y cruci
	public static final String ATTR_ROWS = "word_rows";
	/**
	 * Also read by the crossword, per the section comment above.
	 */
	public static final String ATTR_CORRECT_WORDS = "correct_words";

	// Atributos de la pyramide
	public static final String ATTR_PYRAMID_WORDS = "pyramid_words";

	// Atributos del ahorcado

	public static final String ATTR_HANGMAN_WORD = "word";
	/**
	 * Hangman attributes share "image" with ATTR_PUZZLE_IMAGE and Constants.ATTR_IMAGE.
	 */
	public static final String ATTR_HANGMAN_ATTEMPTS = "attempts";
	public static final String ATTR_HANGMAN_NAME_IMAGE = "image";
	public static final String ATTR_HANGMAN_NAME_BACKGROUND = "background";

	// Atributos del puzzle
	public static final String ATTR_PUZZLE_ROWS = "rows";
	public static final String ATTR_PUZZLE_COLUMNS = "columns";
	public static final String ATTR_PUZZLE_WIDTH = "width";
	public static final String ATTR_PUZZLE_HEIGHT = "height";
	public static final String ATTR_PUZZLE_IMAGE_HOLE = "imageHole";
	public static final String ATTR_PUZZLE_IMAGE = "image";
	
	/**
	 * The triple "p" is part of the attribute name the XML must use.
	 */
	public static final String ATTR_PUZZLE_DROPPED_POSITION = "dropppedPosition";

	// Atributos del relacionar diferencias
	public static final String ATTR_ACCEPTED_RADIUS = "acceptedRadius";
	/**
	 * Position given as a percentage of the image size, not in pixels. For example 50 places the
	 * point at the centre.
	 */
	public static final String ATTR_X_POSITION_RELATIVE = "xPositionPercent";
	public static final String ATTR_Y_POSITION_RELATIVE = "yPositionPercent";
	public static final String ATTR_TOP_IMAGE = "topImage";
	public static final String ATTR_BOTTOM_IMAGE = "bottomImage";
	public static final String ATTR_MARK_IMAGE = "markImage";

	// Mini game manager
	public static final String INTENT_EXTRA_KEY_MINI_GAME_MANAGER_ID = "IntentExtraKeyMiniGameManagerID";
	public static final String INTENT_EXTRA_KEY_MINI_GAME = "IntentExtraKeyMiniGame";
	/**
	 * Storage file name. Changing it makes reads and writes go to a different file.
	 */
	public static final String FILE_MINI_GAMES_STORAGES = "minigames_storages.dat";
	// Atributos de la tabla de las diferencias
	public static final String ATTR_DIMENSION = "dimension";

	
	// Identificadores del XML para lanzar la pantalla de victoria
	public static final String WIN_VIEW_ID_NAME = "winView";
	/**
	 * Looked up by name in the XML to find the victory screen and its button.
	 */
	public static final String WIN_VIEW_BUTTON_ID_NAME = "winViewButton";
	
	public static final String ATTR_MINI_GAME_SHOW_DEFEAT_VIEW = "showDefeatView";
	public static final String ATTR_MINI_GAME_SHOW_WIN_VIEW = "showWinView";
	
	

}

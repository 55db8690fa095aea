/*
 * Gathers the string keys for tests and questions: lower-case XML resource names, upper-case
 * element tags, camelCase attributes for tests, questions and answers, the storage file name and
 * the intent extra keys.
 */
package es.lordeza.kheiron.constants;

/**
 * Constantes generales para la adquisicion y la caracterizacion de tests y
 * preguntas
 * 
 */
public class TestConstants {
	public static final String XML_FOLDER_NAME = "raw";
	public static final String XML_QUESTION_NAME = "questions";
	public static final String XML_TEST_NAME = "test";
	public static final String XML_QUESTION_LOGICS_NAME = "questions_logics";
	public static final String XML_TESTS_LOGICS_NAME = "tests_logics";

	public static final String TAG_QUESTIONS = "QUESTIONS";

	public static final String TAG_QUESTION = "QUESTION";
	public static final String TAG_ANSWER = "ANSWER";

	public static final String TAG_AUDIO_PROPERTIES = "AUDIO_PROPERTIES";

	/**
	 * Tag text is the plural QUESTIONS_LOGICS, unlike the constant name; TESTS_LOGICS below
	 * follows the same pattern.
	 */
	public static final String TAG_QUESTION_LOGICS = "QUESTIONS_LOGICS";
	public static final String TAG_QUESTION_LOGIC = "QUESTION_LOGIC";

	public static final String TAG_TESTS = "TESTS";

	public static final String TAG_TEST = "TEST";

	public static final String TAG_TEST_LOGICS = "TESTS_LOGICS";
	public static final String TAG_TEST_LOGIC = "TEST_LOGIC";

	//Atributos de los test
	
	public static final String ATTR_LEVEL = "level";
	public static final String ATTR_PART = "part";

	public static final String ATTR_QUESTION_TIME = "questionTime";
	public static final String ATTR_TEST_TIME = "testTime";
	/**
	 * These four share their text with the MiniGamesConstants keys of the same names, so tests and
	 * mini games read identical attribute names.
	 */
	public static final String ATTR_MINI_GAME_ON_FINISHED = "miniGameOnFinished";
	public static final String ATTR_MINI_GAME_ON_CANCELED = "miniGameOnCanceled";
	public static final String ATTR_SECTION_ON_FINISHED = "sectionOnFinished";
	public static final String ATTR_SECTION_ON_CANCELED = "sectionOnCanceled";
	
	
	//Atributos de las preguntas
	public static final String ATTR_START_QUESTION_TIME_AFTER_AUDIO = "startQuestionTimeAfterAudio";
	/**
	 * Same text as SectionsConstants.ATTR_AUTO_START.
	 */
	public static final String ATTR_AUTO_START= "autoStart";
	public static final String ATTR_IS_EXAMPLE = "isExample";
	public static final String ATTR_CONTINUE_ON_FAIL= "continueOnFail";
	
	
	// Respuestas
	public static final String ATTR_CORRECT = "isCorrect";
	// Referenciar una respuesta a otra
	public static final String ATTR_REFERENCE_ID = "refId";

	//Tag del layout con el viewFlipper
	public static final String VIEW_FLIPPER_ID = "viewFlipper";
	
	/**
	 * Storage file name, separate from sections_storages.dat.
	 */
	public static final String FileTestStorages = "test_storages.dat";

	/**
	 * Intent extra keys; each value repeats its constant name except IntentExtraKeyQuestion.
	 */
	public static final String IntentExtraKeyTest = "IntentExtraKeyTest";
	public static final String IntentExtraKeyTestLogic = "IntentExtraKeyTestLogic";
	public static final String IntentExtraKeyTestManagerId = "IntentExtraKeyTestManagerId";
	public static final String IntentExtraKeyTestStorage = "IntentExtraKeyTestStorage";
	/**
	 * This extra is stored under "firstQuestion", so readers must use that text rather than the
	 * constant's name.
	 */
	public static final String IntentExtraKeyQuestion = "firstQuestion";
	public static final String IntentExtraKeyIsResult = "IntentExtraKeyIsResult";

}

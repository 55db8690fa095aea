/*
 * Gathers the string keys for sections: resource names and tags of the section and section-logic
 * XML, the navigation attributes they carry, and the intent extra keys and storage file name used
 * by the section manager.
 */
package es.lordeza.kheiron.constants;

/**
 * Constantes generales para la adquisicion y la caracterizacion de la lógica de
 * las secciones
 * 
 */
public class SectionsConstants {

	/**
	 * Same folder value as TestConstants.XML_FOLDER_NAME.
	 */
	public static final String XML_FOLDER_NAME = "raw";
	
	public static final String XML_SECTIONS_NAME = "sections";
	public static final String TagSection = "SECTION";

	public static final String XML_SECTIONS_EXTRA_NAME = "aditionalSectionsFiles";

	public static final String XML_SECTIONS_LOGICS_NAME = "sections_logics";
	public static final String TagSectionLogic = "SECTION_LOGIC";


	// Logicas de secciones
	public static final String TagSections = "SECTIONS";

	//Atributos generales para la gestion de las secciones
	public static final String ATTR_AUTO_START = "autoStart";
	public static final String ATTR_AUTO_NEXT = "autoNext";
	public static final String ATTR_USE_SWIPE_NAVIGATION = "useSwipeNavigation";

	/**
	 * Previous and next links exist for three targets: sections, mini games and tests.
	 */
	public static final String ATTR_PREVIOUS_SECTION = "previousSection";

	public static final String ATTR_NEXT_SECTION = "nextSection";
	public static final String ATTR_PREVIOUS_MINIGAME = "previousMiniGame";
	public static final String ATTR_NEXT_MINIGAME = "nextMiniGame";
	public static final String ATTR_PREVIOUS_TEST = "previousTest";
	public static final String ATTR_NEXT_TEST = "nextTest";
	/**
	 * Same text as Constants.ATTR_VIEW, so both constants read one attribute.
	 */
	public static final String ATTR_VIEW = "view";
	
	public static final String AttributeCloseSectionId = "closeSection";
	public static final String AttributeExitSectionId = "exitSection";

	// Section manager
	public static final String INTENT_EXTRA_KEY_SECTIONS_MANGER_ID = "IntentExtraKeySectionsManagerID";
	public static final String INTENT_EXTRA_KEY_SECTION = "IntentExtraKeySection";
	/**
	 * Storage file name; TestConstants uses its own, test_storages.dat.
	 */
	public static final String FILE_SECTION_STORAGES = "sections_storages.dat";
}

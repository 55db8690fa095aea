/*
 * Collects string keys shared across the app: XML attribute names in camelCase, upper-case element
 * tags, lower-case XML_ names and two boolean text forms.
 */
package es.lordeza.kheiron.constants;

/**
 * Constantes generales para todos los tests y secciones. Se utilizan para leer
 * y enviar elementos a TODAS las actividades que extiendan de las clases
 * Common...
 * 
 */
public class Constants {
	/**
	 * Boolean values written as text, all lower case.
	 */
	public static final String TRUE_BOOL = "true";
	public static final String FALSE_BOOL = "false";
	public static final String AttributeId = "id";
	public static final String ATTR_VIEW = "view";

	public static final String ATTR_BACKGROUNGD_COLOR = "backgroundColor";

	public static final String ATTR_TEXT = "text";
	public static final String ATTR_FONT_NAME = "font";
	public static final String ATTR_TEXT_COLOR = "textColor";

	public static final String ATTR_GO_TO_MINI_GAME = "goToMiniGame";

	/**
	 * The key text is "requireSections", which differs from the constant name; XML must use the
	 * text.
	 */
	public static final String ATTR_VISITED_SECTIONS_REQUIRED = "requireSections";

	public static final String ATTR_GO_TO_SECTION = "goToSection";
	/**
	 * Attribute "time" differs only in case from the tag "TIME" below; name lookups are
	 * case-sensitive, so the two never match each other.
	 */
	public static final String ATTR_TIME = "time";

	public static final String ATTR_IMAGE = "image";
	public static final String ATTR_UNAVAILABLE_IMAGE = "unavailableImage";

	public static final String ATTR_ANIMATION = "animation";
	public static final String ATTR_TYPE_ANIMATION = "animationType";
	public static final String ATTR_BUCLE = "bucle";
	public static final String ATTR_AUDIO = "audio";
	public static final String ATTR_CHANGE_ON_TAP = "changeOnTap";

	public static final String ATTR_TYPE_GIF = "gif";
	public static final String ATTR_TYPE_NORMAL = "normal";

	public static final String ATTR_RESOURCE_TYPE = "type";
	public static final String ATTR_RESOURCE_PATH = "path";

	public static final String ATTR_CONTROLLER = "controller";
	public static final String ATTR_DEFAULT_VALUE = "defaultValue";

	public static final String ATTR_ASSOCIATED_ANSWER = "associatedAnswer";
	public static final String ATTR_VARIABLE_VALUE = "value";

	/**
	 * Every resource tag starts with "RESOURCE", and TAG_RESOURCE itself is the bare prefix.
	 */
	public static final String TAG_RESOURCE = "RESOURCE";
	public static final String TAG_BUTTON = "RESOURCE_BUTTON";
	public static final String TAG_AUDIO = "RESOURCE_AUDIO";
	public static final String TAG_IMAGE = "RESOURCE_IMAGE";
	public static final String TAG_IMAGE_ANIMATED = "RESOURCE_IMAGE_ANIMATED";
	/**
	 * Each animated image or text tag has a matching tag with a _FRAME suffix.
	 */
	public static final String TAG_IMAGE_ANIMATED_FRAME = "RESOURCE_IMAGE_ANIMATED_FRAME";
	public static final String TAG_TEXT = "RESOURCE_TEXT";
	public static final String TAG_TEXT_ANIMATED = "RESOURCE_TEXT_ANIMATED";
	public static final String TAG_TEXT_ANIMATED_FRAME = "RESOURCE_TEXT_ANIMATED_FRAME";

	public static final String TAG_TIME = "TIME";
	public static final String TAG_TIMES = "TIMES";
	/**
	 * Lower-case "times" and "variables" stand apart from the upper-case tags of the same words.
	 */
	public static final String XML_TIMES_NAME = "times";

	public static final String TAG_VARIABLES = "VARIABLES";
	public static final String TAG_VARIABLE = "VARIABLE";
	public static final String TAG_REQUIRED_SECTION = "REQUIRED_SECTION";
	/**
	 * Constant name and tag text differ in word order: XML files hold SET_VARIABLE.
	 */
	public static final String TAG_VARIABLE_TO_SET = "SET_VARIABLE";
	public static final String XML_VARIABLES_NAME = "variables";
}

/*
 * Adds section navigation settings to the shared LogicDto fields, read from optional attributes of
 * a SECTION_LOGIC element. Each navigation target is kept as an id string: next and previous
 * section, next and previous test, next and previous mini game, and a close section. Three flags
 * cover swipe navigation, auto start and auto next. An absent attribute leaves its field at the
 * Java default, which is null for strings and false for booleans. The class only stores and
 * returns these values.
 */
package es.lordeza.kheiron.sections.models;

import es.lordeza.kheiron.common.models.LogicDto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name="SECTION_LOGIC")
public class SectionLogicDto extends LogicDto {

	private static final long serialVersionUID = 6741224656260187068L;

	/*
	 * Attributes
	 */

	@Attribute(name="nextSection", required=false)
	private String nextSectionId;

	/**
	 * The XML attribute names drop the Id suffix that the fields carry, so previousSection fills
	 * previousSectionId.
	 */
	@Attribute(name="previousSection", required=false)
	private String previousSectionId;
	
	@Attribute(name="nextTest", required=false)
	private String nextTestId;
	
	@Attribute(name="previousTest", required=false)
	private String previousTestId;
	
	/**
	 * closeSection holds a target id like the other attributes; its setter calls the parameter
	 * cancelSectionId but writes this field.
	 */
	@Attribute(name="closeSection", required=false)
	private String closeSectionId;
	
	@Attribute(name="nextMiniGame", required=false)
	private String nextMiniGameId;
	
	@Attribute(name="previousMiniGame", required=false)
	private String previousMiniGameId;
	
	/**
	 * These are primitive booleans, so a missing attribute cannot be told apart from an explicit
	 * false.
	 */
	@Attribute(name="useSwipeNavigation", required=false)
	private boolean useSwipeNavigation;
	
	@Attribute(name="autoStart",required=false)
	private boolean autoStart;
	
	@Attribute(name="autoNext",required=false)
	private boolean autoNext;

	/*
	 * Getters and setters
	 */
	
	public String getNextSectionId() {
		return nextSectionId;
	}

	public String getPreviousSectionId() {
		return previousSectionId;
	}
	
	public String getCloseSectionId() {
		return closeSectionId;
	}

	public void setNextSectionId(String nextSectionId) {
		this.nextSectionId = nextSectionId;
	}
	
	public void setPreviousSectionId(String previousSectionId) {
		this.previousSectionId = previousSectionId;
	}

	/**
	 * @return the nextTestId
	 */
	public String getNextTestId() {
		return nextTestId;
	}

	/**
	 * @param nextTestId the nextTestId to set
	 */
	public void setNextTestId(String nextTestId) {
		this.nextTestId = nextTestId;
	}

	/**
	 * @return the previousTestId
	 */
	public String getPreviousTestId() {
		return previousTestId;
	}

	/**
	 * @param previousTestId the previousTestId to set
	 */
	public void setPreviousTestId(String previousTestId) {
		this.previousTestId = previousTestId;
	}
	
	/**
	 * @return the nextMiniGameId
	 */
	public String getNextMiniGameId() {
		return nextMiniGameId;
	}

	/**
	 * @param nextMiniGameId the nextMiniGameId to set
	 */
	public void setNextMiniGameId(String nextMiniGameId) {
		this.nextMiniGameId = nextMiniGameId;
	}

	/**
	 * @return the previousMiniGameId
	 */
	public String getPreviousMiniGameId() {
		return previousMiniGameId;
	}

	/**
	 * @param previousMiniGameId the previousMiniGameId to set
	 */
	public void setPreviousMiniGameId(String previousMiniGameId) {
		this.previousMiniGameId = previousMiniGameId;
	}

	public void setCloseSectionId(String cancelSectionId) {
		this.closeSectionId = cancelSectionId;
	}
	
	/**
	 * @return the useSwipeNavigation
	 */
	public boolean getUseSwipeNavigation() {
		// The getters for all three flags use a get prefix rather than is.
		return useSwipeNavigation;
	}

	/**
	 * @param useSwipeNavigation the useSwipeNavigation to set
	 */
	public void setUseSwipeNavigation(boolean useSwipeNavigation) {
		this.useSwipeNavigation = useSwipeNavigation;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	public boolean getAutoNext() {
		return autoNext;
	}

	public void setAutoNext(boolean autoNext) {
		this.autoNext = autoNext;
	}
	
}

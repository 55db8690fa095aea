/*
 * Holds the attributes of a TEST_LOGIC element: two int times, several boolean flags, and level,
 * part, section and mini-game strings. Every attribute is optional, and Simple XML sets only the
 * ones present in the element.
 */
package es.lordeza.kheiron.test.models;

import es.lordeza.kheiron.common.models.LogicDto;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "TEST_LOGIC")
public class TestLogicDto extends LogicDto implements Serializable {
	
	/**
	 * Fixed so that serialized instances stay readable as long as the class stays compatible.
	 */
	private static final long serialVersionUID = -1551080379942506369L;
	
	/**
	 * Absent attributes keep Java defaults: 0 for the two ints, false for the flags and null for
	 * the strings. A 0 here therefore can't be told apart from an explicit 0 in the XML.
	 */
	@Attribute(name = "testTime", required = false)
	private int testTime;
	/**
	 * Shares the attribute name questionTime with QUESTION elements, but the two are separate
	 * fields read from different elements.
	 */
	@Attribute(name = "questionTime", required = false)
	private int questionTime;
	/**
	 * Boolean attributes are parsed from true or false text; absent ones stay false.
	 */
	@Attribute(name = "continueOnFail", required = false)
	private boolean continueOnFail;
	
	@Attribute(name = "autoStart", required = false)
	private boolean autoStart;
	
	/**
	 * Kept as raw strings; nothing here checks their values.
	 */
	@Attribute(name = "level", required = false)
	private String level;
	@Attribute(name = "part", required = false)
	private String part;
	
	@Attribute(name = "startQuestionTimeAfterAudio", required = false)
	private boolean startQuestionTimeAfterAudio;
	
	/**
	 * These four strings stay null when their attributes are absent.
	 */
	@Attribute(name = "sectionOnFinished", required = false)
	private String sectionOnFinished;
	@Attribute(name = "sectionOnCanceled", required = false)
	private String sectionOnCanceled;
	@Attribute(name = "miniGameOnFinished", required = false)
	private String miniGameOnFinished;
	@Attribute(name = "miniGameOnCanceled", required = false)
	private String miniGameOnCanceled;

	public int getTestTime() {
		return testTime;
	}

	public void setTestTime(int testTime) {
		this.testTime = testTime;
	}

	public int getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(int questionTime) {
		this.questionTime = questionTime;
	}

	public boolean getContinueOnFail() {
		return continueOnFail;
	}

	public void setContinueOnFail(boolean continueOnFail) {
		this.continueOnFail = continueOnFail;
	}

	public boolean getAutoStart() {
		return autoStart;
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public boolean getStartQuestionTimeAfterAudio() {
		return startQuestionTimeAfterAudio;
	}

	public void setStartQuestionTimeAfterAudio(boolean startQuestionTimeAfterAudio) {
		this.startQuestionTimeAfterAudio = startQuestionTimeAfterAudio;
	}

	public String getSectionOnFinished() {
		return sectionOnFinished;
	}

	public void setSectionOnFinished(String sectionOnFinished) {
		this.sectionOnFinished = sectionOnFinished;
	}

	public String getSectionOnCanceled() {
		return sectionOnCanceled;
	}

	public void setSectionOnCanceled(String sectionOnCanceled) {
		this.sectionOnCanceled = sectionOnCanceled;
	}

	public String getMiniGameOnFinished() {
		return miniGameOnFinished;
	}

	public void setMiniGameOnFinished(String miniGameOnFinished) {
		this.miniGameOnFinished = miniGameOnFinished;
	}

	public String getMiniGameOnCanceled() {
		return miniGameOnCanceled;
	}

	public void setMiniGameOnCanceled(String miniGameOnCanceled) {
		this.miniGameOnCanceled = miniGameOnCanceled;
	}

}

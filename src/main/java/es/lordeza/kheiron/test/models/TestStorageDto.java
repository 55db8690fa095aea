/*
 * Stores a test's progress as a tree: an elapsed time plus question results and nested test
 * results, each kept in a map under its own id.
 */
package es.lordeza.kheiron.test.models;

import java.util.HashMap;
import java.util.Map;

public class TestStorageDto extends StorageItemDto {

	private static final long serialVersionUID = -4906378226092378970L;

	private long elapsedTime = 0;
	
	/**
	 * A HashMap keeps no insertion order. Adding a second entry with an existing id replaces the
	 * first.
	 */
	private Map<String, QuestionStorageDto> questionStorages;
	private Map<String, TestStorageDto> testStorages;
	
	public TestStorageDto(String id)
	{
		super(id);
		
		questionStorages = new HashMap<String, QuestionStorageDto>();
		testStorages = new HashMap<String, TestStorageDto>();
	}

	public void addQuestion(QuestionStorageDto question) {
		questionStorages.put(question.getId(), question);
	}
	
	/**
	 * Returns null for an unknown id. Only this level is searched, not nested tests.
	 */
	public QuestionStorageDto getQuestion(String questionId)
	{
		return questionStorages.get(questionId);
	}

	public Map<String, QuestionStorageDto> getQuestionStorages() {
		return questionStorages;
	}
	
	/**
	 * Replacing the map drops every result added so far.
	 */
	public void setQuestionStorages(Map<String, QuestionStorageDto> questionStorages) {
		this.questionStorages = questionStorages;
	}
	
	public void addTest(TestStorageDto test) {
		testStorages.put(test.getId(), test);
	}
	
	public TestStorageDto getTest(String testId)
	{
		return testStorages.get(testId);
	}

	public Map<String, TestStorageDto> getTestStorages() {
		return testStorages;
	}
	
	public void setTestStorages(Map<String, TestStorageDto> testStorages) {
		this.testStorages = testStorages;
	}
	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	
}

/*
 * Records a question's outcome: the chosen answer ids, a correctness flag and an elapsed time,
 * under the id passed to the constructor.
 */
package es.lordeza.kheiron.test.models;

import java.util.ArrayList;

public class QuestionStorageDto extends StorageItemDto  {

	
	private static final long serialVersionUID = 636956426930586504L;

	private boolean isCorrect;
	private long elapsedTime = 0; 
	
	private ArrayList<String> answerIds;

	public QuestionStorageDto(String id)
	{
		super(id);
		answerIds = new ArrayList<String>();
	}
	
	public boolean isCorrect() {
		return isCorrect;
	}

	public void setCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}

	public void addMultipleAnswer(String answerId)
	{
		answerIds.add(answerId);
	}
	
	/**
	 * Replaces any earlier choice. After addMultipleAnswer("a") and addMultipleAnswer("b"), a call
	 * with "c" leaves just ["c"]. addMultipleAnswer appends and keeps duplicates.
	 */
	public void addUniqueAnswer(String answerId)
	{
		if (answerIds.size() > 0)
			answerIds.clear();
		answerIds.add(answerId);
	}
	
	public ArrayList<String> getAnswerIds() {
		return answerIds;
	}

	public void setAnswerIds(ArrayList<String> answerIds) {
		this.answerIds = answerIds;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
	
	
}

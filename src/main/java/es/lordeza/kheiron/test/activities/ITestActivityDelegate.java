/*
 * Contract through which TestActivity reaches whatever runs the test. Through it the activity
 * saves each question's result, steps through questions, reads position and count, and jumps to
 * sections, tests or mini games. It also cancels, finishes or pauses the test.
 */
package es.lordeza.kheiron.test.activities;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.test.models.QuestionDto;
import es.lordeza.kheiron.test.models.QuestionStorageDto;

public interface ITestActivityDelegate {

	public void storeQuestionStorage(QuestionStorageDto testQuestionStorage);
	
	public void goToTest (String testId, EAnimationHelper animation);
	
	public void goToSection (String sectionId, EAnimationHelper animation);

	public void goToMiniGame (String miniGameId, EAnimationHelper animation);
	
	/**
	 * TestActivity treats a null result as meaning no question is left.
	 */
	public QuestionDto getNextQuestion();
	
	public QuestionDto getPreviousQuestion();
	
	public QuestionStorageDto getQuestionStorage();
	
	public int getCurrentQuestionPosition();
	
	public int getTotalQuestions();
	
    public void cancelTest();
	
	public void finishTest();
	
	public void pauseTest();

}

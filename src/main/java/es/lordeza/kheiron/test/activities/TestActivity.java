package es.lordeza.kheiron.test.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ViewFlipper;

import es.lordeza.kheiron.R;
import es.lordeza.kheiron.common.activities.KheironActivity;
import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.TestConstants;
import es.lordeza.kheiron.test.managers.TestsContext;
import es.lordeza.kheiron.test.models.AnswerDto;
import es.lordeza.kheiron.test.models.QuestionDto;
import es.lordeza.kheiron.test.models.QuestionStorageDto;
import es.lordeza.kheiron.test.models.TestLogicDto;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.Utils;

/**
 * Screen that shows one question at a time, stores the user's answer and counts question and test
 * time.
 */
public class TestActivity extends KheironActivity {

	protected TestLogicDto testLogic;
	protected TestStorageDto testStorage;
	
	protected long testElapsedTime = 0;
	protected long questionElapsedTime = 0;
	
	protected Handler handler = new Handler();
	protected Runnable testTimeRunnable;
	protected Runnable questionTimeRunnable;
	/*
	 * Protected properties
	 */

	protected View currentContainer;
	
	protected ViewFlipper viewFlipper;
	
	protected ITestActivityDelegate delegate;

	protected QuestionDto currentQuestion;
	
	protected QuestionStorageDto questionStorage;

	protected boolean isResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which fills currentQuestion and questionStorage through
		// loadData; with no question left to show the results have ended and nothing is marked.
		if(currentQuestion != null)
			markAnswers();
		

		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Audio starts on its own only when autoStart is set; question time starts now unless it
		// must wait for the audio to end.
		if(testLogic.getAutoStart())
			startAudio();
		if(!testLogic.getStartQuestionTimeAfterAudio())
			startQuestionTime();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Timers stop before storing so the saved storage holds the elapsed times up to the pause.
		stopQuestionTime();
		stopTestTime();
		
		
		if(currentQuestion != null){
			//Si es pregunta de ejemplo no guardamos respuesta!
			if(!currentQuestion.isExample())
				delegate.storeQuestionStorage(questionStorage);

			delegate.pauseTest();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes counting from the stored times rather than from zero.
		continueQuestionTime();
		continueTestTime();
	}
	
	@Override
	public void onBackPressed() {
		// Vacío, la opción de back no debe funcionar mientras se muestra el test
	}

	/*
	 * Overrides
	 */

	@Override
	protected void loadData() {
		Bundle b = getIntent().getExtras();
		
		// The delegate is fetched by key from TestsContext, since the delegate object itself is
		// not passed in the extras.
		long delegateKey = b.getLong(TestConstants.IntentExtraKeyTestManagerId);
		delegate = TestsContext.getInstance().getTestActivityDelegate(delegateKey);

		currentQuestion = (QuestionDto) b.getSerializable(TestConstants.IntentExtraKeyQuestion);
		testLogic = (TestLogicDto)b.getSerializable(TestConstants.IntentExtraKeyTestLogic);
		isResult = b.getBoolean(TestConstants.IntentExtraKeyIsResult);
		testStorage = (TestStorageDto)b.getSerializable(TestConstants.IntentExtraKeyTestStorage);
		
		// In result mode example questions are skipped; if no real question remains, the results
		// end as they do past the last question, and this screen closes with no resources.
		if (isResult) {
			// Evitar mostrar respuestas del test ejemplo, de momento la unica diferencia en el renderizado de respuestas del controlador es que un ejemplo no almacena...
			while (currentQuestion != null && currentQuestion.isExample()) {
				currentQuestion = delegate.getNextQuestion();
			}
			if (currentQuestion == null) {
				delegate.finishTest();
				finish();
			}
		}
		
		questionStorage = delegate.getQuestionStorage();
		logic = testLogic;
		resources = currentQuestion != null ? currentQuestion.getResources() : null;

	}

	@Override
	protected void loadLayout() {
		super.loadLayout();
		int viewFlipperId = getResources().getIdentifier(TestConstants.VIEW_FLIPPER_ID, "id", getApplicationContext().getPackageName());
		if(viewFlipperId == 0){
			// Without a viewFlipper id the error is only logged, and viewFlipper stays null.
			Utils.elog("Es necesario crear un ViewFlipper en el layout con id llamado viewFlipper");
		}else{
			viewFlipper = (ViewFlipper)findViewById(viewFlipperId);
		}
	}

	protected void resetAllImageButtons(){
		
	}
	
	protected void resetView(){
		resetAllImageButtons();
	}

	protected void markAnswers(){
		resetAllImageButtons();
		if(!currentQuestion.isExample()){
			markUserAnswer();
		}
		if(isResult)
			markCorrectAnswer();
	}

	protected void goToPreviousQuestion() {
		resetView();
		stopAudio();

		stopQuestionTime();
		if(!currentQuestion.isExample()){
			delegate.storeQuestionStorage(questionStorage);
		}

		currentQuestion = delegate.getPreviousQuestion();
		if (isResult) {
			// Evitar mostrar respuestas del test ejemplo, de momento la unica diferencia en el renderizado de respuestas del controlador es que un ejemplo no almacena...
			while (currentQuestion != null && currentQuestion.isExample()) {
				currentQuestion = delegate.getPreviousQuestion();
			}
		}
		// Going back past the first question cancels the test.
		if(currentQuestion == null){
			delegate.cancelTest();
		} else {

			questionStorage = delegate.getQuestionStorage();
			continueQuestionTime();

			resources = currentQuestion.getResources();

			loadVisualResources();
			// Right push animations show a move back; the next question uses left push.
			viewFlipper.setInAnimation(this, R.anim.push_right_in);
			viewFlipper.setOutAnimation(this, R.anim.push_right_out);
			// showNext is used in both directions, so the flipper only changes the visible child
			// while the new resources are already loaded.
			viewFlipper.showNext();

			loadAudios();
			if(testLogic.getAutoStart())
				startAudio();

			markAnswers();
		}
	}

	protected void goToNextQuestion() {
		resetView();
		stopAudio();

		if(currentQuestion != null){
			stopQuestionTime();
			//Si es pregunta de ejemplo no guardamos respuesta!
			if(!currentQuestion.isExample())
				delegate.storeQuestionStorage(questionStorage);
		}

		currentQuestion = delegate.getNextQuestion();
		// Reaching the end finishes the test instead of cancelling it.
		if(currentQuestion == null){
			delegate.finishTest();
		}else{

			questionStorage = delegate.getQuestionStorage();
			continueQuestionTime();

			resources = currentQuestion.getResources();

			loadVisualResources();

			viewFlipper.setInAnimation(this, R.anim.push_left_in);
			viewFlipper.setOutAnimation(this, R.anim.push_left_out);
			viewFlipper.showNext();

			loadAudios();
			if(testLogic.getAutoStart())
				startAudio();

			markAnswers();
		}
	}

	@Override
	protected void goToSection (String sectionId, EAnimationHelper animation){
		delegate.goToSection(sectionId, animation);
	}

	@Override
	protected void goToTest (String testID, EAnimationHelper animation){
		delegate.goToTest(testID, animation);
	}

	@Override
	public void goToMiniGame(String miniGameID, EAnimationHelper animation){
		delegate.goToMiniGame(miniGameID, animation);
	}

	@Override
	protected void buttonPushed(ButtonDto buttonRes, View v){
		super.buttonPushed(buttonRes, v);

		// Only buttons tied to an answer record a choice; the answer's correctness is stored, then
		// the screen moves straight on to the next question.
		if(!Utils.isNullOrEmpty(buttonRes.getAssociatedAnswer())){
			String answeredId = buttonRes.getAssociatedAnswer();
			
			for(AnswerDto answer : currentQuestion.getAnswers()){
				if(answer.getId().equals(answeredId)){
					questionStorage.setCorrect(answer.getIsCorrect());
				}
			}
			
			questionStorage.addUniqueAnswer(answeredId);
			
			markUserAnswer(answeredId);
			
			goToNextQuestion();
			
		}
	}
	
	protected void markUserAnswer(){
		// Only the first stored answer id is marked.
		if(questionStorage.getAnswerIds() != null && questionStorage.getAnswerIds().size() > 0 && questionStorage.getAnswerIds().get(0) != null)
			markUserAnswer(questionStorage.getAnswerIds().get(0));
	}
	
	protected void markUserAnswer(String answerId){
		
	}

	protected void markCorrectAnswer(){
		
	}

	public void previousQuestion(View v){
		goToPreviousQuestion();
	}

	public void nextQuestion(View v){
		goToNextQuestion();
	}
	
	@Override
	protected void audioDidFinish(MediaPlayer mediaPlayer){
		super.audioDidFinish(mediaPlayer);
		// Question time waits for audio only when startQuestionTimeAfterAudio is set.
		if(testLogic.getStartQuestionTimeAfterAudio())
			startQuestionTime();
	}
	
	/**
	 * Runnable para contar tiempo
	 */
	private void runQuestionTime(){
		// A loop still running, as the one onStart begins before onResume, stops first.
		handler.removeCallbacks(questionTimeRunnable);
		questionTimeRunnable = new Runnable() {
			
			@Override
			public void run() {
				// Adds one and reposts with a 1 ms delay, so the count is the number of runs,
				// which can fall behind real milliseconds.
				questionElapsedTime++;
				handler.postDelayed(this, 1);
			}
		};

		// The first tick runs at once on the calling thread.
		questionTimeRunnable.run();
		
	}
	
	/**
	 * Inicio del tiempo de las preguntas
	 */
	protected void startQuestionTime(){
		questionElapsedTime = 0;
		runQuestionTime();
	}
	
	/**
	 * Continua el tiempo de las preguntas
	 */
	protected void continueQuestionTime(){
		// Continuing starts from the time kept in the storage of the current question.
		questionElapsedTime = questionStorage.getElapsedTime();
		runQuestionTime();
	}
	
	/**
	 * Para el tiempo de las preguntas
	 */
	protected void stopQuestionTime(){
		handler.removeCallbacks(questionTimeRunnable);
		questionStorage.setElapsedTime(questionElapsedTime);
	}
	
	/**
	 * Runnable para contar tiempo total
	 */
	private void runTestTime(){
		
		testTimeRunnable = new Runnable() {
			
			@Override
			public void run() {
				testElapsedTime++;
				handler.postDelayed(this, 1);
			}
		};

		testTimeRunnable.run();
		
	}
	
	/**
	 * Inicio del tiempo total
	 */
	protected void startTestTime(){
		testElapsedTime = 0;
		runTestTime();
	}
	
	/**
	 * Continua el tiempo total
	 */
	protected void continueTestTime(){
		// The total test time is taken from testStorage, which comes from the intent extras.
		testElapsedTime = testStorage.getElapsedTime();
		runTestTime();
	}
	
	/**
	 * Para el tiempo total
	 */
	protected void stopTestTime(){
		handler.removeCallbacks(testTimeRunnable);
		testStorage.setElapsedTime(testElapsedTime);
	}

}

package es.lordeza.kheiron.test.managers;

import android.content.Intent;

import es.lordeza.kheiron.common.views.AnimationHelper;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.constants.TestConstants;
import es.lordeza.kheiron.test.activities.ITestActivityDelegate;
import es.lordeza.kheiron.test.activities.TestActivity;
import es.lordeza.kheiron.test.models.QuestionDto;
import es.lordeza.kheiron.test.models.QuestionStorageDto;
import es.lordeza.kheiron.test.models.TestDto;
import es.lordeza.kheiron.test.models.TestItemDto;
import es.lordeza.kheiron.test.models.TestLogicDto;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.Utils;

/**
 * Walks the items of one TestDto; an item that is itself a TestDto gets a child TestManager whose
 * delegate is this one, and questions are shown by launching a TestActivity.
 */
public class TestManager implements ITestManagerDelegate, ITestActivityDelegate {

	private int currentTestItemPosition;
	private TestItemDto currentTestItem;
	private TestDto currentTest;
	private TestLogicDto currentLogic;
	private EAnimationHelper currentDefaultAnimation;
	
	private ITestManagerDelegate testManagerDelegate;
	private TestStorageDto testStorage;
	/**
	 * Cleared when the child reports finish or cancel.
	 */
	private TestManager subTestManager;
	
	/**
	 * Establece el delegado.
	 * @param delegate
	 */
	public void setDelegate(ITestManagerDelegate delegate) {
		this.testManagerDelegate = delegate;
	}
	
	public TestDto getTest() {
		return this.currentTest;
	}
	
	/**
	 * Establece el test. Este debe haberse construido previamente.
	 * @param test
	 */
	public void setTest(TestDto test) {
		currentTest = test;
	}
	
	/**
	 * Indica parámetros acerca de la animación por defecto.
	 * @param animation
	 */
	public void setDefaultAnimation(EAnimationHelper animation) {
		this.currentDefaultAnimation = animation;
	}
	
	/**
	 * Función llamada para empezar el test. Es necesario llamar a esta función
	 * si se considera moverse por las preguntas
	 */
	public void initTest() {
		initTest(ETestMode.AT_START);
	}
	
	/**
	 * Función similar a initTest pero para comenzar desde el final.
	 */
	public void initTestAtEnd() {
		initTest(ETestMode.AT_END);
	}

	/**
	 * Inicia el modo continuar de un test previamente iniciado. Si el test
	 * no tiene ningún item respondido, se respomde al principio.
	 */
	public void continueTest() {
		initTest(ETestMode.CONTINUE);
	}
	
	/**
	 * Función privada que inicia en el modo indicado.
	 * @param testMode
	 */
	private void initTest(ETestMode testMode) {
		if (currentTest == null) {
			Utils.elog("El test no está inicializado!");
		} else if (currentTest.getTestItems().size() <= 0) {
			Utils.elog("El test no tiene elementos!");
		} else {
			// Without a delegate testStorage keeps whatever it held before; methods that read it
			// assume it is non-null.
			if (testManagerDelegate != null) {
				testStorage = testManagerDelegate.getTestStorage();
			}
			
			switch (testMode) {
			case AT_START:
				currentTestItemPosition = 0;
				break;
			case AT_END:
				currentTestItemPosition = currentTest.getTestItems().size() - 1;
				break;
			case CONTINUE:
				// CONTINUE stops at the first sub-test or non-example question with no stored
				// answer; if every item is answered the position ends on the last item.
				for (int i = 0  ; i < currentTest.getTestItems().size(); i++) {
					currentTestItemPosition = i;
					currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
					if (currentTestItem instanceof TestDto) {
						String testId = currentTestItem.getId();
						TestStorageDto subtestStorage = testStorage.getTest(testId);
						if (subtestStorage == null) {
							break;
						}
					} else if (currentTestItem instanceof QuestionDto && !((QuestionDto) currentTestItem).isExample()) {
						String questionId = currentTestItem.getId();
						QuestionStorageDto questionStorage = testStorage.getQuestion(questionId);
						if (questionStorage == null) {
							break;
						}
					}
				}
				break;
			}
			
			currentLogic = currentTest.getLogic();
			// The position is read back from the list here because the CONTINUE loop may have left
			// currentTestItem pointing elsewhere.
			currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
			loadTestItem(currentTestItem, testMode);
		}
	}
	
	@Override
	public int getTotalQuestions() {
		return currentTest.getTestItems().size();
	}
	
	/*
	 * Lanza la siguiente Activity del test
	 */
	private void loadTestItem(TestItemDto testItem, ETestMode testMode) {
		if (testItem instanceof TestDto) {
			subTestManager = new TestManager();
			subTestManager.setDelegate(this);
			subTestManager.setTest((TestDto) testItem);
			// Results mode is inherited by sub-tests so they also open their questions as results.
			if (showingResults) {
				subTestManager.showResults(testMode);
			} else {
				subTestManager.initTest(testMode);
			}
		} else if (testItem instanceof QuestionDto) {
			Class<? extends TestActivity> activityClass = null;
			if (testManagerDelegate != null) {
				// The activity class comes from the delegate chain, keyed by this test's logic
				// controller id; with no delegate or a null class nothing is launched.
				activityClass = testManagerDelegate.getTestActivityClass(currentLogic.getControllerClassId());
			}
			if (activityClass != null) {
				Intent intent = new Intent(MyApp.getAppContext(), activityClass);
				intent.putExtra(TestConstants.IntentExtraKeyQuestion, testItem);
				intent.putExtra(TestConstants.IntentExtraKeyTestLogic, currentLogic);
				// Registering returns the same id if this manager is already registered, so the
				// started activity can look this manager up again.
				long testManagerId = TestsContext.getInstance().addTestManager(this);
				intent.putExtra(TestConstants.IntentExtraKeyTestManagerId, testManagerId);
				intent.putExtra(TestConstants.IntentExtraKeyIsResult, showingResults);
				intent.putExtra(TestConstants.IntentExtraKeyTestStorage, testStorage);
				// Required because the activity is started from the application context rather
				// than an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApp.getAppContext().startActivity(intent);
				
				if (currentDefaultAnimation != null && MyApp.getCurrentActivity() != null) {
					AnimationHelper.setAnimationAfterStart(intent, MyApp.getCurrentActivity(), currentDefaultAnimation);
				}
				if (MyApp.getCurrentActivity() != null) {
					// The previous screen is closed after launch so back navigation is driven by
					// this manager rather than the activity stack.
					MyApp.getCurrentActivity().finish();
				}
			}
		} else {
			// An item that is neither a sub-test nor a question ends the whole test.
			finishTest();
		}
	}

	private boolean showingResults;
	
	/**
	 * Función para mostrar los resultados del test
	 */
	public void showResults() {
		showResults(ETestMode.AT_START);
	}
	
	/**
	 * Función similar a showResults pero para comenzar desde el final.
	 */
	public void showResultsAtEnd() {
		showResults(ETestMode.AT_END);
	}
	
	private void showResults(ETestMode testMode) {
		showingResults = true;
		initTest(testMode);
	}
	
	/**
	 * Función llamada al terminar una pregunta para que el test conozca cuál será la siguiente pregunta.
	 */
	public QuestionDto getNextQuestion() {
		QuestionDto nextQuestion = null;
		if (currentTestItemPosition + 1 < currentTest.getTestItems().size()) {
			currentTestItemPosition++;
			currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
			// Casts without checking: a sub-test item at the next position throws
			// ClassCastException; navigation into sub-tests goes through finishTestManager
			// instead.
			nextQuestion = (QuestionDto) currentTestItem;
		}
		return nextQuestion;
	}
	
	public QuestionDto getPreviousQuestion() {
		QuestionDto previousQuestion = null;
		if (currentTestItemPosition - 1 >= 0) {
			currentTestItemPosition--;
			currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
			previousQuestion = (QuestionDto) currentTestItem;
		}
		return previousQuestion;
	}
	
	/**
	 * Función llamada cuando se desea cancelar un Test.
	 */
	public void cancelTest() {
		if (testManagerDelegate != null) {
			testManagerDelegate.storeTestStorage(testStorage);
			testManagerDelegate.cancelTestManager();
		}
	}
	
	/**
	 * Función llamada cuando se desea terminar un Test.
	 */
	public void finishTest() {
		if (testManagerDelegate != null) {
			testManagerDelegate.storeTestStorage(testStorage);
			testManagerDelegate.finishTestManager();
		}
	}
	
	/**
	 * Función llamada cuando se desea abandonar el Test. Sirve para que se pueda continuar en otro momento
	 */
	public void pauseTest() {
		if (testManagerDelegate != null) {
			testManagerDelegate.storeTestStorage(testStorage);
			testManagerDelegate.pauseTestManager();
		}
	}

	public void storeQuestionStorage(QuestionStorageDto questionStorage) {
		testStorage.addQuestion(questionStorage);
	}
	
	public QuestionStorageDto getQuestionStorage() {
		// Returns a new empty storage for an unanswered question without adding it; callers must
		// pass it to storeQuestionStorage to keep it.
		QuestionStorageDto tempQuestionStorage = testStorage.getQuestion(currentTestItem.getId());
		if (tempQuestionStorage == null) {
			tempQuestionStorage = new QuestionStorageDto(currentTestItem.getId());
		}
		return tempQuestionStorage;
	}
	
	public int getCurrentQuestionPosition() {
		return currentTestItemPosition;
	}
	
	/**
	 * Función llamada cuando se desea continuar con otra sección de las contenidas en el test definido en el xml
	 * @param sectionID
	 * @param animation
	 */
	@Override
	public void goToSection(String sectionID, EAnimationHelper animation) {
		if (testManagerDelegate != null) {
			testManagerDelegate.goToSection(sectionID, animation);
		}
	}
	
	/**
	 * Función llamada cuando se desea continuar con otro test de los contenidos en el xml
	 * @param id
	 * @param animation
	 */
	@Override
	public void goToTest(String id, EAnimationHelper animation) {
		if (testManagerDelegate != null) {
			testManagerDelegate.goToTest(id, animation);
		}
	}
	
	/**
	 * Función llamada para ir al minigameID específicado
	 * @param miniGameID
	 * @param animation
	 */
	@Override
	public void goToMiniGame(String miniGameID, EAnimationHelper animation) {
		if (testManagerDelegate != null) {
			testManagerDelegate.goToMiniGame(miniGameID, animation);
		}
	}
	
	@Override
	public Class<? extends TestActivity> getTestActivityClass(String typeID) {
		return testManagerDelegate != null ? testManagerDelegate.getTestActivityClass(typeID) : TestActivity.class;
	}
	
	@Override
	public void cancelTestManager() {
		subTestManager = null;
	
		// When a child is cancelled, step back and open the previous item from its end; at the
		// first item cancellation propagates upward.
		if (currentTestItemPosition - 1 >= 0) {
			currentTestItemPosition--;
			currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
			loadTestItem(currentTestItem, ETestMode.AT_END);
		} else {
			cancelTest();
		}
	}
	
	@Override
	public void finishTestManager() {
		subTestManager = null;

		// When a child finishes, advance and open the next item from its start; after the last
		// item this test finishes too.
		if (currentTestItemPosition + 1 < currentTest.getTestItems().size()) {
			currentTestItemPosition++;
			currentTestItem = currentTest.getTestItems().get(currentTestItemPosition);
			loadTestItem(currentTestItem, ETestMode.AT_START);
		} else {
			finishTest();
		}
	}

	public void pauseTestManager() {
		if (testManagerDelegate != null) {
			testManagerDelegate.storeTestStorage(testStorage);
			testManagerDelegate.pauseTestManager();
		}
	}

	@Override
	public void storeTestStorage(TestStorageDto testStorage) {
		// Called by the child manager: its storage is merged into this test's storage.
		this.testStorage.addTest(testStorage);
	}

	@Override
	public TestStorageDto getTestStorage() {
		// Gives a child its previously saved storage, or a new one keyed by the sub-test id when
		// none exists.
		TestStorageDto tempTestStorage = testStorage.getTest(currentTestItem.getId());
		if (tempTestStorage == null) {
			tempTestStorage = new TestStorageDto(currentTestItem.getId());
		}
		return tempTestStorage;
	}
	
	/**
	 * Enum para indicar la forma en que debe comenzar el TestManager al ser iniciado.
	 */
	private enum ETestMode {
		/**
		 * Comenzar mostrando el primer elemento contenido en él.
		 */
		AT_START,
		
		/**
		 * Comenzar mostrando el último elemento contenido en él.
		 */
		AT_END,
		
		/**
		 * Continuar dónde se lo dejó.
		 */
		CONTINUE;
	}
}

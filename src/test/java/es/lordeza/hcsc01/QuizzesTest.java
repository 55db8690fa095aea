/*
 * Robolectric tests of the quizzes: they answer questions by tapping buttons, follow the screen
 * dump headings that name the activity, the test and the question, and read back what
 * UserDataTestManager saved. Several tests build a TestManager of their own to show results,
 * continue or start at the end, then follow the activity it opens. Timing checks let time pass
 * between answers with host.waitFor.
 */
package es.lordeza.hcsc01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.TextView;

import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.kheiron.test.activities.TestActivity;
import es.lordeza.kheiron.test.managers.TestManager;
import es.lordeza.kheiron.test.managers.TestResourceManager;
import es.lordeza.kheiron.test.managers.UserDataTestManager;
import es.lordeza.kheiron.test.models.QuestionDto;
import es.lordeza.kheiron.test.models.QuestionStorageDto;
import es.lordeza.kheiron.test.models.TestDto;
import es.lordeza.kheiron.test.models.TestItemDto;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.StorageHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizzesTest {

	@Rule
	public AppHost host = new AppHost();

	private String heading() {
		return host.screen().lines().findFirst().get();
	}

	private boolean shown(String id) {
		return host.find(id).isShown();
	}

	/**
	 * Reads after AppHost.reset, which the tests use to begin a new run, so the storage returned
	 * is what was saved.
	 */
	private static TestStorageDto stored(String testId) {
		AppHost.reset();
		return UserDataTestManager.getInstance().getTestStorage(testId);
	}

	@Test
	public void subclassQuizShowsTheChosenAnswerThenTheNextQuestion() {
		host.start();
		host.tap("btnQuiz");
		assertEquals("== TestSubclassActivity test quizSubclass question colours", heading());
		// The question's own player is kept to prove that answering swaps in a different one that
		// is playing.
		MediaPlayer questionAudio = (MediaPlayer) AppHost.readField(host.activity(), "currentMediaPlayer");

		// Answering shows only the chosen answer's text, locks all three answer buttons and plays
		// that answer's audio.
		host.tap("btnTest2");
		assertTrue(shown("answerLayout"));
		assertEquals("Blue: right!", ((TextView) host.find("textViewAnswerB")).getText().toString());
		assertTrue(shown("textViewAnswerB"));
		assertFalse(shown("textViewAnswerA"));
		for (String button : Arrays.asList("btnTest1", "btnTest2", "btnTest3"))
			assertFalse(host.find(button).isEnabled());
		MediaPlayer answerAudio = (MediaPlayer) AppHost.readField(host.activity(), "currentMediaPlayer");
		assertNotSame(questionAudio, answerAudio);
		assertTrue(answerAudio.isPlaying());

		// Next resets the screen for the following question, with the answer layout and next
		// button hidden and the answers enabled again; after the last question the quiz returns to
		// the main section.
		host.tap("btnNext");
		assertEquals("== TestSubclassActivity test quizSubclass question shapes", heading());
		assertFalse(shown("answerLayout"));
		assertFalse(shown("btnNext"));
		assertTrue(host.find("btnTest1").isEnabled());

		host.tap("btnTest1");
		host.tap("btnNext");
		assertEquals("== SectionActivity section main", heading());
	}

	@Test
	public void plainQuizRecordsTheAnswersButNotTheExampleAndSavesThemAtTheEnd() {
		host.start();
		Activity quiz = host.tap("btnPlainQuiz");
		assertEquals(TestActivity.class, quiz.getClass());
		// The quiz opens on an example question, which is answered like the others but is not
		// stored.
		assertEquals("== TestActivity test quizPlain question example", heading());

		host.tap("btnAnswerA");
		assertEquals("== TestActivity test quizPlain question sky", heading());
		host.tap("btnAnswerA");
		host.tap("btnAnswerA");
		assertEquals("== SectionActivity section main", heading());

		// The answers are written to test_storages.dat; A is right for sky, while the same A given
		// to grass is wrong.
		assertTrue(StorageHelper.existFile("test_storages.dat"));
		TestStorageDto storage = stored("quizPlain");
		assertNull(storage.getQuestion("example"));
		assertTrue(storage.getQuestion("sky").isCorrect());
		assertEquals(Arrays.asList("A"), storage.getQuestion("sky").getAnswerIds());
		assertFalse(storage.getQuestion("grass").isCorrect());

		// a new run that saves another quiz before it reads any
		AppHost.reset();
		// Saving quizParts first must not drop quizPlain, stored in the earlier run.
		UserDataTestManager.getInstance().saveTest(new TestStorageDto("quizParts"));
		assertNotNull(stored("quizPlain"));
	}

	@Test
	public void eachQuestionCountsOnlyItsOwnTime() {
		host.start();
		host.tap("btnPlainQuiz");
		host.tap("btnAnswerA");
		// 500 ms are spent on sky: its time lands between 500 and 750 ms, and grass, answered at
		// once, stays under 500 ms, so no question takes on another's time.
		host.waitFor(500);

		host.tap("btnAnswerA");
		host.tap("btnAnswerA");

		TestStorageDto storage = stored("quizPlain");
		long sky = storage.getQuestion("sky").getElapsedTime();
		assertTrue("sky " + sky, sky >= 500 && sky < 750);
		assertTrue(storage.getQuestion("grass").getElapsedTime() < 500);
	}

	@Test
	public void previousQuestionFromTheFirstCancelsTheQuiz() {
		host.start();
		host.tap("btnPlainQuiz");

		// Previous on the first question leaves the quiz for the gallery section, not the main
		// one.
		host.tap("btnPrevious");

		assertEquals("== SectionActivity section gallery", heading());
	}

	/**
	 * quizParts holds two subtests that run in order; each answer is stored under its subtest
	 * inside the quizParts storage.
	 */
	@Test
	public void subTestsRunOneAfterAnotherAndStoreInTheParent() {
		host.start();
		KheironManager.getInstance().goToTest("quizParts", null);
		host.follow();
		assertEquals("== TestActivity test partOne question partOneQuestion", heading());

		host.tap("btnAnswerA");
		assertEquals("== TestActivity test partTwo question partTwoQuestion", heading());
		host.tap("btnAnswerB");
		assertEquals("== SectionActivity section main", heading());

		TestStorageDto storage = stored("quizParts");
		assertTrue(storage.getTest("partOne").getQuestion("partOneQuestion").isCorrect());
		assertTrue(storage.getTest("partTwo").getQuestion("partTwoQuestion").isCorrect());
	}

	@Test
	public void pausingTheQuizKeepsTheElapsedTimes() {
		host.start();
		host.tap("btnPlainQuiz");
		host.tap("btnAnswerA");
		host.waitFor(500);

		// Pausing mid-question saves the time spent so far, both in the stored quiz and in the
		// activity's testStorage field.
		host.controller().pause();

		assertTrue(stored("quizPlain").getQuestion("sky").getElapsedTime() >= 500);
		assertTrue(((TestStorageDto) AppHost.readField(host.activity(), "testStorage")).getElapsedTime() >= 500);
	}

	@Test
	public void callerCanShowResultsContinueOrStartAtTheEnd() {
		host.start();
		// An earlier run answered sky with A, so sky counts as answered and grass is the first
		// open question.
		TestStorageDto earlier = new TestStorageDto("quizPlain");
		QuestionStorageDto sky = new QuestionStorageDto("sky");
		sky.addUniqueAnswer("A");
		earlier.addQuestion(sky);
		UserDataTestManager.getInstance().saveTest(earlier);
		KheironManager.getInstance().goToTest("quizPlain", null);
		host.follow();

		// showResults opens the answered sky question in result mode.
		startAnother().showResults();
		host.follow();
		assertEquals("== TestActivity test quizPlain question sky", heading());
		assertTrue((Boolean) AppHost.readField(host.activity(), "isResult"));

		// continueTest skips what is answered and opens grass, outside result mode.
		startAnother().continueTest();
		host.follow();
		assertEquals("== TestActivity test quizPlain question grass", heading());
		assertFalse((Boolean) AppHost.readField(host.activity(), "isResult"));

		// initTestAtEnd also opens grass, with sky as its previous question.
		TestManager manager = startAnother();
		manager.initTestAtEnd();
		host.follow();
		assertEquals("== TestActivity test quizPlain question grass", heading());
		QuestionDto previous = manager.getPreviousQuestion();
		assertEquals("sky", previous.getId());
	}

	@Test
	public void resultsWithOnlyExamplesLeftEndAtTheFinishSection() {
		host.start();
		KheironManager.getInstance().goToTest("quizPlain", null);
		host.follow();
		TestManager manager = startAnother();
		TestDto quiz = manager.getTest();
		// Cuts the quiz down to its first item, the example, keeping its logic; with only examples
		// to show, results go straight to the finish section, main here.
		manager.setTest(new TestDto(new ArrayList<TestItemDto>(quiz.getTestItems().subList(0, 1)), quiz.getLogic()));

		manager.showResults();
		host.follow();

		assertEquals("== SectionActivity section main", heading());
	}

	/**
	 * A fresh manager for quizPlain with KheironManager as delegate, so each scenario starts from
	 * its own state; the caller then follows the activity it opens.
	 */
	private TestManager startAnother() {
		TestManager manager = new TestManager();
		manager.setDelegate(KheironManager.getInstance());
		manager.setTest(TestResourceManager.getInstance().getTest("quizPlain"));
		return manager;
	}

	@Test
	public void questionButtonWithGoToTestStartsThatTest() {
		host.start();
		host.tap("btnPlainQuiz");

		// btnOther carries a goToTest, so it opens the first question of partOne in place of the
		// quiz.
		host.tap("btnOther");

		assertEquals("== TestActivity test partOne question partOneQuestion", heading());
	}
}

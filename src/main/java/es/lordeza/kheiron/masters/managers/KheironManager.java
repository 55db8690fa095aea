/*
 * Lazily created singleton that links sections, tests and mini-games to their resource managers
 * and to the activity classes that show them. startKheiron builds a SectionsManager from
 * SectionResourceManager's sections and loads the main section. goToTest and goToMiniGame each
 * build a fresh manager from the matching resource DTO, make this its delegate and start it. Only
 * one test manager and one mini-game manager are held at a time, and the finish, cancel, storage
 * and activity-class callbacks read those fields, so they rely on the matching goTo call having
 * run first. Activity classes come from maps filled by the add...Subclass methods, with built-in
 * or generic classes as the fallback.
 */
package es.lordeza.kheiron.masters.managers;

import android.util.Log;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.kheiron.minigames.games.differences.DifferencesActivity;
import es.lordeza.kheiron.minigames.games.differences.DifferencesDto;
import es.lordeza.kheiron.minigames.games.hangman.HangmanActivity;
import es.lordeza.kheiron.minigames.games.hangman.HangmanDto;
import es.lordeza.kheiron.minigames.games.puzzle.PuzzleActivity;
import es.lordeza.kheiron.minigames.games.puzzle.PuzzleDto;
import es.lordeza.kheiron.minigames.games.pyramidword.PyramidWordDto;
import es.lordeza.kheiron.minigames.games.pyramidword.PyramidWordMiniGameActivity;
import es.lordeza.kheiron.minigames.games.wordsearch.WordSearchActivity;
import es.lordeza.kheiron.minigames.games.wordsearch.WordSearchDto;
import es.lordeza.kheiron.minigames.managers.IMiniGameManagerDelegate;
import es.lordeza.kheiron.minigames.managers.MiniGameManager;
import es.lordeza.kheiron.minigames.managers.MiniGameResourceManager;
import es.lordeza.kheiron.minigames.models.MiniGameDto;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.kheiron.sections.managers.ISectionsManagerDelegate;
import es.lordeza.kheiron.sections.managers.SectionResourceManager;
import es.lordeza.kheiron.sections.managers.SectionsManager;
import es.lordeza.kheiron.sections.models.SectionDto;
import es.lordeza.kheiron.test.activities.TestActivity;
import es.lordeza.kheiron.test.managers.ITestManagerDelegate;
import es.lordeza.kheiron.test.managers.TestManager;
import es.lordeza.kheiron.test.managers.TestResourceManager;
import es.lordeza.kheiron.test.managers.UserDataTestManager;
import es.lordeza.kheiron.test.models.TestDto;
import es.lordeza.kheiron.test.models.TestStorageDto;
import es.lordeza.mnsframework.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Master que hace de enlace entre los recursos del proyecto y los managers de las distintas partes de
 * la aplicación.
 */
public class KheironManager implements ISectionsManagerDelegate, ITestManagerDelegate, IMiniGameManagerDelegate {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static KheironManager instance = null;

    /**
     * Each map is keyed by type ID and is filled only through the matching add...Subclass method.
     */
    private Map<String, Class<? extends SectionActivity>> sectionActivitySubclasses;//Clases de activity personalizadas
    private Map<String, Class<? extends TestActivity>> testActivitySubclasses;
    private Map<String, Class<? extends MiniGameActivity>> miniGameActivitySubclasses;
    /**
     * Null until startKheiron runs, so goToSection depends on startKheiron having been called.
     */
    private SectionsManager currentSectionManager;
    /**
     * Set by goToMiniGame; goToMiniGame replaces it, and finishMiniGame and cancelMiniGame clear
     * it when leaving for a section.
     */
    private MiniGameManager currentMiniGameManager;
    /**
     * Set by goToTest and cleared by finishTestManager and cancelTestManager.
     */
    private TestManager currentTestManager;
    /**
     * Cache of the last storage loaded or stored for the current test.
     */
    private TestStorageDto currentTestStorage;

    private KheironManager() {
        sectionActivitySubclasses = new HashMap<>();
        testActivitySubclasses = new HashMap<>();
        miniGameActivitySubclasses = new HashMap<>();
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized KheironManager getInstance() {
        if (instance == null)
            instance = new KheironManager();
        return instance;
    }

    private void loadSections() {
        // Any previous sections manager is replaced. The delegate is set before the sections are
        // passed in, so the new manager can already call back into this class.
        currentSectionManager = new SectionsManager();
        currentSectionManager.setDelegate(this);
        Map<String, SectionDto> sections = SectionResourceManager.getInstance().getSections();
        currentSectionManager.setSections(sections);
    }

    //Desde aquí se dispara todo
    public void startKheiron() {
        loadSections();
        currentSectionManager.loadMainSection();
    }

    /**
     * HashMap.put, so registering the same ID again replaces the earlier class.
     */
    public void addSectionActivitySubclass(String subclassID, Class<? extends SectionActivity> classType) {
        sectionActivitySubclasses.put(subclassID, classType);
    }

    public void addTestActivitySubclass(String subclassID, Class<? extends TestActivity> classType) {
        testActivitySubclasses.put(subclassID, classType);
    }

    public void addMiniGameActivitySubclass(String subclassID, Class<? extends MiniGameActivity> classType) {
        miniGameActivitySubclasses.put(subclassID, classType);
    }

    @Override
    public void goToSection(String sectionID, EAnimationHelper animation) {
        currentSectionManager.goToSection(sectionID, animation);
    }

    @Override
    public void goToTest(String testID, EAnimationHelper animation) {
        TestDto test = TestResourceManager.getInstance().getTest(testID);
        // Each call builds a new manager and drops the previous one without finishing it. initTest
        // comes last, once the delegate, test and default animation are set.
        currentTestManager = new TestManager();
        currentTestManager.setDelegate(this);
        currentTestManager.setTest(test);
        currentTestManager.setDefaultAnimation(animation);
        currentTestManager.initTest();
    }

    @Override
    public void goToMiniGame(String miniGameID, EAnimationHelper animation) {
        MiniGameDto miniGame = MiniGameResourceManager.getInstance().getMiniGame(miniGameID);
        // Built the same way as in goToTest. currentMiniGameManager is assigned before
        // startMiniGame, so getMiniGameActivityClass can read the mini-game during startup.
        currentMiniGameManager = new MiniGameManager();
        currentMiniGameManager.setDelegate(this);
        currentMiniGameManager.setMiniGame(miniGame);
        currentMiniGameManager.setDefaultAnimation(animation);
        currentMiniGameManager.startMiniGame();
    }

    @Override
    public Class<? extends SectionActivity> getSectionActivityClass(String typeID) {
        // An ID with no registered class falls back to the generic SectionActivity. For example,
        // an unknown "custom" ID gives SectionActivity.class.
        Class<? extends SectionActivity> activitySubclass = sectionActivitySubclasses.get(typeID);
        if (activitySubclass == null)
            activitySubclass = SectionActivity.class;//Si no se la pasamos este activity genérico como último recurso
        return activitySubclass;
    }

    @Override
    public Class<? extends MiniGameActivity> getMiniGameActivityClass(String typeID) {

        // A class registered for typeID always wins. Otherwise the choice depends on the runtime
        // class of the current mini-game.
        Class<? extends MiniGameActivity> activitySubclass = miniGameActivitySubclasses.get(typeID);
        if (activitySubclass == null) {

            //Ahora buscamos en nuestras implementaciones
            Class<? extends MiniGameDto> miniGameDtoSubclass = currentMiniGameManager.getMiniGame().getClass();

            // equals compares exact classes, so a subclass of PuzzleDto does not match here and
            // falls through to the generic activity.
            if (miniGameDtoSubclass.equals(PuzzleDto.class))
                activitySubclass = PuzzleActivity.class;
            else if (miniGameDtoSubclass.equals(WordSearchDto.class))
                activitySubclass = WordSearchActivity.class;
            else if (miniGameDtoSubclass.equals(HangmanDto.class))
                activitySubclass = HangmanActivity.class;
            else if (miniGameDtoSubclass.equals(PyramidWordDto.class))
                activitySubclass = PyramidWordMiniGameActivity.class;
            else if (miniGameDtoSubclass.equals(DifferencesDto.class))
                activitySubclass = DifferencesActivity.class;
            else {
                Log.e(getClass().getName(), "Lanzando activity genérica por no encontrar una para:"
                        + miniGameDtoSubclass.getName());
                activitySubclass = MiniGameActivity.class;//Si no hay la pasamos este activity genérico como último recurso
            }

        }

        return activitySubclass;
    }

    @Override
    public void finishMiniGame() {

        // Both targets are read before any navigation, because a later goToMiniGame replaces
        // currentMiniGameManager.
        String sectionID = currentMiniGameManager.getMiniGame().getSectionOnFinished();
        String miniGameID = currentMiniGameManager.getMiniGame().getMiniGameOnFinished();

        // A section target takes precedence over a mini-game target. If both are null or empty,
        // nothing happens and the current manager is kept.
        if (!Utils.isNullOrEmpty(sectionID)) {
            goToSection(sectionID, null);
            // Cleared only after goToSection has used it. In the mini-game branch, goToMiniGame
            // replaces the manager instead.
            currentMiniGameManager = null;
        } else if (!Utils.isNullOrEmpty(miniGameID)) {
            goToMiniGame(miniGameID, null);
        }
    }

    @Override
    public void cancelMiniGame() {

        // Same precedence as finishMiniGame, but using the targets set for cancellation.
        String sectionID = currentMiniGameManager.getMiniGame().getSectionOnCanceled();
        String miniGameID = currentMiniGameManager.getMiniGame().getMiniGameOnCanceled();

        if (!Utils.isNullOrEmpty(sectionID)) {
            goToSection(sectionID, null);
            currentMiniGameManager = null;
        } else if (!Utils.isNullOrEmpty(miniGameID)) {
            goToMiniGame(miniGameID, null);
        }
    }

    @Override
    public Class<? extends TestActivity> getTestActivityClass(String typeID) {
        // Same fallback as getSectionActivityClass, with TestActivity as the generic class.
        Class<? extends TestActivity> activitySubclass = testActivitySubclasses.get(typeID);
        if (activitySubclass == null)
            activitySubclass = TestActivity.class;//Si no se la pasamos este activity genérico como último recurso
        return activitySubclass;
    }

    @Override
    public void finishTestManager() {

        //Cuando se finalice un manager de test navegamos a su sección y borramos los storage para el
        //siguiente test
        String sectionID = currentTestManager.getTest().getLogic().getSectionOnFinished();
        // Navigation happens only if a section is set, but the storage and manager below are
        // cleared in every case. This leaves no current test afterwards.
        if (!Utils.isNullOrEmpty(sectionID))
            goToSection(sectionID, null);
        //Nos cargamos las referencias y esperamos al garbage collector
        currentTestStorage = null;
        currentTestManager = null;

    }

    @Override
    public void cancelTestManager() {

        //Cuando se cancele un manager de test navegamos a su sección y borramos los storage para el
        //siguiente test
        String sectionID = currentTestManager.getTest().getLogic().getSectionOnCanceled();
        // Same as finishTestManager, but with the section set for cancellation.
        if (!Utils.isNullOrEmpty(sectionID))
            goToSection(sectionID, null);
        //Nos cargamos las referencias y esperamos al garbage collector
        currentTestStorage = null;
        currentTestManager = null;

    }

    @Override
    public void pauseTestManager() {
        //todo not implemented yet
    }

    @Override
    public void storeTestStorage(TestStorageDto testStorage) {
        // Caches the storage in memory and also persists it through UserDataTestManager.
        currentTestStorage = testStorage;
        UserDataTestManager.getInstance().saveTest(testStorage);
    }

    @Override
    public TestStorageDto getTestStorage() {
        // Reloads from UserDataTestManager on every call, keyed by the current test's ID, and
        // replaces the cached value. If nothing has been saved for that ID, an empty
        // TestStorageDto with that ID is created instead.
        currentTestStorage = UserDataTestManager.getInstance().getTestStorage(currentTestManager.getTest().getId());
        if (currentTestStorage == null)
            currentTestStorage = new TestStorageDto(currentTestManager.getTest().getId());
        return currentTestStorage;
    }

}

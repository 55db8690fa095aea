/*
 * Holds one RESOURCE_BUTTON element as Simple XML reads it: string attributes for text, font,
 * image, the goTo targets and an associated answer, plus repeated REQUIRED_SECTION and
 * SET_VARIABLE children. Every attribute and list is optional, so each may be null after reading.
 * Only the animation attribute is turned into a typed value, and only when its getter is called.
 */
package es.lordeza.kheiron.common.resources;

import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.mnsframework.Utils;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RESOURCE_BUTTON")
public class ButtonDto extends ResourceDto {
    private static final long serialVersionUID = 1L;

    @Attribute(name = "text", required = false)
    private String text;

    @Attribute(name = "font", required = false)
    private String fontName;

    @Attribute(name = "goToSection", required = false)
    private String goToSection;

    @Attribute(name = "goToTest", required = false)
    private String goToTest;

    @Attribute(name = "goToMiniGame", required = false)
    private String goToMiniGame;

    @Attribute(name = "image", required = false)
    private String image;

    /**
     * Each REQUIRED_SECTION child sits directly inside the button, with no wrapper element, and
     * adds its text as one string; with none present the list may be null.
     */
    @ElementList(entry = "REQUIRED_SECTION", inline = true, required = false, type = String.class)
    private ArrayList<String> visitedSectionsRequired;

    @Attribute(name = "unavailableImage", required = false)
    private String unavailableImageName;

    /**
     * Kept as the raw attribute text so that a missing attribute can fall back to a default in
     * getAnimation.
     */
    @Attribute(name = "animation", required = false)
    private String animation;

    /**
     * SET_VARIABLE children are likewise inline, each mapped to a VariableToSetDto.
     */
    @ElementList(entry = "SET_VARIABLE", inline = true, required = false, type = VariableToSetDto.class)
    private ArrayList<VariableToSetDto> variablesToSet;

    @Attribute(name = "associatedAnswer", required = false)
    private String associatedAnswer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getGoToSection() {
        return goToSection;
    }

    public void setGoToSection(String goToSection) {
        this.goToSection = goToSection;
    }

    public String getGoToTest() {
        return goToTest;
    }

    public void setGoToTest(String goToTest) {
        this.goToTest = goToTest;
    }

    public String getGoToMiniGame() {
        return goToMiniGame;
    }

    public void setGoToMiniGame(String goToMiniGame) {
        this.goToMiniGame = goToMiniGame;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<String> getVisitedSectionsRequired() {
        return visitedSectionsRequired;
    }

    public void setVisitedSectionsRequired(ArrayList<String> visitedSectionsRequired) {
        this.visitedSectionsRequired = visitedSectionsRequired;
    }

    public String getUnavailableImageName() {
        return unavailableImageName;
    }

    public void setUnavailableImageName(String unavailableImageName) {
        this.unavailableImageName = unavailableImageName;
    }

    /**
     * A null or empty attribute yields FADING, and any other text goes through
     * EAnimationHelper.fromValue; for example, a button with no animation attribute returns
     * FADING.
     */
    public EAnimationHelper getAnimation() {
        return Utils.isNullOrEmpty(animation) ? EAnimationHelper.FADING : EAnimationHelper.fromValue(animation);
    }

    /**
     * Stores the enum's value() text in the same field the XML attribute fills, which is the form
     * getAnimation reads.
     */
    public void setAnimation(EAnimationHelper animation) {
        this.animation = animation.value();
    }

    public ArrayList<VariableToSetDto> getVariablesToSet() {
        return variablesToSet;
    }

    public void setVariablesToSet(ArrayList<VariableToSetDto> variablesToSet) {
        this.variablesToSet = variablesToSet;
    }

    public String getAssociatedAnswer() {
        return associatedAnswer;
    }

    public void setAssociatedAnswer(String associatedAnswer) {
        this.associatedAnswer = associatedAnswer;
    }


}

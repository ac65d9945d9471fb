/*
 * Contract for the introduction step: start shows the text and submitIntroduction records it.
 */
package app.signup.introduction;

public interface IntroductionPresenter {

    void submitIntroduction(String introduction);

    void start();
}

/*
 * Education screen presenter: start initializes it, saveEducation takes an id and title.
 */
package app.signup.input.education;

public interface EducationInputPresenter {
    void saveEducation(String id, String title);

    void start();
}

/*
 * Contract for the gender step: start fills the screen and submitGender records the choice.
 */
package app.signup.gender;

import app.model.Gender;

public interface GenderInputPresenter {

    void submitGender(Gender gender);

    void start();
}

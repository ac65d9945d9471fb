/*
 * Birthday screen presenter: start initializes it, onBirthdaySelected takes a timestamp.
 */
package app.signup.input.birthday;

public interface BirthdayInputPresenter {
    void onBirthdaySelected(long birthday);

    void start();
}

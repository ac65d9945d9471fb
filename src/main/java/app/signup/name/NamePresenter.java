/*
 * Contract for the name step: start shows the name and submitName records it.
 */
package app.signup.name;

public interface NamePresenter {

    void submitName(String name);

    void start();
}

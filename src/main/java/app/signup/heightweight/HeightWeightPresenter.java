/*
 * Contract for the height and weight step, implemented here against both a UserDraft and a
 * UserProfile.
 */
package app.signup.heightweight;

public interface HeightWeightPresenter {

    void submitHeightWeight(int height, int weight);

    void start();
}

/*
 * Screen side of the post filter: it shows a filter and learns when a save has finished.
 */
package app.profile.presenter;

import app.model.PostFilter;

public interface PostFilterView {

    void showFilter(PostFilter filter);

    void onFilterSaved();
}

/*
 * Callback that receives the id of a tapped user row.
 */
package app.user.list;

public interface UserClickListener {

    void onUserClick(String userId);

}

/*
 * Callbacks that UserManager delivers to each registered listener after a login or logout.
 */
package unnamed;

public interface UserChangeListener {

    void onLogout();

    void onLogin(UserInfo user);

}

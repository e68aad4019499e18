/*
 * Operations a menu screen provides to MenuPresenter: show items with a selection, content,
 * loading and empty states, select by index, and give a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface MenuContract {

    interface MenuView {

        void showMenu(List<MenuItem> items, int selectedIndex);

        void showContent();

        void showLoading();

        void showEmpty();

        void selectItem(int selectedIndex);

        Context getContext();
    }
}

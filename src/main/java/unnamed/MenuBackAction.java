/*
 * Callback that, when executed, passes the menu given at construction to Menu.goBack.
 */
package unnamed;

import com.asao.smsgame.main.Callback;

final class MenuBackAction extends Callback
{

    private Menu menu;

    MenuBackAction(Menu m)
    {
        menu = m;
    }

    public final void execute()
    {
        Menu.goBack(menu);
    }
}

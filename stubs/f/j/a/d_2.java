/*
 * Stand-in for JPTabBar's obfuscated tab listener f.j.a.d_2 (the tab bar was a local module that
 * is not here). a(index) may veto a tap by returning true; b(index) reports the selected tab.
 */
package f.j.a;

public interface d_2 {
    boolean a(int index);

    void b(int index);
}

/*
 * Fragment base holding a game_type value for subclasses to set and read.
 */
package com.renvovel.student.base;

public abstract class BaseGameFragment extends BaseFragment {
    protected int game_type;
}

/*
 * Empty abstract subclass of BaseFragment that adds no behavior of its own.
 */
package com.renvovel.student.base;

public abstract class ParentBaseFragment extends BaseFragment {
}

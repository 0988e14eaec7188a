/*
 * Empty abstract base that student fragments extend to share BaseFragment behaviour.
 */
package com.renvovel.student.base;

public abstract class StudentBaseFragment extends BaseFragment {
}

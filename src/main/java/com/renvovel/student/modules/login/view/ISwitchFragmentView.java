/*
 * View contract with one no-argument next() callback that carries no data.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;

public interface ISwitchFragmentView extends IBaseView {
    void next();
}

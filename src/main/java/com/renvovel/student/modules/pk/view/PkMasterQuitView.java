/*
 * View contract whose only callback receives a PkMasterQuitRespose; no error method is declared.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRespose;

public interface PkMasterQuitView extends IBaseView{
    void pkMasterQuitGameCallback(PkMasterQuitRespose response);
}

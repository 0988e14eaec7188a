/*
 * Implements IGuessWordTreeModel: playWordGame forwards its PlayWordGameRequest and listener,
 * unchanged, to the inherited get helper with the URLs.PLAY_WORD_GAME endpoint constant.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;

public class GuessWordTreeModelImpl extends BaseModel implements IGuessWordTreeModel {

	@Override
	public void playWordGame(PlayWordGameRequest request, TransactionListener listener) {
		
	       get(URLs.PLAY_WORD_GAME, request, listener);
	     
	}

}

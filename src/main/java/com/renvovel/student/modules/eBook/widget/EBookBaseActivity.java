/*
 * Loads book details for e-book screens. A subclass calls getEBookDetail with a book's id and
 * display data, the detail presenter answers through GetEBookDetailCallBack or
 * GetEBookDetailError, and a successful answer opens TestingActivity with the book's songs.
 * initData creates the presenter and request that getEBookDetail uses, so it must run before any
 * book is opened. The name, image, version and mine flag are held in fields between the request
 * and its callback, so a second call made before the first answers overwrites them.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;

import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.renvovel.student.modules.eBook.view.GetEBookDetailView;
import com.renvovel.student.modules.eBook.vo.GetBookDetailRequest;
import com.renvovel.student.modules.eBook.vo.GetEBookDetailResponse;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.modules.practice.beans.EBookUnitMusicBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class EBookBaseActivity extends StudentBaseActivity implements GetEBookDetailView {


	GetBookDetailRequest request;
	GetEBookDetailPresenterImpl detailPresenter;

	private String book_name, book_image, book_version;
	private int isMineBook;


	/**
	 * Shows a progress dialog that both callbacks hide. The display values are stored because the
	 * callback builds the TestingActivity bundle from these fields and request.textbook_id.
	 */
	public void getEBookDetail(int textbook_id, String name, String version, String image, int mine) {
		showProgress("请稍等");
		request.textbook_id = textbook_id;
		this.book_name = name;
		this.book_image = image;
		this.book_version = version;
		this.isMineBook = mine;
		detailPresenter.getEBookDetail(request);
	}

	@Override
	protected void initData() {
		super.initData();
		detailPresenter = new GetEBookDetailPresenterImpl(this);
		request = new GetBookDetailRequest();
	}

	@Override
	public void GetEBookDetailCallBack(GetEBookDetailResponse response) {
		hideProgress();
		String errorMsg = "";
		if (response.code == 0) {

			ArrayList<EBookUnitBean> ebookUnitList = new ArrayList<>();
			ArrayList<PracticeBean> practiceList = new ArrayList<>();
			PracticeBean bean;// 单首歌曲
			EBookUnitMusicBean eBookBean;

			List<List<PracticeBean>> unitList = response.getData().getList().getQuestions().get_$1();
			int index = 0;// 单元标记
			EBookUnitBean eBookUnitBean;
			int markNum = 0;
			for (List<PracticeBean> tempList : unitList) {
				index++;// 第index单元
				eBookUnitBean = new EBookUnitBean();
				eBookUnitBean.unitName = "第" + StringUtils.toChinese(index) + "单元";
				ArrayList<EBookUnitMusicBean> musicList_new = new ArrayList<>();

				for (int i = 0; i < tempList.size(); i++) {
					bean = tempList.get(i);
					eBookBean = new EBookUnitMusicBean();
					eBookBean.musicName = bean.name;
					eBookBean.index = markNum;
					markNum++;
					musicList_new.add(eBookBean);
					practiceList.add(bean);
				}

				eBookUnitBean.musicBeans = musicList_new;
				ebookUnitList.add(eBookUnitBean);

			}

			// Only a book with at least one song opens TestingActivity, with type 10 and the
			// stored fields, and the early return skips the toast. No songs, or a non-zero code,
			// falls through to an error toast.
			if (practiceList.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 10);
				bundle.putParcelableArrayList("questions", practiceList);
				bundle.putSerializable("eBookUnit", ebookUnitList);
				bundle.putString("book_id", String.valueOf(request.textbook_id));
				bundle.putString("book_name", book_name);
				bundle.putString("book_version", book_version);
				bundle.putString("book_image", book_image);
				bundle.putInt("isMineBook", isMineBook);
				CommonUtils.getCountByUmeng(this, UMengType.GOTO_EBOOK_LIB);
				toActivity(TestingActivity.class, bundle);
				return;
			} else {
				errorMsg = "暂无歌曲";
			}

		} else {
			errorMsg = response.msg;
		}
		showErrorToast(errorMsg);
	}

	@Override
	public void GetEBookDetailError() {
		hideProgress();
		showErrorToast("网络异常");
	}
}

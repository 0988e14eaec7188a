/*
 * Shows an e-book's catalog and starts a practice session from it. initPresenter creates the
 * presenter and the request. initData reads the chosen book from the intent and asks for its
 * detail. The detail callback flattens the per-unit question lists into one question list, plus a
 * unit list whose songs point back into that list by index. The start button hands both lists to
 * TestingActivity, and it does nothing until the callback has added at least one question.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.modules.eBook.presenter.GetEBookDetailPresenterImpl;
import com.renvovel.student.modules.eBook.view.GetEBookDetailView;
import com.renvovel.student.modules.eBook.vo.GetBookDetailRequest;
import com.renvovel.student.modules.eBook.vo.GetEBookDetailResponse;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.modules.practice.beans.EBookUnitMusicBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EBookCatalogActivity extends StudentBaseActivity implements GetEBookDetailView{
	
	@Bind(R.id.al_main)
	AppBarLayout al_main;
	@Bind(R.id.tv_start)
	TextView tv_start;
	/**
	 * Created in initPresenter along with request. initData uses both, so initPresenter has to
	 * have run first.
	 */
	GetEBookDetailPresenterImpl detailPresenter;
	GetBookDetailRequest request;
	GetEBookDetailResponse response;
	EBookBean bookBean;
	/**
	 * Holds every question of the book in unit order; only the detail callback fills it, and the
	 * start button sends it on.
	 */
	private ArrayList<PracticeBean> eBookPracticeList;
	/**
	 * Holds one entry per unit, each listing its songs with their positions in eBookPracticeList.
	 */
	private ArrayList<EBookUnitBean> eBookUnitArrayList;
	
	@Override
	protected void initEvent() {
	   tv_start.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//开始答题
			if(eBookPracticeList == null || eBookPracticeList.size() <= 0){
				return;
			}
		    Bundle b = new Bundle();
		    b.putInt("type",10);
		    b.putParcelableArrayList("questions",eBookPracticeList);
		    b.putSerializable("eBookUnit",eBookUnitArrayList);
		    toActivity(TestingActivity.class,b);
		}
	   });
	}

	@Override
	protected void initData() {
		super.initData();
		eBookUnitArrayList = new ArrayList<EBookUnitBean>();
		eBookPracticeList = new ArrayList<PracticeBean>();
		// The launching intent must carry a bundle extra "bundle" holding an EBookBean under
		// "book"; without it this line or the next throws.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		bookBean = (EBookBean) bundle.getSerializable("book");
		request.textbook_id = StringUtils.parseInt(bookBean.id);
		detailPresenter.getEBookDetail(request);
	}

	@Override
	protected void initContentView() {
	  setContentView(R.layout.activity_ebook_catalog);	
	}

	@Override
	public void initPresenter() {
		detailPresenter = new GetEBookDetailPresenterImpl(this);
		request = new GetBookDetailRequest();
	}
	
	@Override
	protected void initView() {
		super.initView();
		this.al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
	}

	@Override
	public void GetEBookDetailCallBack(GetEBookDetailResponse response) {
		this.response = response;
		// A missing response or missing data leaves both lists empty, so the start button stays
		// inert.
		if (response == null || response.getData() == null) {
			return;
		}
		// Units are numbered from 1 in the order the server lists them, and that number goes into
		// each unit's name.
		int num = 0;
		for (List<PracticeBean> unitList : response.getData().getList().getQuestions().get_$1()) {
			num += 1;
			EBookUnitBean bean = new EBookUnitBean();
			bean.unitName = "第" + num + "单元";
			ArrayList<EBookUnitMusicBean> bounitBeans = new ArrayList<EBookUnitMusicBean>();
			for (PracticeBean practiceBean : unitList) {
				EBookUnitMusicBean musicBean = new EBookUnitMusicBean();
				musicBean.musicName = practiceBean.name;
				// This is the song's position among all the book's questions, taken before it is
				// appended: units of 3 and 2 songs give indexes 0-2 and 3-4.
				musicBean.index  = eBookPracticeList.size();
				bounitBeans.add(musicBean);
				eBookPracticeList.add(practiceBean);
			}
			bean.musicBeans = bounitBeans;
			eBookUnitArrayList.add(bean);
		}
	}

	@Override
	public void GetEBookDetailError() {
		
	}
		  
}

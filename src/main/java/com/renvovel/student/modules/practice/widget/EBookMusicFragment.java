/*
 * Shows one e-book listening item: a unit label, an optional answer analysis, an optional link to
 * related knowledge and, for e-book entry, a row of background tracks parsed from the answer JSON.
 * initData parses mAnswer and creates the upload presenter, and initView and initEvent both rely
 * on them, so it has to run first. Picking a track rewrites mAnswer.background_file, which
 * getDownloadUrl hands to the base class. Pressing play restarts playback and reports the selected
 * track as studied the first time it is played.
 */
package com.renvovel.student.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.HorizontalListView;
import com.renvovel.student.event.EBookChangeEnjoyMusicEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.adapter.EBookEnjoyMusicAdapter;
import com.renvovel.student.modules.practice.beans.AccompanimentAnswer;
import com.renvovel.student.modules.practice.beans.DownloadBean;
import com.renvovel.student.modules.practice.beans.EnjoyMusicBean;
import com.renvovel.student.modules.practice.presenter.UploadBookPresenterImpl;
import com.renvovel.student.modules.practice.view.UoloadBookView;
import com.renvovel.student.modules.practice.vo.request.UploadBookRequest;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EBookMusicFragment extends BaseTestingFragment<AccompanimentAnswer>  implements UoloadBookView{
    UploadBookPresenterImpl uploadBookPresenter;
    @Bind(R.id.tv_e_book_unit)
    TextView tv_e_book_unit;
    @Bind(R.id.tv_e_book_analysis_title)
    TextView tv_e_book_analysis_title;
    @Bind(R.id.tv_e_book_analysis)
    TextView tv_e_book_analysis;
    @Bind(R.id.tv_e_book_xiangguan)
    TextView tv_e_book_xiangguan;
    @Bind(R.id.ll_hlv_music)
    LinearLayout ll_hlv_music;
    @Bind(R.id.hlv_music)
    HorizontalListView hlv_music;//音乐列表
    /**
     * adapter and enjoyMusicBeans are built together once in initView and then kept, so a later
     * initView reuses the parsed list and its selection.
     */
    EBookEnjoyMusicAdapter adapter;
    List<EnjoyMusicBean> enjoyMusicBeans;
    /**
     * Starts at 0 to match the first bean being marked selected in initView.
     */
    int selectPosition = 0;
    @Override
    protected String getDownloadUrl() {
        // Reads the current background_file, which the track click overwrites, so later downloads
        // fetch whichever track is selected.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String fileName) {
        downloadBean = new DownloadBean(fileName,this.fileName,7);
    }

    @Override
    protected String getBanzouUrl() {
        return mAnswer.banzou_file;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_e_book;
    }

    @Override
    public void initData() {
        super.initData();
        // Performance entries keep their answer JSON in question_answer and other entries in
        // answer; both deserialize to AccompanimentAnswer.
        mAnswer = JsonUtils.deserialize(mActivity.getType() == ComeInTypeConstants.PERFORMANCE?practiceBean.question_answer:practiceBean.answer,AccompanimentAnswer.class);
        uploadBookPresenter = new UploadBookPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_index.setTextColor(getResources().getColor(R.color.black_text));
        tv_index.setVisibility(View.GONE);
        tb_time_remaining.setStaticText("点击播放");
        ib_replay.setBackgroundResource(R.mipmap.image_new_play);
        iv_rotate.setVisibility(View.GONE);
        ib_replay.setVisibility(View.VISIBLE);
        iv_rotate.setVisibility(View.GONE);
        tv_e_book_unit.setText("第"+practiceBean.unit_name+"单元");
        tv_e_book_unit.setVisibility(View.VISIBLE);
        // With an empty answer_parse the analysis views are left as the layout sets them.
        if(!StringUtils.isEmpty(practiceBean.answer_parse)){
            tv_e_book_analysis_title.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setVisibility(View.VISIBLE);
            tv_e_book_analysis.setText(practiceBean.answer_parse);
        }
        // Only the exact string "1" shows the related-knowledge link; null or any other value
        // hides it.
        if("1".equals(practiceBean.knowledge_article)){
            tv_e_book_xiangguan.setVisibility(View.VISIBLE);
        }else{
            tv_e_book_xiangguan.setVisibility(View.GONE);
        }
        tv_e_book_xiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("qid",practiceBean.id);
                bundle.putBoolean("isFromEB",true);
                toActivity(RepositoryActivity.class,bundle);
            }
        });

        // The track list is built only for e-book entry; for other entry types enjoyMusicBeans
        // stays null.
        if(mTActivity.getType() == ComeInTypeConstants.E_BOOK){
            if(adapter == null || enjoyMusicBeans == null){
                enjoyMusicBeans = new ArrayList<>();
                try {
                    // Each array element must be an object with name, audio, index and studyed. A
                    // missing key or a wrong type throws JSONException, which ends the loop, so
                    // only the entries parsed before it are kept.
                    if(!StringUtils.isEmpty(mAnswer.background_files)){
                        JSONArray backgroundfiles =   new JSONArray(mAnswer.background_files);
                        if(backgroundfiles != null){
                            for (int i = 0 ;i < backgroundfiles.length() ;i++){
                                EnjoyMusicBean enjoyMusicBean = new EnjoyMusicBean();
                                enjoyMusicBean.name = backgroundfiles.getJSONObject(i).getString("name");
                                enjoyMusicBean.audio = backgroundfiles.getJSONObject(i).getString("audio");
                                enjoyMusicBean.index = backgroundfiles.getJSONObject(i).getInt("index");
                                enjoyMusicBean.studyed = backgroundfiles.getJSONObject(i).getInt("studyed");
                                enjoyMusicBeans.add(enjoyMusicBean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(enjoyMusicBeans.size()>0){
                    enjoyMusicBeans.get(0).isSelect = true;
                }
                adapter = new  EBookEnjoyMusicAdapter(enjoyMusicBeans,getContext());
            }
            // With zero or one track there is nothing to choose, so the row is hidden and the
            // adapter is never attached.
            if(enjoyMusicBeans.size() <= 1){
                ll_hlv_music.setVisibility(View.GONE);
            }else{
                ll_hlv_music.setVisibility(View.VISIBLE);
                hlv_music.setAdapter(adapter);
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected track does nothing. Otherwise, tapping position 2 while 0
                // is selected unmarks bean 0, marks bean 2 and points background_file at bean 2's
                // audio before the change event is posted.
                if(selectPosition == position){
                    return;
                }
                selectPosition = position;
                for(EnjoyMusicBean enjoyMusicBean:enjoyMusicBeans){
                    enjoyMusicBean.isSelect = false;
                }
                enjoyMusicBeans.get(position).isSelect = true;
                adapter.updateList(enjoyMusicBeans);
                mAnswer.background_file = enjoyMusicBeans.get(position).audio;
                sendEvent(new EBookChangeEnjoyMusicEvent());
            }
        });
        ib_replay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Playback restarts from a clean state: the spinner shows, pending callbacks and
                // the player are released, and the user's own recording is unchecked and reset
                // before new audio starts.
                iv_rotate.setVisibility(View.VISIBLE);
                isClickedReplay = true;
                ib_replay.setVisibility(View.GONE);
                mTActivity.removeCallbacksAndMessages();
                mTActivity.realseMediaPlayer();
                resetRecycleViewItemStatus();
                rb_record.setChecked(false);
                is_play_my_record = false;
                myRecordStatus();

                // Items whose type parses to 3 replay through setCurrStateReplay; every other type
                // starts with firstPassAudio.
                if (3 == StringUtils.parseInt(practiceBean.type)){
                    mTActivity.setCurrStateReplay();
                }else{
                    mTActivity.firstPassAudio();
                }

                // the music list only exists for type 10
                if(enjoyMusicBeans != null && enjoyMusicBeans.size()>0 && selectPosition>=0 && selectPosition<enjoyMusicBeans.size() && enjoyMusicBeans.get(selectPosition).studyed ==0){
                    enjoyMusicBeans.get(selectPosition).studyed = 1;
                    UploadBookRequest uploadBookRequest = new UploadBookRequest();
                    uploadBookRequest.textbook_id = StringUtils.parseInt(practiceBean.textbook_id);
                    uploadBookRequest.textbook_item_id = StringUtils.parseInt(practiceBean.id);
                    uploadBookRequest.index = enjoyMusicBeans.get(selectPosition).index;
                    uploadBookPresenter.uploadTextbookStudyRecord(uploadBookRequest);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        tb_time_remaining.setStaticText("点击播放");
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    /**
     * The upload result is not used, and both callbacks are empty, so studyed stays 1 whether the
     * upload succeeds or fails.
     */
    @Override
    public void uploadBookCallback(CallbackBaseResponse response) {

    }

    @Override
    public void uploadBookError() {

    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
    }
}

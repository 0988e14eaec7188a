/*
 * Presenter for the home page that combines a network fetch with local storage. getHomePageData
 * parses the server JSON by hand into a HomePageBean inside a GetHomePageDataResponse.
 * loadHomePageFromDB and insertHomePageIntoDB instead give the model a shared Handler, so their
 * results come back as messages. That Handler is the only path from storage to the view: it
 * forwards message code 4 as loadHomePageFromDBCallback and ignores codes 0 to 2.
 */
package com.renvovel.student.modules.main.presenter;

import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.main.beans.GrowthRankBean;
import com.renvovel.student.modules.main.beans.HomePageBean;
import com.renvovel.student.modules.main.model.GetHomePageDataModelImpl;
import com.renvovel.student.modules.main.model.IGetHomePageDataModel;
import com.renvovel.student.modules.main.view.IGetHomePageDataView;
import com.renvovel.student.modules.main.vo.request.HomePageBeanRequest;
import com.renvovel.student.modules.main.vo.response.GetHomePageDataResponse;
import com.renvovel.student.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHomePageDataPresenterImpl extends BasePresenter<IGetHomePageDataView> implements
        IGetHomePageDataPresenter {

    private IGetHomePageDataModel iGetHomePageDataModel;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the presenter, and handleMessage runs on that thread. The presenter must
     * therefore be constructed on a thread that has a Looper.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0, 1 and 2 are accepted and dropped, and any other code except 4 matches no
            // case, so only code 4 ever reaches the view.
            switch (msg.what){
                case 0:
                case 1:
                case 2:
                    break;
                case 4:
                    HomePageBean homePageBean = (HomePageBean) msg.obj;
                    // A missing database record arrives as a null obj. Replacing it with an empty
                    // HomePageBean means loadHomePageFromDBCallback never receives null.
                    if (homePageBean==null){//没有查到数据
                        homePageBean = new HomePageBean();
                    }
                    mView.loadHomePageFromDBCallback(homePageBean);
                    break;
            }
        }
    };

    @Override
    public void initModel() {
        iGetHomePageDataModel = new GetHomePageDataModelImpl();
    }

    public GetHomePageDataPresenterImpl(IGetHomePageDataView view) {
        super(view);
    }

    @Override
    public void getHomePageData() {
        iGetHomePageDataModel.getHomePageData(new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                // The response and its bean are created before parsing, so the view always gets a
                // non-null object even when the JSON is malformed.
                GetHomePageDataResponse responese = new GetHomePageDataResponse();
                responese.data = new HomePageBean();
                try {
                    JSONObject jo = new JSONObject(state);
                    // homework_num and done_homework_num are read as strings and converted with
                    // StringUtils.parseInt, while the other counters use getInt; for example
                    // "homework_num":"5" ends up as 5 in the bean.
                    String homeworkNums = jo.getJSONObject("data").getString("homework_num");
                    String doneHomeworkNums = jo.getJSONObject("data").getString("done_homework_num");
                    int err_question_num = jo.getJSONObject("data").getInt("err_question_num");
                    int favorite_question_num = jo.getJSONObject("data").getInt("favorite_question_num");
                    int practice_num = jo.getJSONObject("data").getInt("practice_num");
                    int exam_num = jo.getJSONObject("data").getInt("exam_num");
                    int review_num = jo.getJSONObject("data").getInt("review_num");
                    int task_num = jo.getJSONObject("data").getInt("task_num");
                    int task_done_num = jo.getJSONObject("data").getInt("task_done_num");
                    // Counters are copied only after all nine reads succeed, so a single missing
                    // key leaves every counter at its default.
                    responese.data.done_homework_num = StringUtils.parseInt(doneHomeworkNums);
                    responese.data.homework_num = StringUtils.parseInt(homeworkNums);
                    responese.data.err_question_num = err_question_num;
                    responese.data.favorite_question_num = favorite_question_num;
                    responese.data.practice_num = practice_num;
                    responese.data.exam_num = exam_num;
                    responese.data.review_num = review_num;
                    responese.data.task_num = task_num;
                    responese.data.task_done_num = task_done_num;
                    //成长排名
                    JSONObject jo_my_growth_rank = jo.getJSONObject("data").getJSONObject("my_growth_rank");
                    responese.data.my_growth_rank = new GrowthRankBean();
                    responese.data.my_growth_rank.setCnt(jo_my_growth_rank.getInt("cnt"));
                    responese.data.my_growth_rank.setScore(jo_my_growth_rank.getInt("score"));

                    //最新系统消息
                    JSONObject jo_new_system_msg = jo.getJSONObject("data").getJSONObject("new_system_msg");
                    responese.data.new_system_msg = new SystemMessageBean();
                    responese.data.new_system_msg.id = jo_new_system_msg.getString("id");
                    responese.data.new_system_msg.title = jo_new_system_msg.getString("title");
                    responese.data.new_system_msg.image = jo_new_system_msg.getString("image");
                    responese.data.new_system_msg.contents = jo_new_system_msg.getString("contents");
                    responese.data.new_system_msg.time = jo_new_system_msg.getString("time");
                    responese.data.new_system_msg.url = jo_new_system_msg.getString("url");
                } catch (JSONException e) {
                    // Every JSONException lands here. Setting new_system_msg to null discards a
                    // message that was only partly filled, so the view sees either a complete
                    // message or none.
                    e.printStackTrace();
                    //最新系统消息
                    responese.data.new_system_msg = null;
                }

                // Runs whether or not parsing succeeded, so the view must cope with default
                // counters and a null system message.
                mView.getHomePageDataCallback(responese);
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Passes the NetWorkException to the view as it is, and no base onFailure is
                // called here.
                mView.getHomePageDataError(e);
            }
        });
    }

    @Override
    public void updateHomePageBean(HomePageBeanRequest homePageBeanRequest) {

    }

    @Override
    public void loadHomePageFromDB(HomePageBeanRequest homePageBeanRequest) {
        // Nothing is returned here. Any result must arrive as a message on handler, and only code
        // 4 reaches the view.
        iGetHomePageDataModel.loadHomePageFromDB(homePageBeanRequest,handler);
    }

    @Override
    public void insertHomePageIntoDB(HomePageBeanRequest homePageBeanRequest) {
        // Uses the same handler, so any message the insert posts goes through the same switch,
        // where codes 0 to 2 are ignored.
        iGetHomePageDataModel.insertHomePageIntoDB(homePageBeanRequest,handler);
    }
}

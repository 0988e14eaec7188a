/*
 * Builds the homework analysis requests. Each method picks a URLs address and passes it to the
 * inherited get, together with either the request object or a parameter map drawn from it, plus
 * the caller's listener. Both question-analysis methods share one address and differ only in
 * whether qid is sent. No state is kept between calls.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

import java.util.Map;

public class HomeworkAnalysisModelImpl extends BaseModel implements IHomeworkAnalysisModel {

    /**
     * The view is handed up to BaseModel, and this class keeps no reference of its own.
     */
    public HomeworkAnalysisModelImpl(IBaseView view) {
        super(view);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request, TransactionListener listener) {
        String homeworkUrl = URLs.GETHOMEWORKRESULTINFO;
        get(homeworkUrl, request, listener);
    }

    @Override
    public void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request, TransactionListener listener) {
        String weekHomeworkUrl = URLs.GETWEEKHOMEWORKRESULTINFO;
        get(weekHomeworkUrl, request, listener);
    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {
        String url = URLs.HOMEWORKERRORQUESTIONANALYZE;
        Map<String, String> params = null;
        String[] ignoreParams;
        // A qid of -1 is left out of the parameters; any other value, e.g. 12, stays in the map
        // that getMapParams builds.
        if (request.qid != -1) {
            ignoreParams = new String[]{""};
        } else {
            ignoreParams = new String[]{"qid"};
        }
        params = request.getMapParams(ignoreParams);
        get(url, params, listener);
    }

    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request, TransactionListener listener) {
        String url = URLs.HOMEWORKERRORQUESTIONANALYZE;
        // qid is always dropped here, whatever the request holds, even though the address is the
        // same as the error-question call's.
        String[] ignoreParams = {"qid"};
        Map<String, String> params = request.getMapParams(ignoreParams);
        get(url, params, listener);
    }

}

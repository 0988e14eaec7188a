/*
 * Turns score analysis requests into calls on the inherited get helper. testResultAnalyze and
 * loadPracticeRecord build their parameter maps by hand from student_id and either practice_id or
 * paper_id. The question-analysis methods let the request build its own map through getMapParams,
 * naming the fields to leave out. reqType chooses between the practice and simulation addresses
 * and is left out of every such map. No state is shared between calls.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.enums.PracticeType;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * @decription: 成绩分析
 */
public class PerformanceAnalysisModelImpl extends BaseModel implements IPerformanceAnalysisModel {

    public PerformanceAnalysisModelImpl(IBaseView IBaseView) {
        super(IBaseView);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", String.valueOf(request.student_id));
        //判断 当paper==-1时为自选练习
        String url ;
        // Only a paper_id equal to the string "-1" takes this branch, which sends practice_id to
        // GETPRACTICERESULT; any other value, null included, sends paper_id to GETTESTRESULTINFO.
        if("-1".equals(request.paper_id)){
            params.put("practice_id", String.valueOf(request.practice_id));
            url = URLs.GETPRACTICERESULT;
        }else {
            params.put("paper_id", String.valueOf(request.paper_id));
            url = URLs.GETTESTRESULTINFO;
        }
        get(url, params, listener);
    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest request, TransactionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", String.valueOf(request.student_id));
        params.put("practice_id", String.valueOf(request.practice_id));
        get(URLs.GETPRACTICERESULT, params, listener);
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        String url = null;
        if (request.reqType == PracticeType.PRACTICE) {
            url = URLs.PRACTICEERRORQUESTIONANALYZE;
        } else if (request.reqType == PracticeType.SIMULATION) {
            url = URLs.TESTERRORQUESTIONANALYZE;
        }
        String[] ignoreParams = null;
        // qid is sent only when it is not -1, while reqType and m_student_id are always left out;
        // e.g. qid 5 puts qid in the map, and qid -1 leaves it out.
        if (request.qid != -1) {
            ignoreParams = new String[]{"reqType", "m_student_id"};
        } else {
            ignoreParams = new String[]{"reqType", "qid", "m_student_id"};
        }

        Map<String, String> params = request.getMapParams(ignoreParams);
         get(url, params, listener);
    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        String url = null;
        if (request.reqType == PracticeType.PRACTICE) {
            url = URLs.PRACTICEERRORQUESTIONANALYZE;
        } else if (request.reqType == PracticeType.SIMULATION) {
            url = URLs.TESTERRORQUESTIONANALYZE;
        }
        String[] ignoreParams = {"reqType", "qid", "m_student_id"};
        Map<String, String> params = request.getMapParams(ignoreParams);
         get(url, params, listener);
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request, TransactionListener listener) {
        String url = URLs.TESTERRORQUESTIONANALYZE;
        // Unlike the practice methods, m_student_id is kept here, and the address is fixed
        // whatever reqType holds.
        String[] ignoreParams = {"reqType", "qid"};
        get(url, request.getMapParams(ignoreParams), listener);
    }
}

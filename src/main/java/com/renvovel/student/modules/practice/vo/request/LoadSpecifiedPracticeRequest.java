/*
 * Query for the practices of one type in a student's grade and semester; the constructor also
 * derives how many items to ask for.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

public class LoadSpecifiedPracticeRequest extends BaseRequest {
    public String student_id;
    public int grade;
    public int semester;
    public String type;//题型
    public int stype;
    /**
     * The only constructor always overwrites this with 20 or 5.
     */
    public int num=0;//默认取值为0   5取听写记诵学案，20取听写记诵预习单
    public LoadSpecifiedPracticeRequest(String student_id,int grade,int semester,String type,int stype){
        this.student_id = student_id;
        this.grade = grade;
        this.semester = semester;
        this.type = type;
        this.stype = stype;
        // type must be non-null, since equals is called on it. Types 1, 2 and 10 get 20, as does
        // type 3 with stype 2. For example, type 3 with stype 1 gets 5, as does any other type.
        if ((type.equals("1") ||type.equals("2") || type.equals("10") || (type.equals("3") && stype == 2))){
            num = 20;
        }else{
            num = 5;
        }

    }


}
